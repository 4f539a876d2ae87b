/*
 * Request carrying a trip type, a cabin and a dstCityCode string. It mirrors When2GoDstRequest
 * with the city code on the other field.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class When2GoOrgRequest extends RequestModel {
    private String tripType;
    private String cabin;
    private String dstCityCode;

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public void setDstCityCode(String dstCityCode) {
        this.dstCityCode = dstCityCode;
    }
}
