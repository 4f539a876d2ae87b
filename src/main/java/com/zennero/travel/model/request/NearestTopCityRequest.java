/*
 * Request carrying a latitude and longitude as doubles, which read 0.0 when they are not set.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class NearestTopCityRequest extends RequestModel {
    private double lat;
    private double lgt;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLgt(double lgt) {
        this.lgt = lgt;
    }
}
