// Stand-in for com.tencent.open.log.SLog (Tencent QQ open SDK): not served by Maven Central. Logs
// to android.util.Log.
package com.tencent.open.log;

import android.util.Log;

public class SLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
