/*
 * Sends SDK messages to Android's debug log under the fixed tag "MWLog".
 */
package cn.veltelio.common.log;

import android.util.Log;

/**
 * SDK 日志
 */
public final class MWLog {

    private static final String TAG = "MWLog";

    private MWLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
