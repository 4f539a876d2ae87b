/*
 * Keeps one process-wide Context for the SDK so that utilities without a Context argument can read
 * it.
 */
package cn.veltelio;

import android.content.Context;

/**
 * SDK 使用的应用 Context，初始化时设置
 */
public final class ContextHolder {

    private static Context context;

    private ContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    static void setContext(Context ctx) {
        // Stores the application Context, not the one passed in. Passing null clears it.
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
