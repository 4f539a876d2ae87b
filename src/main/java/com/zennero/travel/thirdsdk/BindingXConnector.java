/*
 * Registers the BindingX plugin with Weex when the app is created, through one instance built
 * lazily by a holder class. A WXException from registration is printed and does not stop app
 * start-up.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;

import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.zennero.base.lifecycle.LifecycleListener;
import com.taobao.weex.common.WXException;

public class BindingXConnector extends LifecycleListener {

    private static final String TAG = "AdhocSDKConnector";

    public static BindingXConnector getInstance(){
        return InstanceHolder.instance;
    }

    private static class InstanceHolder{
        private static BindingXConnector instance;

        static {
            instance = new BindingXConnector();
        }
    }

    private BindingXConnector(){

    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        try {
            BindingX.register();
        } catch (WXException e) {
            e.printStackTrace();
        }
    }
}
