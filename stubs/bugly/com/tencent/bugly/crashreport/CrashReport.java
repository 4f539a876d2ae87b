// Stand-in for com.tencent.bugly.crashreport.CrashReport (Tencent Bugly crash report SDK): not
// served by Maven Central. Reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            return this;
        }

        public UserStrategy setAppVersion(String appVersion) {
            return this;
        }

        public UserStrategy setAppChannel(String appChannel) {
            return this;
        }
    }

    public static void setUserId(Context context, String userId) {
    }
}
