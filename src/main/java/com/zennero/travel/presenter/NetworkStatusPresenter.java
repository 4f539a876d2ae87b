/*
 * Singleton LifecycleListener that, while the main activity exists, listens for
 * connectivity-change broadcasts and forwards each one as a networkStatusDidChange global event on
 * MainActivity. The receiver is created and registered in onMainActivityCreate and removed in
 * onMainActivityDestroy through unregisterNetworkReceiver, which uses the registered flag to avoid
 * removing it twice.
 */
package com.zennero.travel.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.NetworkUtils;
import com.zennero.travel.App;
import com.zennero.travel.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class NetworkStatusPresenter extends LifecycleListener {
    /**
     * Created eagerly, so getInstance needs no null check.
     */
    private static final NetworkStatusPresenter instance = new NetworkStatusPresenter();

    public static NetworkStatusPresenter getInstance() {
        return instance;
    }

    private boolean registered;
    public NetworkReceiver receiver;

    private NetworkStatusPresenter() {
    }

    @Override
    public void onMainActivityCreate(Bundle savedInstanceState, Activity activity) {
        super.onMainActivityCreate(savedInstanceState, activity);
        receiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        try {
            // Set before the call so that unregisterNetworkReceiver will try the removal;
            // registration errors are only printed.
            registered = true;
            mActivity.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMainActivityDestroy() {
        super.onMainActivityDestroy();
        unregisterNetworkReceiver();
    }

    public  void unregisterNetworkReceiver() {
        try {
            // Does nothing when no receiver is registered, so a second call, or a call before
            // create, is harmless.
            if (registered) {
                mActivity.unregisterReceiver(receiver);
                registered = false;
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Map<String, Object> params = new HashMap<>();
            int networkType = NetworkUtils.getNetworkType(App.getContext());
            // Type 0 maps to "NONE" and type 1 to "WIFI"; every other type sends an empty status.
            // mActivity is cast to MainActivity, so the receiver depends on being registered from
            // it.
            if (networkType == 0) {
                params.put("status", "NONE");
            } else if (networkType == 1) {
                params.put("status", "WIFI");
            } else {
                params.put("status", "");
            }
            ((MainActivity)mActivity).fireGlobalEventCallback("networkStatusDidChange", params);
        }
    }
}
