/*
 * Base model for a city identified by a code and located by latitude and longitude as doubles. The
 * fields are protected so subclasses can read them directly, and unset coordinates default to 0.0.
 */
package com.zennero.travel.model;

/**
 * 城市的代码与经纬度
 */
public class BaseCity extends BaseModel {
    protected String code;
    protected double lat;
    protected double lng;

    public BaseCity() {
    }

    public BaseCity(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
