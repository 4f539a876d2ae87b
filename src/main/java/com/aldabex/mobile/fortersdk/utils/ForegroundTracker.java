/*
 * A process-wide singleton holding one volatile flag that any thread can read; event flushing
 * stays suspended while the flag is false, which it is until setInForeground(true) is first
 * called.
 */
package com.aldabex.mobile.fortersdk.utils;

/**
 * 应用是否在前台；在后台时暂停发送缓冲的事件
 */
public final class ForegroundTracker {

    private static final ForegroundTracker INSTANCE = new ForegroundTracker();

    private volatile boolean inForeground;

    private ForegroundTracker() {
    }

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    public boolean isFlushSuspended() {
        return !inForeground;
    }
}
