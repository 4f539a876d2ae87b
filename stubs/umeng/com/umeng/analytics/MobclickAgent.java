// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK): not served by Maven
// Central. Records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static class UMAnalyticsConfig {
        /**
         * The context, app key and channel are all ignored here, unlike the Umeng config, which
         * holds them.
         */
        public UMAnalyticsConfig(Context context, String appKey, String channel) {
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
