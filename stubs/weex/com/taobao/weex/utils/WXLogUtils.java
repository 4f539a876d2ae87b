// Stand-in for com.taobao.weex.utils.WXLogUtils (Weex engine): not served by Maven Central. Logs to
// android.util.Log.
package com.taobao.weex.utils;

import android.util.Log;

public class WXLogUtils {

    public static void w(String msg) {
        Log.w("weex", msg);
    }
}
