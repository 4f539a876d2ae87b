/*
 * Supplies one instance, created when getInstance is first called through the holder class, whose
 * onAppCreate only runs the base handling and logs the event.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.LogUtil;

public class AdhocSDKConnector extends LifecycleListener {

    private static final String TAG = "AdhocSDKConnector";

    public static AdhocSDKConnector getInstance(){
        return InstanceHolder.instance;
    }

    private static class InstanceHolder{
        private static AdhocSDKConnector instance;

        static {
            instance = new AdhocSDKConnector();
        }
    }

    private AdhocSDKConnector(){

    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        LogUtil.info(TAG,"onAppCreate");
    }
}
