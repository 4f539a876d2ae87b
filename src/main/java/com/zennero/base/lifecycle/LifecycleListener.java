/*
 * Base class with empty lifecycle hooks that subclasses override selectively; LifecycleDispatcher
 * calls them for the application and the main activity.
 */
package com.zennero.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 所有自定义生命周期观察类需extend此类，并在初始化时注册给 {@link LifecycleDispatcher}的singleton
 */
public abstract class LifecycleListener {
    public boolean mEnable = true;
    public Activity mActivity;

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /* Params from Application to new instance*/

    public boolean mainProcessOnly() {
        // The default of true limits onAppCreate to the main process; return false to receive it
        // everywhere.
        return true;
    }

    public void onAppCreate(Application application) {

    }

    public void onAttachBaseContext(Context base) {

    }

    /*Params from MainActivity to new instance*/

     public void onMainActivityCreate(Bundle savedInstanceState, Activity mainActivity) {
         // Keeps the main activity for later hooks, so a subclass that overrides this must call
         // super or mActivity stays null.
         this.mActivity = mainActivity;
     }


    public void onMainActivityOnStart() {

    }


    public void onMainActivityOnReStart() {

    }


    public void onMainActivityResume() {

    }


    public void onMainActivityPause() {

    }

    public void onMainActivityStop() {

    }

    public void onMainActivityDestroy() {

    }


    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {

    }



    public void onMainActivityNewIntent(Intent intent) {

    }

}
