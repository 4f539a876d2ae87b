/*
 * Carries the rewards shown after a flight payment: coupon text and its expiry, cash-back text,
 * two rice amounts, a notification flag, a cut-price result and a coupon parcel detail. Every
 * accessor only reads or assigns its field, with no conversion or checks.
 */
package com.zennero.travel.model.response.flight;

import com.zennero.travel.model.CouponParcelDetail;
import com.zennero.travel.model.CutPriceResponse;
import com.zennero.travel.model.response.ResponseModel;

public class FlightsPaymentRewardResponse extends ResponseModel{
    private String coupon;
    private String couponExpired;
    private String cashBack;
    private long flyRice;
    private long firstPayRice;
    private boolean wechatNotification;
    private CutPriceResponse cutPriceOutput;
    private CouponParcelDetail couponParcelDetail;

    public CouponParcelDetail getCouponParcelDetail() {
        return couponParcelDetail;
    }

    public void setCouponParcelDetail(CouponParcelDetail couponParcelDetail) {
        this.couponParcelDetail = couponParcelDetail;
    }

    public CutPriceResponse getCutPriceOutput() {
        return cutPriceOutput;
    }

    public void setCutPriceOutput(CutPriceResponse cutPriceOutput) {
        this.cutPriceOutput = cutPriceOutput;
    }

    /**
     * The class offers no setter for this flag.
     */
    public boolean isWechatNotification() {
        return wechatNotification;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCouponExpired() {
        return couponExpired;
    }

    public void setCouponExpired(String couponExpired) {
        this.couponExpired = couponExpired;
    }

    public String getCashBack() {
        return cashBack;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    public long getFlyRice() {
        return flyRice;
    }

    /**
     * Takes an int and widens it into the long field, so a value above Integer.MAX_VALUE can be
     * held by the object but cannot be passed in through this setter.
     */
    public void setFlyRice(int flyRice) {
        this.flyRice = flyRice;
    }

    public long getFirstPayRice() {
        return firstPayRice;
    }

    /**
     * Same int-to-long widening as setFlyRice.
     */
    public void setFirstPayRice(int firstPayRice) {
        this.firstPayRice = firstPayRice;
    }
}
