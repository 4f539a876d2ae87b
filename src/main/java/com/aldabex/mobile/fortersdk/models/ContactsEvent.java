/*
 * Holds contact statistics (a number string, first and last update times and a histogram object)
 * and serializes them as an "app/contacts" event that also embeds the current AccountIds registry.
 * Unlike the other sanitized events here, getSanitizedData returns the whole type-and-data
 * envelope, not only the data.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.interfaces.SanitizedEvent;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsEvent implements SanitizedEvent {
    private String number;
    private String firstUpdateTime;
    private String lastUpdateTime;
    private JSONObject histogram;
    /**
     * Both constructors replace this value; the no-argument one uses System.currentTimeMillis().
     */
    private long timestamp = -1;
    public ContactsEvent() {
        this(System.currentTimeMillis());
    }
    public ContactsEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject getSanitizedData() {
        return this.toEnvelopeJson();
    }

    public void setNumber(String number) {
        this.number =  number;
    }

    public void setHistogram(JSONObject histogram) {
        this.histogram = histogram;
    }

    @Override
    public String getType() {
        return "app/contacts";
    }

    public void setFirstUpdateTime(String firstUpdateTime) {
        this.firstUpdateTime = firstUpdateTime;
    }

    @Override
    public long getTimestamp() { return timestamp;}

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
    @Override
    public JSONObject getData() {
        JSONObject data = new JSONObject();

        try {
            data.put("number", number);
            data.put("firstUpdateTime", firstUpdateTime);
            data.put("lastUpdateTime", lastUpdateTime);
            data.put("histogram",histogram);
            // Reads AccountIds on each call, so ids registered after this event was built still
            // appear.
            data.put("unique_ids", AccountIds.getAllIds());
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
}
