/*
 * Request carrying a cabin, a trip type and an org and dst string pair, each set through its own
 * setter. Nothing here checks that org and dst differ.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class When2goPairRequest extends RequestModel {
    private String cabin;
    private String tripType;

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
    private String org;
    private String dst;

    public void setOrg(String org) {
        this.org = org;
    }

    public void setDst(String dst) {
        this.dst = dst;
    }
}
