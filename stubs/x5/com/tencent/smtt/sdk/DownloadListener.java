// Stand-in for com.tencent.smtt.sdk.DownloadListener (Tencent X5 WebView SDK): not served by Maven
// Central.
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
