/*
 * Request pairing a flight id (fid) and a FlightsFindQuery with a target code, each set through
 * its own setter. It inherits a timestamp, currency and language from RequestModel.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.FlightsFindQuery;

public class OtaLinkRequest extends RequestModel {

    private String fid;
    private FlightsFindQuery queryObj;
    private String targeCode;

    public String getTargeCode() {
        return targeCode;
    }

    public void setTargeCode(String targeCode) {
        this.targeCode = targeCode;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public FlightsFindQuery getQueryObj() {
        return queryObj;
    }

    public void setQueryObj(FlightsFindQuery queryObj) {
        this.queryObj = queryObj;
    }
}
