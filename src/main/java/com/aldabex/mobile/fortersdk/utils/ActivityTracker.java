/*
 * Resume hooks. onContextResumed asks the client to register its network listener.
 * onActivityResumed queues a navigation event of page type APP for the Activity now in front,
 * unless it is the same class as last time.
 */
package com.aldabex.mobile.fortersdk.utils;

import android.app.Activity;
import android.content.Context;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.models.NavigationEvent;
import com.aldabex.mobile.fortersdk.models.PageType;

/**
 * 记录进入前台的页面：应用回到前台时补发 app-active，每个页面进入前台时记一次页面事件
 */
public final class ActivityTracker {

    /**
     * Full class name of the last Activity reported. It is static and shared by every caller, and
     * is null until the first resume.
     */
    private static String lastActivity;

    private ActivityTracker() {
    }

    public static void onContextResumed(Context context) {
        AldabexClient.getInstance().registerNetworkListener(context);
    }

    public static void onActivityResumed(Activity activity) {
        String name = activity.getClass().getName();
        // Resuming the same class twice in a row sends nothing. A then B then A sends three
        // events.
        if (name.equals(lastActivity)) {
            return;
        }
        lastActivity = name;
        NavigationEvent event = new NavigationEvent();
        event.setPageType(PageType.APP);
        event.setPageTitle(activity.getClass().getSimpleName());
        event.setPageId(name);
        AldabexClient.getInstance().queueEvent(event);
    }
}
