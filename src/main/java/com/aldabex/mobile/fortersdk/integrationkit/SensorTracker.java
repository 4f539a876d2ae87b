/*
 * Reads the device's full sensor list once and queues a single sensors event. The event carries
 * one JSON item per sensor with name, vendor and numeric type. The list is cut at queueCapacity
 * entries when that is positive.
 */
package com.aldabex.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.models.SensorsEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 记录设备上的传感器列表（名称、厂商、类型），最多 queueCapacity 个
 */
public class SensorTracker {

    public void start(Context context, int eventTtlSeconds, int queueCapacity) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service no event is queued. An empty sensor list still queues an event
        // with an empty array.
        if (sm == null) {
            return;
        }
        List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
        JSONArray list = new JSONArray();
        for (Sensor sensor : sensors) {
            // Zero or a negative capacity means no limit. Capacity 3 with 10 sensors keeps the
            // first 3 in list order.
            if (queueCapacity > 0 && list.length() >= queueCapacity) {
                break;
            }
            JSONObject item = new JSONObject();
            try {
                item.put("name", sensor.getName());
                item.put("vendor", sensor.getVendor());
                // The Sensor.TYPE_* integer, e.g. 1 for the accelerometer.
                item.put("type", sensor.getType());
            } catch (JSONException ignored) {
                // 键和值都是固定类型，不会失败
            }
            list.put(item);
        }
        SensorsEvent event = new SensorsEvent();
        event.setSensors(list);
        AldabexClient.getInstance().queueEvent(event);
    }
}
