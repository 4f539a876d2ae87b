/*
 * Starts the GrowingIO analytics library when the app is created, as one LifecycleListener tied to
 * app and main-activity lifecycle events. getInstance hands out a single, lazily built connector.
 * Only onAppCreate does any work; every main-activity callback is left empty.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;
import android.content.Intent;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.travel.App;
import com.zennero.travel.util.ApiVersionUtils;

public class GrowIOSDKConnector extends LifecycleListener {
    private static GrowIOSDKConnector mGrowIOSDKConnector;

    private GrowIOSDKConnector() {

    }

    /**
     * Builds the connector on the first call and returns that same object on every later call.
     */
    public static GrowIOSDKConnector getInstance() {
        if (mGrowIOSDKConnector == null) {
            mGrowIOSDKConnector = new GrowIOSDKConnector();
        }
        return mGrowIOSDKConnector;
    }

    @Override
    public void onAppCreate(Application app) {
        // The context given to GrowingIO is App.getContext() cast to App, not the app argument.
        // The configuration turns on useID and fragment tracking, tags data with the build channel
        // from ApiVersionUtils and turns debug mode off.
        GrowingIO.startWithConfiguration(((App) App.getContext()), new Configuration()
                        .useID()
                        .trackAllFragments()
                        .setChannel(ApiVersionUtils.getChannel())
                        .setDebugMode(false)
        );
    }

    @Override
    public void onMainActivityPause() {


    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onMainActivityNewIntent(Intent intent) {

    }

    @Override
    public void onMainActivityResume() {

    }

    @Override
    public void onMainActivityStop() {

    }

    @Override
    public void onMainActivityDestroy() {

    }

    @Override
    public void onMainActivityOnStart() {
    }


}
