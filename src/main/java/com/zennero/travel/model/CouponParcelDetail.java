/*
 * Holds the price and expiry of a coupon bundle and decides whether to show its entry point. It
 * also builds the Chinese text used for that entry point. isShowEntrance requires a Chinese app
 * language, a set expiry, and a price string that parses to a positive number.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CouponParcelDetail extends ResponseModel {

    private double salePrice;
    private String price;
    private String effectiveEnd;

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(final double salePrice) {
        this.salePrice = salePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(final String price) {
        this.price = price;
    }

    public String getEffectiveEnd() {
        return effectiveEnd;
    }

    public void setEffectiveEnd(final String effectiveEnd) {
        this.effectiveEnd = effectiveEnd;
    }

    /**
     * A price such as "50" gives true and "0" gives false; a price that is not a number throws
     * inside the try, and that is caught and returned as false.
     */
    public boolean isShowEntrance() {
        try {
            return LanguageUtils.isChinese() && effectiveEnd != null && price != null
                    && Double.parseDouble(price) > 0;
        } catch (Exception exp) {
            exp.printStackTrace();
            return false;
        }
    }

    public String getDesc() {
        return "您购买的 ￥" + price + "酒店代金券 未使用\n有效期至" + effectiveEnd;
    }

    /**
     * Returns a one-element mutable list holding the part of the text shown by getDesc that
     * includes the price.
     */
    public List<String> getStrongList() {
        return new ArrayList<>(Arrays.asList("￥" + price + "酒店代金券"));
    }

}
