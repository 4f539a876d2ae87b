/*
 * Request carrying only an origin city code, fixed by the constructor.
 */
package com.zennero.travel.model.request;

public class CompareListReq extends RequestModel {
    private String orgCityCode;

    public CompareListReq(String orgCityCode) {
        this.orgCityCode = orgCityCode;
    }
}
