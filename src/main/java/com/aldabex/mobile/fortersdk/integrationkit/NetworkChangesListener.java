/*
 * Broadcast receiver that, once registered, queues a network configuration event on each
 * connectivity broadcast. The event holds a small JSON object with whether a network is connected
 * and its type name.
 */
package com.aldabex.mobile.fortersdk.integrationkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.models.NetworkConfEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络变化时记一次网络配置事件
 */
public class NetworkChangesListener extends BroadcastReceiver {

    public void register(Context context) {
        // Registered on the application Context, so the receiver outlives the Context passed in
        // rather than being tied to an Activity.
        context.getApplicationContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reads the active network at delivery time instead of the Intent extras, so the event
        // shows the network current when it is handled.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        JSONObject conf = new JSONObject();
        try {
            conf.put("connected", info != null && info.isConnected());
            // With no active network the object is {"connected":false,"type":"none"}. A connected
            // Wi-Fi network gives {"connected":true,"type":"WIFI"}.
            conf.put("type", info == null ? "none" : info.getTypeName());
        } catch (JSONException ignored) {
            // 键和值都是固定类型，不会失败
        }
        NetworkConfEvent event = new NetworkConfEvent();
        event.setNetworkConf(conf);
        AldabexClient.getInstance().queueEvent(event);
    }
}
