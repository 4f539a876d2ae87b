// Stand-in for com.sina.weibo.sdk.share.WbShareCallback (Weibo SDK): not served by Maven Central.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
