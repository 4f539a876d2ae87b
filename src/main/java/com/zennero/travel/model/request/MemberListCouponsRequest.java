/*
 * Coupon listing request for the current member, filtered by status and business type and sorted
 * by one of the ORDER_BY values. Public constants hold the accepted strings. By default it asks
 * for page 0 with up to 999 coupons.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.presenter.MemberAccount;

public class MemberListCouponsRequest extends RequestModel {

    private String memberId = MemberAccount.getGuid();
    private String order;

    private String status;
    public static final String STATUS_READY = "READY";
    public static final String STATUS_USED = "USED";
    public static final String STATUS_EXPIRED = "EXPIRED";
    public static final String STATUS_LOCKED = "LOCKED";
    private String businessType;
    public static final String ORDER_BY_EFFECTIVE_END = "EFFECTIVE_END";
    public static final String ORDER_BY_VALUE = "VALUE";
    public static final String ORDER_BY_ISSUE_DAY = "ISSUE_DAY";
    public static final String BUSINESS_TYPE_FLIGHTS = "FLIGHTS";
    public static final String BUSINESS_TYPE_HOTEL = "HOTEL";
    public static final String BUSINESS_TYPE_ANY = "ANY";//AnyBusinessType
    /**
     * The string "null", not a null reference. setBusinessType does not accept it and stores a
     * real null instead.
     */
    public static final String BUSINESS_TYPE_ALL = "null";

    private int number = 999;
    private int page = 0;

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBusinessType(String businessType) {
        // Only FLIGHTS, ANY and HOTEL are kept. Anything else, such as BUSINESS_TYPE_ALL or a
        // lower-case "hotel", sets the filter to null.
        if (BUSINESS_TYPE_FLIGHTS.equals(businessType) || BUSINESS_TYPE_ANY.equals(businessType)
                || BUSINESS_TYPE_HOTEL.equals(businessType)) {
            this.businessType = businessType;
        } else {
            this.businessType = null;
        }
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
