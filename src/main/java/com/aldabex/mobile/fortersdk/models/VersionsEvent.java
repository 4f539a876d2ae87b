/*
 * Serializes a short version summary as an "app/versions" event: the device and device-app ids
 * plus the app, SDK and OS versions. Its keys match the ones AppActiveEvent uses for the same
 * values. No keys are removed for the sanitized form, so getSanitizedData returns exactly what
 * getData builds.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.interfaces.SanitizedEvent;
import com.aldabex.mobile.fortersdk.utils.CommonUtils;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionsEvent implements SanitizedEvent{
    private String deviceUid;
    private String deviceAppUid;
    private String appVersion;
    private String osVersion;
    /**
     * Both constructors overwrite this; the no-argument one uses System.currentTimeMillis().
     */
    private long timestamp = -1;
    public VersionsEvent() {
        this(System.currentTimeMillis());
    }
    public VersionsEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject getSanitizedData() {
        // Returns a new object on each call, identical in content to the getData result.
        return this.getData();
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    @Override
    public String getType() {
        return "app/versions";
    }

    public void setDeviceAppUid(String deviceAppUid) {
        this.deviceAppUid = deviceAppUid;
    }

    @Override
    public long getTimestamp() { return timestamp; }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public JSONObject getData() {
        JSONObject data = new JSONObject();
        try {
            data.put("deviceUID", deviceUid);
            data.put("deviceAppUID", deviceAppUid);
            data.put("appVer", appVersion);
            // Read from CommonUtils at serialization time and not taken from a field set on this
            // event.
            data.put("sdkVer", CommonUtils.getSdkVersion());
            data.put("osVersion", osVersion);
        } catch (Exception e) {
            final String msg = "Failed generating app/versions: " + e;
            AldabexClient.getInstance().sendMessage(msg);
        }

        return data;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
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
