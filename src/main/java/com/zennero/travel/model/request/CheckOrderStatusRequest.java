/*
 * Request carrying a single order number string. The constructor sets it, and the empty
 * constructor leaves it null.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class CheckOrderStatusRequest extends RequestModel {
    private String orderNumber;

    public CheckOrderStatusRequest(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public CheckOrderStatusRequest() {
    }
}
