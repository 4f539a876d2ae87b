/*
 * Reacts to connectivity broadcasts. When NetworkUtils reports type 0 and the app is not in the
 * background, it posts a NoNetworkEvent on the default EventBus for subscribers to handle.
 */
package com.zennero.travel.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennero.travel.App;
import com.zennero.travel.event.NoNetworkEvent;
import com.zennero.base.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class InternetConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new StringBuilder("onReceive:").append(intent.getAction());

        // network type 0 means no connection
        if (NetworkUtils.getNetworkType(context) == 0 && !App.isBackground()) {
            EventBus.getDefault().post(new NoNetworkEvent());
        }
    }


}
