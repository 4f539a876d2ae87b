/*
 * Shared helpers: the fixed version string, enum-name formatting for reporting, and a one-thread
 * executor factory.
 */
package com.aldabex.mobile.fortersdk.utils;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * SDK 的公共工具
 */
public final class CommonUtils {

    static final String SDK_VERSION = "1.0";

    private CommonUtils() {
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * 枚举名转成上报用的名字：小写，下划线换成短横线，如 MERCHANT_ACCOUNT_ID -> merchant-account-id
     */
    public static String formatName(String name) {
        return name == null ? null : name.toLowerCase(Locale.US).replace('_', '-');
    }

    /**
     * 单线程执行器，线程为守护线程
     */
    public static ExecutorService createExecutor() {
        // One thread means tasks run one at a time in the order they were submitted.
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "AldabexSDK");
                // A daemon thread doesn't keep the JVM alive, so pending tasks may not run if the
                // process exits.
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
