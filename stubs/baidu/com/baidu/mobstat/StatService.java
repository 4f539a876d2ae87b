// Stand-in for com.baidu.mobstat.StatService (Baidu mobile statistics SDK): not served by Maven
// Central. Records nothing.
package com.baidu.mobstat;

import android.content.Context;

/**
 * Static setters and page or event hooks, all with empty bodies.
 */
public class StatService {

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannelWithCode) {
    }

    public static void autoTrace(Context context, boolean autoTraceActivity, boolean autoTraceFragment) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
