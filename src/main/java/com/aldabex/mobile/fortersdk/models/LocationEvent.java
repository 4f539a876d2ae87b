/*
 * Holds a location reading plus mock-location signals and serializes them as an "app/location"
 * event. Coordinates and address parts arrive as strings through setters. The three mock-related
 * values are filled in one step by updateMockInfo, which reads them from NetworkInfo using a
 * Context. getData places all ten fields in a new object and leaves out any that are null.
 */
package com.aldabex.mobile.fortersdk.models;

import android.content.Context;

import com.aldabex.mobile.fortersdk.interfaces.Event;
import com.aldabex.mobile.fortersdk.utils.NetworkInfo;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationEvent implements Event {
    private String latitude;
    private String longitude;
    private String city;
    private String country;
    private String zipcode;
    private String additionalInfo;
    /**
     * This is a string, not a boolean, so whatever text setMocked receives is sent unchanged.
     */
    private String isMocked;
    private String mockLocationAppsCount;
    private String locationAccuracy;
    private String isMockedLocationAllowed;


    /**
     * Replaced by both constructors, so -1 is never the value once construction has finished.
     */
    private long timestamp = -1;

    public LocationEvent() {
        this(System.currentTimeMillis());
    }

    public LocationEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This must run before getData for the last three keys to appear; until then those fields are
     * null and are left out. The apps count is stored as its decimal string, so 2 becomes "2".
     */
    public void updateMockInfo(Context context){
        mockLocationAppsCount = Integer.toString(NetworkInfo.getMockLocationAppsCount(context));
        locationAccuracy = NetworkInfo.getLocationAccuracy(context);
        isMockedLocationAllowed = NetworkInfo.getMockLocationAllowed(context);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public String getType() {
        return  "app/location";
    }

    public void setLongitude(String longitude) {
        this.longitude =  longitude;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public JSONObject getData() {
        JSONObject data = new JSONObject();

        try {
            data.put("latitude", latitude);
            data.put("longitude", longitude);
            data.put("city" , city);
            data.put("country",country);
            data.put("zipcode", zipcode);
            data.put("isMocked", isMocked);
            data.put("additionalInfo", additionalInfo);
            data.put("mockLocationAppsCount", mockLocationAppsCount);
            data.put("locationAccuracy", locationAccuracy);
            data.put("isMockedLocationAllowed", isMockedLocationAllowed);
        } catch (Exception e) {}

        return data;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The timestamp is not included here; it is exposed only through getTimestamp.
     */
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

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setMocked(String isMocked) {this.isMocked = isMocked;}
}
