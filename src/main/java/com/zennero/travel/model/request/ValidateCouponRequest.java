/*
 * Request to check a coupon code against a priced flight selection, the passengers on it and a
 * member id.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.PassengerInfo;

import java.util.ArrayList;
import java.util.List;

public class ValidateCouponRequest extends RequestModel {
    private String couponCode;
    private String flightsPriceId;
    /**
     * passengers starts as an empty list and memberId as a non-null string. The setters replace
     * either with whatever is passed, null included.
     */
    private List<PassengerInfo> passengers = new ArrayList<>();
    private String memberId = "";

    public String getCouponCode() {
        return couponCode;
    }

    public String getFlightsPriceId() {
        return flightsPriceId;
    }

    public List<PassengerInfo> getPassengers() {
        return passengers;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setFlightsPriceId(String flightsPriceId) {
        this.flightsPriceId = flightsPriceId;
    }

    /**
     * The given list is stored by reference, so later changes by the caller show up in this
     * request.
     */
    public void setPassengers(List<PassengerInfo> passengers) {
        this.passengers = passengers;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
