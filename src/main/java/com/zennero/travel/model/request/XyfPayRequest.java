/*
 * Request carrying an order amount, an order id and a periods value. All three are strings, so the
 * amount and periods are not checked as numbers here.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class XyfPayRequest extends RequestModel {
    private String orderAmount;
    private String orderId;
    private String periods;

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }
}
