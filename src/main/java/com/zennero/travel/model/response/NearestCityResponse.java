/*
 * Holds a city's name, code, country name and country code, with two flags: international and
 * airport. The fields have no setters or constructor, so they can only be filled by reflection;
 * callers read them through getters.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class NearestCityResponse extends ResponseModel {
    private String name;
    private boolean international;
    private String code;
    private String countryName;
    private boolean airport;
    private String countryCode;

    public String getName() {
        return name;
    }

    public boolean isInternational() {
        return international;
    }

    public String getCode() {
        return code;
    }

    public String getCountryName() {
        return countryName;
    }

    public boolean isAirport() {
        return airport;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
