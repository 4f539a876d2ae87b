// Stand-in for com.growingio.android.sdk.collection.GrowingIO (GrowingIO analytics SDK): not served
// by Maven Central. Records nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;

import org.json.JSONObject;

/**
 * Each method returns one shared instance and keeps none of its arguments, so call chains still
 * work.
 */
public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO track(String eventName) {
        return this;
    }

    public GrowingIO track(String eventName, JSONObject variable) {
        return this;
    }

    public GrowingIO setEvar(String key, String value) {
        return this;
    }

    public GrowingIO setUserId(String userId) {
        return this;
    }
}
