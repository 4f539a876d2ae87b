package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;

public class AfterPayCouponResp extends ResponseModel {
    private String effectiveEnd;
    private String discountValue;

    public String getEffectiveEnd() {
        return effectiveEnd;
    }

    public String getDiscountValue() {
        return discountValue;
    }
}
