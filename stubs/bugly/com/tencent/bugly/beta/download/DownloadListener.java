// Stand-in for com.tencent.bugly.beta.download.DownloadListener (Tencent Bugly upgrade SDK): not
// served by Maven Central.
package com.tencent.bugly.beta.download;

public interface DownloadListener {

    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String message);
}
