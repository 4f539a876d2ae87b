/*
 * Fans application and main-activity lifecycle callbacks out to one shared list of
 * LifecycleListener objects. Listeners are registered through addListener on the instance from
 * getInstance. Each dispatch method walks the list in registration order and calls the matching
 * hook on every listener. Only dispatchAppCreate filters: it skips a listener whose
 * mainProcessOnly returns true when the app is not in its main process.
 */
package com.zennero.base.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennero.base.BaseApp;

import java.util.ArrayList;

/**
 * 分发调用 {@link LifecycleListener}列表中自定义监听器
 */

public final class LifecycleDispatcher {

    /**
     * Registration order is dispatch order, and the list holds each listener at most once, as
     * judged by equals.
     */
    private ArrayList<LifecycleListener> listeners = new ArrayList<>();

    private static LifecycleDispatcher instance;

    private LifecycleDispatcher() {
        // no instances
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so every
     * caller shares one listener list.
     */
    public static LifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifecycleDispatcher();
        }
        return instance;
    }

    public void addListener(LifecycleListener listener) {
        // Null listeners and ones already present are ignored, so registering the same listener
        // twice still yields one callback per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /*For Application*/
    public void dispatchAppCreate(BaseApp application) {
        for (LifecycleListener l : listeners) {
            // mainProcessOnly defaults to true, so a listener gets onAppCreate only when the
            // application reports it is the main process. Overriding it to return false delivers
            // the call in every process.
            if (l.mainProcessOnly() && !application.isMainProcess()) {
                continue;
            }
            l.onAppCreate(application);
        }
    }

    public void dispatchAttachBaseContext(Context base) {
        for (LifecycleListener l : listeners) {
            l.onAttachBaseContext(base);
        }
    }

    /*For MainActivity*/
    public void dispatchMainActivityCreate(Bundle savedInstanceState, Activity mainActivity) {
        for (LifecycleListener l : listeners) {
            l.onMainActivityCreate(savedInstanceState, mainActivity);
        }
    }

    public void dispatchMainActivityOnStart() {
        for (LifecycleListener l : listeners) {
            l.onMainActivityOnStart();
        }
    }

    public void dispatchMainActivityOnReStart() {
        for (LifecycleListener l : listeners) {
            l.onMainActivityOnReStart();
        }
    }

    public void dispatchMainActivityResume() {
        for (LifecycleListener l : listeners) {
            l.onMainActivityResume();
        }
    }

    public void dispatchMainActivityPause() {
        for (LifecycleListener l : listeners) {
            l.onMainActivityPause();
        }
    }

    public void dispatchMainActivityStop() {
        for (LifecycleListener l : listeners) {
            l.onMainActivityStop();
        }
    }

    public void dispatchMainActivityDestroy() {
        for (LifecycleListener l : listeners) {
            l.onMainActivityDestroy();
        }
    }

    public void dispatchMainActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleListener l : listeners) {
            l.onMainActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchMainActivityNewIntent(Intent intent) {
        for (LifecycleListener l : listeners) {
            l.onMainActivityNewIntent(intent);
        }
    }

}
