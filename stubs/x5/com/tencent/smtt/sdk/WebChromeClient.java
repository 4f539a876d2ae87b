// Stand-in for com.tencent.smtt.sdk.WebChromeClient (Tencent X5 WebView SDK): not served by Maven
// Central.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
