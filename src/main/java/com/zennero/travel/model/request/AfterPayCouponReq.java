/*
 * Request naming one order, with the member id read from MemberAccount when the object is built.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.presenter.MemberAccount;

public class AfterPayCouponReq extends RequestModel {
    private String orderId;
    private String memberId = MemberAccount.getGuid();

    public AfterPayCouponReq(String orderId) {
        this.orderId = orderId;
    }
}
