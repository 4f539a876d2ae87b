/*
 * Holds a single insurance code. It does not extend RequestModel, so it carries no timestamp,
 * currency or language.
 */
package com.zennero.travel.model.request;

public class InsuranceRequest {

    private String insuranceCode;

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

}
