// Stand-in for com.sina.weibo.sdk.share.WbShareHandler (Weibo SDK): not served by Maven Central.
// Weibo is never installed here: a share is sent nowhere, and no result intent comes back.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
    }
}
