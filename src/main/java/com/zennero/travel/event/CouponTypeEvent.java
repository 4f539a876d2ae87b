/*
 * Event wrapping one coupon type string, which is set through the constructor.
 */
package com.zennero.travel.event;

/**
 * 优惠券类型筛选，null 表示下拉刷新
 */
public class CouponTypeEvent {
    public String couponType;

    public CouponTypeEvent(String couponType) {
        this.couponType = couponType;
    }
}
