/*
 * Wraps a prebuilt network configuration JSONObject as an "app/network_conf" event. getData and
 * getSanitizedData both return the stored object itself, not a copy, so changes made to the result
 * change the event.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.interfaces.SanitizedEvent;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkConfEvent implements SanitizedEvent {
    private JSONObject networkConf;
    private long timestamp = -1;
    public NetworkConfEvent() {
        this(System.currentTimeMillis());
    }
    public NetworkConfEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject getSanitizedData() {
        return this.getData();
    }

    public void setNetworkConf(JSONObject networkConf) {
        this.networkConf = networkConf;
    }

    @Override
    public String getType() {
        return "app/network_conf";
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public JSONObject getData() {
        // This is null until setNetworkConf is called, and in that case toEnvelopeJson adds no
        // data key, because org.json drops null values.
        return networkConf;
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
