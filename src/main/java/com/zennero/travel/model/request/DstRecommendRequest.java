/*
 * Request carrying an id and a latitude and longitude. The coordinates are kept as strings rather
 * than numbers, and each field is set by its own setter.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class DstRecommendRequest extends RequestModel {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
    private String lat;
    private String lng;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
