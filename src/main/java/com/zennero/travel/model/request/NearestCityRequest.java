/*
 * Request carrying a type string, a large-city-only flag and a latitude and longitude as doubles.
 * Coordinates that are never set read 0.0, which is a valid point rather than a missing one.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class NearestCityRequest extends RequestModel {
    private String type;
    private boolean largeCityOnly;

    public void setType(String type) {
        this.type = type;
    }

    public void setLargeCityOnly(boolean largeCityOnly) {
        this.largeCityOnly = largeCityOnly;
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
