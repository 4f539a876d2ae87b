/*
 * A static level filter over android.util.Log: each method prints only when the stored level is at
 * or below its own, so the default WARNING hides debug and info output. The level is process-wide
 * and only setLogLevel changes it.
 */
package com.aldabex.mobile.fortersdk.utils;

import android.util.Log;

/**
 * SDK 日志，按级别过滤：级别越高输出越少；logAlways 总是输出
 */
public final class SDKLogger {

    public static final int DEBUG = 0;
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;

    private static int logLevel = WARNING;

    private SDKLogger() {
    }

    public static void setLogLevel(int level) {
        // Any int is accepted; a value above ERROR, such as 4, silences every method except
        // logAlways.
        logLevel = level;
    }

    public static void logDebug(String tag, String message) {
        if (logLevel <= DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (logLevel <= INFO) {
            Log.i(tag, message);
        }
    }

    public static void logWarning(String tag, String message) {
        if (logLevel <= WARNING) {
            Log.w(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if (logLevel <= ERROR) {
            Log.e(tag, message);
        }
    }

    public static void logFailure(String tag, String message) {
        logError(tag, message);
    }

    public static void logException(String tag, String message, Throwable e) {
        if (logLevel <= ERROR) {
            Log.e(tag, message, e);
        }
    }

    public static void logAlways(String tag, String message) {
        // Ignores the level and always writes at warning priority.
        Log.w(tag, message);
    }
}
