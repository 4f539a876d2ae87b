// Stand-in for com.sina.weibo.sdk.auth.AuthInfo (Weibo SDK): not served by Maven Central.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
