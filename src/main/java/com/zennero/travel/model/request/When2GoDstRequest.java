/*
 * Request carrying a trip type, a cabin and an orgCityCode, each a string set through its own
 * setter. Fields that are never set stay null.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class When2GoDstRequest extends RequestModel {
    private String tripType;
    private String cabin;
    private String orgCityCode;

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public void setOrgCityCode(String orgCityCode) {
        this.orgCityCode = orgCityCode;
    }
}
