/*
 * Holds a single, lazily created LifecycleListener whose onAppCreate only defers to the base
 * class, so it adds nothing of its own to the app lifecycle.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;

import com.zennero.base.lifecycle.LifecycleListener;

public class HotFixSDKConnector extends LifecycleListener {
    private static final String COLON = ":";
    private static HotFixSDKConnector ourInstance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static HotFixSDKConnector getInstance() {
        if (ourInstance == null) {
            ourInstance = new HotFixSDKConnector();
        }
        return ourInstance;
    }

    private HotFixSDKConnector() {
    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
    }
}
