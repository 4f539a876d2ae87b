/*
 * Wraps the coupon picked on the coupon list, or null for no coupon, and is posted through
 * EventBus.
 */
package com.zennero.travel.mvp.order.order_coupon;

import com.zennero.travel.model.Coupon;

public class CouponSelectedEvent {
    Coupon coupon;

    public CouponSelectedEvent(Coupon coupon) {
        this.coupon = coupon;
    }

    public Coupon getCoupon() {
        return coupon;
    }
}
