/*
 * Carries the server's verdict on a coupon: the code checked, original cost, adult and child fare,
 * tax and total, the discount as an amount and as a rate, the final total, plus an error
 * description and a result code. It is a plain holder of setters and getters with no checks and no
 * derived values.
 */
package com.zennero.travel.model;

/**
 * Every field is a String, amounts and resultCode included, so callers must parse them and get
 * whatever format the server sent.
 */
public class ValidateCouponResponse {
    // 优惠券代码
    private String couponCode;
    // 原价
    private String originalCost;
    // 正常成人票面价
    private String adultPrice;
    // 正常成人税费
    private String adultTax;
    // 正常成人总价
    private String adultTotal;
    // 正常儿童票面价
    private String childPrice;
    // 正常儿童税费
    private String childTax;
    // 正常儿童总价
    private String childTotal;
    // 优惠金额
    private String couponMoney;
    // 优惠折扣
    private String couponRate;
    // 最终总价
    private String totalPrice;
    // 错误信息描述
    private String errorDescription;
    // 优惠码检测结果
    private String resultCode;

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getOriginalCost() {
        return originalCost;
    }

    public void setOriginalCost(String originalCost) {
        this.originalCost = originalCost;
    }

    public String getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(String adultPrice) {
        this.adultPrice = adultPrice;
    }

    public String getAdultTax() {
        return adultTax;
    }

    public void setAdultTax(String adultTax) {
        this.adultTax = adultTax;
    }

    public String getAdultTotal() {
        return adultTotal;
    }

    public void setAdultTotal(String adultTotal) {
        this.adultTotal = adultTotal;
    }

    public String getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(String childPrice) {
        this.childPrice = childPrice;
    }

    public String getChildTax() {
        return childTax;
    }

    public void setChildTax(String childTax) {
        this.childTax = childTax;
    }

    public String getChildTotal() {
        return childTotal;
    }

    public void setChildTotal(String childTotal) {
        this.childTotal = childTotal;
    }

    /**
     * Returned unparsed; no relation to couponRate or originalCost is enforced here.
     */
    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponRate() {
        return couponRate;
    }

    public void setCouponRate(String couponRate) {
        this.couponRate = couponRate;
    }

    /**
     * Returned as stored; it is not recomputed from originalCost and couponMoney.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * A String here, unlike the Integer resultCode in ResponseModel, which this class does not
     * extend.
     */
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
