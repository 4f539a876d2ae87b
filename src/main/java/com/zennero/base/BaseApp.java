package com.zennero.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import com.zennero.base.lifecycle.LifecycleDispatcher;
import com.zennero.base.ui.BaseActivity;

/**
 * 应用基类：全局 Context、当前 Activity、进程判断、前后台判断、防重复点击，
 * 并把 Application 的 onCreate 交给 {@link LifecycleDispatcher} 的监听器。
 */
public class BaseApp extends Application {

    private static final long DOUBLE_REQUEST_INTERVAL = 500L;

    private static BaseApp sInstance;

    /**
     * Set by BaseActivity.onCreate to the activity created last.
     */
    public static BaseActivity mCurrentActivity;

    private static View sLastView;
    private static long sLastRequestTime;

    public static Context getContext() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        LifecycleDispatcher.getInstance().dispatchAppCreate(this);
    }

    /**
     * 当前进程名，取不到时为 null
     */
    public static String getProcessName() {
        if (sInstance == null) {
            return null;
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) sInstance.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * 主进程的进程名与包名相同；进程名取不到时按主进程处理
     */
    public boolean isMainProcess() {
        String processName = getProcessName();
        return processName == null || processName.equals(getPackageName());
    }

    /**
     * True when no activity has been created yet or the current one is stopped.
     */
    public static boolean isBackground() {
        return mCurrentActivity == null || mCurrentActivity.mIsBackground;
    }

    public static boolean isDoubleRequest() {
        return isDoubleRequest(null);
    }

    public static boolean isDoubleRequest(View view) {
        return isDoubleRequest(view, DOUBLE_REQUEST_INTERVAL);
    }

    /**
     * True when the same view (or null again) was reported less than interval ms ago. Each call
     * stores its own time and view.
     */
    public static synchronized boolean isDoubleRequest(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean repeat = view == sLastView && sLastRequestTime > 0 && now - sLastRequestTime < interval;
        sLastView = view;
        sLastRequestTime = now;
        return repeat;
    }
}
