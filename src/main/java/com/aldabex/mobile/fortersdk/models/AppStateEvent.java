/*
 * Event recording an app state change by its trigger reason. It stamps its creation time and
 * renders an envelope of type, data and timestamp. The data holds only the trigger's constant
 * name.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.interfaces.Event;
import com.aldabex.mobile.fortersdk.model.TriggerType;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用状态变化（如新增账号 id）的事件
 */
public class AppStateEvent implements Event {

    private final TriggerType triggerType;
    /**
     * Taken when the event is built, so a queued event keeps its creation time.
     */
    private final long timestamp = System.currentTimeMillis();

    public AppStateEvent(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public TriggerType getTriggerType() {
        return triggerType;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        // Same type string as the action event in the SDK entry class. Only the data payload
        // differs.
        return "app/track";
    }

    @Override
    public JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            // A null trigger makes name() throw NullPointerException, which this catch doesn't
            // handle, so the constructor needs a non-null value.
            data.put("trigger", triggerType.name());
        } catch (JSONException e) {
            // Only logged. The empty or partial object is still returned.
            SDKLogger.logError(getClass().toString(), "Error while creating JSON");
        }
        return data;
    }

    @Override
    public JSONObject toEnvelopeJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", getType());
            json.put("data", getData());
            // Yields, for example,
            // {"type":"app/track","data":{"trigger":"APP_ACTIVE"},"timestamp":millis}.
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            SDKLogger.logError(getClass().toString(), "Error while creating JSON");
        }
        return json;
    }
}
