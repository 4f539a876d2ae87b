/*
 * Payment request built around an order number given at construction.
 */
package com.zennero.travel.model.request;

public class ToPayRequest extends RequestModel {

    private String orderNo;
    /**
     * Nothing in this class assigns clientIp or type, so within it they stay null.
     */
    private String clientIp;
    private String type;

    public ToPayRequest(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getType() {
        return type;
    }
}
