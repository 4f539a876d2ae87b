// Stand-in for com.tencent.bugly.beta.download.DownloadTask (Tencent Bugly upgrade SDK): not served
// by Maven Central.
package com.tencent.bugly.beta.download;

public class DownloadTask {

    private long savedLength;

    public long getSavedLength() {
        return savedLength;
    }
}
