/*
 * Request carrying a cabin, a trip type and a latitude and longitude as doubles. Coordinates that
 * are never set read 0.0, the same as a real point at that spot.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class When2goNearestOrgRequest extends RequestModel {
    private String cabin;
    private String tripType;

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
    private double lat;
    private double lgt;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLgt(double lgt) {
        this.lgt = lgt;
    }
}
