/*
 * Flat city record filled from a City by convert, which copies its code, names, country, flight
 * type and international flag into short fields.
 */
package com.zennero.travel.model;

// Short field names mirror the compact keys of the serialized form.
public class SbCity {
    private String c;
    private String ct;
    private String cy;
    private String d;
    private String t;
    private Boolean i;
    private String a = "";
    private String district = "";
    private String countryCode = "";
    private double lat;
    private double lon;
    private Integer dt = 0;

    public String getCountryCode() {
        return countryCode;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCy() {
        return cy;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getCt() {
        return ct;
    }

    public Boolean getI() {
        // An unset flag counts as true, so a record whose i was never assigned reports true.
        return i == null ? true : i;
    }

    public static SbCity convert(City city) {
        // Only six fields are assigned, so district, countryCode, lat, lon, a and dt keep their
        // initial values; a null city throws NullPointerException.
        SbCity cc = new SbCity();
        cc.i = city.isInternational();
        cc.c = city.getCode();
        cc.ct = city.getCityName();
        cc.cy = city.getCountryName();
        cc.d = city.getName();
        cc.t = city.getFlightType();

        return cc;
    }
}
