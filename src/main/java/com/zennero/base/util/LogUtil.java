/*
 * Gates Android logging behind one static switch that stays off until setEnabled(true) is called.
 * Each public method maps to a LogLevel and goes through log. log checks the switch and picks the
 * matching Log call, with or without a throwable. logException obeys the same switch but prints
 * the stack trace instead.
 */
package com.zennero.base.util;

import android.util.Log;

public class LogUtil {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    /**
     * Returns immediately when disabled; callers still build their message strings, but nothing is
     * written.
     */
    private static void log(LogLevel level, String tag, String msg, Throwable tr) {

        if (!enabled)
            return;

        switch (level) {

            case V:
                if (tr == null) {
                    Log.v(tag, msg);
                } else {
                    Log.v(tag, msg, tr);
                }
                break;

            case D:
                if (tr == null) {
                    Log.d(tag, msg);
                } else {
                    Log.d(tag, msg, tr);
                }
                break;

            case I:
                if (tr == null) {
                    Log.i(tag, msg);
                } else {
                    Log.i(tag, msg, tr);
                }
                break;

            case W:
                if (tr == null) {
                    Log.w(tag, msg);
                } else {
                    Log.w(tag, msg, tr);
                }
                break;

            case E:
                if (tr == null) {
                    Log.e(tag, msg);
                } else {
                    Log.e(tag, msg, tr);
                }
                break;

            case WTF:
                if (tr == null) {
                    Log.wtf(tag, msg);
                } else {
                    Log.wtf(tag, msg, tr);
                }
                break;

            default:
                break;
        }
    }

    public static void verbose(String tag, String msg) {
        log(LogLevel.V, tag, msg, null);
    }

    public static void debug(String tag, String msg) {

        log(LogLevel.D, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        log(LogLevel.I, tag, msg, null);
    }

    public static void error(String tag, String msg) {

        log(LogLevel.E, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {

        log(LogLevel.E, tag, msg, tr);
    }

    /**
     * Output goes to standard error through printStackTrace rather than to the tagged Log output.
     */
    public static void logException(Throwable e) {

        if (enabled) {
            e.printStackTrace();
        }
    }

    /**
     * The levels mirror the android.util.Log priorities, from verbose to wtf.
     */
    private enum LogLevel {
        V,
        D,
        I,
        W,
        E,
        WTF
    }
}
