/*
 * Request carrying one lat/lng string, which stays empty until setLatlng is called.
 */
package com.zennero.travel.model.request;

public class GeoCoderRequest extends RequestModel {

    private String latlng = "";

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }
}
