/*
 * Carries the member ID and order number for a booking-detail request, in addition to whatever
 * RequestModel holds.
 */
package com.zennero.travel.model;

public class BookingDetailRequest extends RequestModel {
    private String memberId;
    private String orderNo;

    public String getMemberId() {
        return memberId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
