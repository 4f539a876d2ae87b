/*
 * Response exposing an effective-end string and a double discount value through getters only, with
 * no setters in this class.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class AfterPayCouponResp extends ResponseModel {
    private String effectiveEnd;
    private double discountValue;

    public String getEffectiveEnd() {
        return effectiveEnd;
    }

    public double getDiscountValue() {
        return discountValue;
    }
}
