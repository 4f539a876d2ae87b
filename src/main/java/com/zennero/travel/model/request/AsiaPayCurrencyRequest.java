/*
 * Request holding a currency code, an order amount and an order id. All three are strings written
 * only through setters, and the amount is not parsed or checked here.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class AsiaPayCurrencyRequest extends RequestModel {
    private String currCode;
    private String orderAmount;
    private String orderId;

    public void setCurrCode(String currCode) {
        this.currCode = currCode;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
