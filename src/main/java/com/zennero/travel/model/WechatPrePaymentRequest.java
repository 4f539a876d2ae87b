/*
 * Builds a prepayment request whose sign is computed once, in the constructor, from orderId and
 * totalFee. Setters change fields without signing again, so altering orderId or totalFee after
 * construction leaves sign matching the old values unless setSign is called.
 */
package com.zennero.travel.model;

import com.zennero.base.util.FileMd5Util;

public class WechatPrePaymentRequest extends BaseModel {
    private String orderId;
    private int totalFee;
    private String productInfo;
    private String sign;
    private String timeStart;
    private String timeExpire;

    public WechatPrePaymentRequest(String orderId, int totalFee, String productInfo,
                                   String timeStart, String timeExpire) {
        this.orderId = orderId;
        this.totalFee = totalFee;
        this.productInfo = productInfo;
        // Signing runs before timeStart and timeExpire are set, and neither is part of the signed
        // string.
        generateSign();

        this.timeStart = timeStart;
        this.timeExpire = timeExpire;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setTimeExpire(String timeExpire) {
        this.timeExpire = timeExpire;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeExpire() {
        return timeExpire;
    }

    /**
     * Concatenates orderId, totalFee as decimal digits and a fixed string constant; orderId "A1"
     * with totalFee 1500 gives input starting "A11500". The result is hashed by FileMd5Util.md5
     * and uppercased.
     */
    private void generateSign() {
        String signReal = orderId + totalFee + "PAYMENT_SIGN_KEY_PLACEHOLDER";
        sign = FileMd5Util.md5(signReal).toUpperCase();
    }
}
