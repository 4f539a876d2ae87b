/*
 * Auto-refund query for one order number, with the user id taken from MemberAccount when the
 * object is built.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.presenter.MemberAccount;

public class QueryAutoRefundRequest extends RequestModel {
    private String userId;
    private String orderNo;   //订单号

    public QueryAutoRefundRequest(String orderNo) {
        this.orderNo = orderNo;
        userId = MemberAccount.getGuid();
    }
}
