/*
 * Data holder for one place entry: eight private fields, five of them exposed through getters,
 * with getI reporting true whenever its flag is absent.
 */
package com.zennero.travel.model;

public class FlightsCityOrAirport {
    // Field names are the JSON keys.
    private String ct;

    private String c;

    private String cy;

    private String d;

    private String a;

    private String t;

    private Boolean i;

    private Integer dt;

    public String getC() {
        return c;
    }

    public String getCt() {
        return ct;
    }

    public String getCy() {
        return cy;
    }

    public String getD() {
        return d;
    }

    /**
     * Null maps to true, so callers get a non-null value and unboxing the result cannot throw.
     */
    public Boolean getI() {
        return i == null ? true : i;
    }
}
