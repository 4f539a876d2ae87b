/*
 * Carries an error message and a details string as an "error" event. Both values are fixed at
 * construction, because the class has no setters.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.interfaces.Event;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorEvent implements Event {
    private String msg;
    private String details;

    private long timestamp = -1;

    /**
     * Leaves msg and details null, which org.json omits, so getData yields an empty object.
     */
    public ErrorEvent() {
        this(System.currentTimeMillis(), null, null);
    }
    public ErrorEvent(long timestamp, String msg, String data) {
        this.timestamp = timestamp;
        this.msg = msg;
        this.details = data;
    }
    /**
     * Stamps the event with the current time in milliseconds.
     */
    public ErrorEvent(String msg, String data) {
        this(System.currentTimeMillis(), msg, data);
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String getType() {
        return "error";
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("msg", getMsg());
            // The details string goes under the key "data", so the envelope nests it as data.data.
            data.put("data", getDetails());
        } catch (Exception e) {}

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

    public String getDetails() {
        return details;
    }
}
