/*
 * Request carrying one order id string, set through its only setter.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class MyTripFlightsRequest extends RequestModel {
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
