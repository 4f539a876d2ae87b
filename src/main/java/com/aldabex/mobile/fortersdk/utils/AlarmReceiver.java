/*
 * Broadcast receiver that asks the client singleton to flush buffered events whenever it fires.
 * The intent's contents are not read.
 */
package com.aldabex.mobile.fortersdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldabex.mobile.fortersdk.client.AldabexClient;

/**
 * 定时发送的闹钟到点后发送缓冲的事件
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AldabexClient.getInstance().flushEvents();
    }
}
