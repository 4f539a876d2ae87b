// Stand-in for com.tencent.bugly.Bugly (Tencent Bugly crash report and upgrade SDK): not served by
// Maven Central. Reports nothing.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug, CrashReport.UserStrategy strategy) {
    }
}
