/*
 * Read-only record of four strings, a boolean, and latitude and longitude doubles; nothing here
 * assigns them, so lat and lon read 0.0 and the strings null unless filled from outside.
 */
package com.zennero.travel.model;

public class WeexCity {
    private String cy;
    private String d;
    private String ct;
    private boolean i;
    private String c;
    private double lat;
    private double lon;

    public String getCy() {
        return cy;
    }

    public String getD() {
        return d;
    }

    public String getCt() {
        return ct;
    }

    public boolean isI() {
        return i;
    }

    public String getC() {
        return c;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
