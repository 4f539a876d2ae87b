/*
 * Request carrying a single order id set by the constructor.
 */
package com.zennero.travel.model.request;

public class OrderRequest extends RequestModel {

    private String orderId;

    public OrderRequest(String orderId) {
        this.orderId = orderId;
    }

}
