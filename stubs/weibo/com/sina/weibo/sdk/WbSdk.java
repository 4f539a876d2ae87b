// Stand-in for com.sina.weibo.sdk.WbSdk (Weibo SDK): not served by Maven Central.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
