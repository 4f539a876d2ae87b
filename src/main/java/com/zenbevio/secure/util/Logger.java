/*
 * Unfiltered wrappers over android.util.Log: there is no level setting, so every call is written
 * at its own priority, and the overloads that take a Throwable pass it on so its stack trace is
 * logged too.
 */
package com.zenbevio.secure.util;

import android.util.Log;

/**
 * 日志
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
