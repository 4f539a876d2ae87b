/*
 * Turns device facts into events and queues them on the client singleton. One is an app-active
 * event with the hashed device id and default locale. The other is a location event with
 * coordinates as decimal strings.
 */
package com.aldabex.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.location.Location;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.models.AppActiveEvent;
import com.aldabex.mobile.fortersdk.models.LocationEvent;

import java.util.Locale;

/**
 * 把设备状态做成事件交给客户端排队
 */
public final class IntegrationBridge {

    private IntegrationBridge() {
    }

    public static void sendAppActive(Context context) {
        AppActiveEvent event = new AppActiveEvent();
        // e.a returns null when no Android ID is available, so the device uid may be null.
        event.setDeviceUid(e.a(context));
        event.setLocale(Locale.getDefault().toString());
        AldabexClient.getInstance().queueEvent(event);
    }

    public static void sendLocation(Context context, Location location) {
        LocationEvent event = new LocationEvent();
        // String.valueOf on a double uses Java's shortest round-trip form, e.g. 52.52 gives
        // "52.52".
        event.setLatitude(String.valueOf(location.getLatitude()));
        event.setLongitude(String.valueOf(location.getLongitude()));
        event.updateMockInfo(context);
        AldabexClient.getInstance().queueEvent(event);
    }
}
