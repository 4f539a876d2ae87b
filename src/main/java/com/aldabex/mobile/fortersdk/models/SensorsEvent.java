/*
 * Wraps two JSON arrays, sensor entries and camera information, as an "app/sensors" event. The
 * sanitized form keeps only cameraInfo: getSanitizedData takes a fresh object from getData and
 * removes the sensors key.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.interfaces.SanitizedEvent;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEvent implements SanitizedEvent{
    private JSONArray sensors;
    private JSONArray cameraInfo;
    private long timestamp = -1;
    public SensorsEvent() {
        this(System.currentTimeMillis());
    }
    public SensorsEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject getSanitizedData() {
        // getData builds a new object on each call, so the removal leaves the stored sensors array
        // in place.
        JSONObject json = this.getData();
        json.remove("sensors");
        return json;
    }

    public void setSensors(JSONArray sensors) {
        this.sensors = sensors;
    }

    @Override
    public String getType() {
        return "app/sensors";
    }

    public void setCameraInfo(JSONArray cameraInfo){
        this.cameraInfo = cameraInfo;
    }

    @Override
    public long getTimestamp() { return timestamp; }

    @Override
    public JSONObject getData() {
        JSONObject data = new JSONObject();

        try {
            // org.json omits either array if it is left null.
            data.put("sensors", sensors);
            data.put("cameraInfo", cameraInfo);
        } catch (Exception e) {
            final String msg = "Failed generating app/sensors: " + e;
            AldabexClient.getInstance().sendMessage(msg);
        }

        return data;
    }

    @Override
    public JSONObject toEnvelopeJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("type", getType());
            json.put("data", getData());
        } catch (JSONException e) {
            SDKLogger.logError(getClass().toString(), "Error while creating JSON");
        }

        return json;
    }
}
