// Stand-in for com.sina.weibo.sdk.auth.sso.SsoHandler (Weibo SDK): not served by Maven Central.
// Weibo is never installed here, so no sign-in comes back.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
