/*
 * Request carrying adult, child and infant counts plus combo code and product id strings. The
 * counts are ints, so any count not set stays 0. Nothing here requires at least one adult or
 * rejects negative numbers.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class FlightsVerifyPriceExpressRequest extends RequestModel {
    private int adultCount;
    private int childCount;
    private int infantCount;
    private String comboCode;
    private String productId;

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public void setComboCode(String comboCode) {
        this.comboCode = comboCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
