/*
 * Holds one supplier's part of a booked order and moves it between Android components through a
 * Parcel. It covers supplier identity, fare and total strings, order number, PNR, baggage text,
 * flight steps, refund and check-in flags, a rule set, phone and links. Callers learn the supplier
 * kind through isPyton and useIconNames, which compare otaType without regard to case. They read
 * the apply flag through getCanApply, which converts a stored string. Prices are held as strings
 * and never parsed here. writeToParcel and the Parcel constructor must list the fields in one
 * shared order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupplierOrderDetail implements Parcelable {
    private String otaType;//供应商类型
    private String tripType;//行程类型
    private String otaCode;//供应商代码
    private String otaName;//供应商名称
    private String fare;//票价
    private String orderNo;//订单号
    private List<String> icons;
    private List<Flight> steps;
    private String baggage;//行李说明
    private String itemId;
    /**
     * Stored as a string rather than a boolean. setCanApply writes "true" or "false", and
     * getCanApply maps anything other than exactly "true", including null, to false.
     */
    private String canApply;//是否可以申请
    private boolean canAutoRefund;//是否可以自动退款处理
    private String pnr;//pnr
    private RuleList rule;//规则
    private boolean timeInvalidate;
    private String supplierTel;

    private String totalPrice;//价格详情 总价
    private String totalTax;//价格详情 总税金

    private boolean onlineCheckIn;//是否有在线值机选项
    private List<String> checkInAirlines;
    private String termUrl;
    private String otaHomepage;

    public String getOtaType() {
        return otaType;
    }

    public String getTripType() {
        return tripType;
    }

    /**
     * Null-safe and case-insensitive: an otaType of "pyton" or "Pyton" returns true, and null
     * returns false.
     */
    public boolean isPyton() {
        return otaType != null && "PYTON".equals(otaType.toUpperCase());
    }

    /**
     * True for otaType PYTON or PROXY in any letter case. Every order for which isPyton is true
     * also returns true here.
     */
    public boolean useIconNames() {
        return otaType != null && ("PYTON".equals(otaType.toUpperCase()) || "PROXY".equals(otaType.toUpperCase()));
    }

    public List<String> getIcons() {
        return icons;
    }

    public String getBaggage() {
        return baggage;
    }

    public void setBaggage(String baggage) {
        this.baggage = baggage;
    }

    public List<Flight> getSteps() {
        return steps;
    }

    public String getItemId() {
        return itemId;
    }

    public void setCanApply(boolean isCanApply) {
        this.canApply = isCanApply ? "true" : "false";
    }

    /**
     * The comparison is exact, so a stored "True" read from a parcel gives false.
     */
    public boolean getCanApply() {
        return "true".equals(canApply);
    }

    public boolean isTimeInvalidate() {
        return timeInvalidate;
    }

    public boolean isCanAutoRefund() {
        return canAutoRefund;
    }

    public boolean isOnlineCheckIn() {
        return onlineCheckIn;
    }

    public void setOnlineCheckIn(boolean onlineCheckIn) {
        this.onlineCheckIn = onlineCheckIn;
    }

    public List<String> getCheckInAirlines() {
        return checkInAirlines;
    }

    public void setCheckInAirlines(List<String> checkInAirlines) {
        this.checkInAirlines = checkInAirlines;
    }

    public RuleList getRule() {
        return rule;
    }

    public void setRule(RuleList rule) {
        this.rule = rule;
    }

    public String getOtaCode() {
        return otaCode;
    }

    public void setOtaCode(String otaCode) {
        this.otaCode = otaCode;
    }

    public String getOtaName() {
        return otaName;
    }

    public void setOtaName(String otaName) {
        this.otaName = otaName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSupplierTel() {
        return supplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    public String getTermUrl() {
        return termUrl;
    }

    public void setTermUrl(String termUrl) {
        this.termUrl = termUrl;
    }

    public String getOtaHomepage() {
        return otaHomepage;
    }

    public void setOtaHomepage(String otaHomepage) {
        this.otaHomepage = otaHomepage;
    }

    /**
     * Leaves every field null or false, so isPyton, useIconNames and getCanApply all return false
     * until fields are set.
     */
    public SupplierOrderDetail() {
    }

    /**
     * Derived from otaCode rather than from icons: otaCode "ABC" gives "abc". Throws
     * NullPointerException when otaCode is null.
     */
    public String getImageName() {
        return otaCode.toLowerCase();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads these back by position, so any insertion or reordering must be
     * mirrored there. The three booleans go out as single bytes, 1 for true. steps is written as a
     * typed list, and rule as a nested Parcelable preceded by its class name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.otaType);
        dest.writeString(this.otaCode);
        dest.writeString(this.otaName);
        dest.writeString(this.fare);
        dest.writeString(this.orderNo);
        dest.writeString(this.termUrl);
        dest.writeString(this.otaHomepage);
        dest.writeString(this.baggage);
        dest.writeString(this.tripType);
        dest.writeStringList(this.icons);
        dest.writeTypedList(this.steps);
        dest.writeString(this.itemId);
        dest.writeString(this.canApply);
        dest.writeByte(this.canAutoRefund ? (byte) 1 : (byte) 0);
        dest.writeString(this.pnr);
        dest.writeParcelable(this.rule, flags);
        dest.writeByte(this.timeInvalidate ? (byte) 1 : (byte) 0);
        dest.writeString(this.supplierTel);
        dest.writeString(this.totalPrice);
        dest.writeString(this.totalTax);
        dest.writeByte(this.onlineCheckIn ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.checkInAirlines);
    }

    /**
     * Mirrors writeToParcel step for step. steps is rebuilt through Flight.CREATOR and rule
     * through RuleList's class loader, and any non-zero byte reads as true. A list written as null
     * comes back as null.
     */
    protected SupplierOrderDetail(Parcel in) {
        this.otaType = in.readString();
        this.otaCode = in.readString();
        this.otaName = in.readString();
        this.fare = in.readString();
        this.orderNo = in.readString();
        this.termUrl = in.readString();
        this.otaHomepage = in.readString();
        this.baggage = in.readString();
        this.tripType = in.readString();
        this.icons = in.createStringArrayList();
        this.steps = in.createTypedArrayList(Flight.CREATOR);
        this.itemId = in.readString();
        this.canApply = in.readString();
        this.canAutoRefund = in.readByte() != 0;
        this.pnr = in.readString();
        this.rule = in.readParcelable(RuleList.class.getClassLoader());
        this.timeInvalidate = in.readByte() != 0;
        this.supplierTel = in.readString();
        this.totalPrice = in.readString();
        this.totalTax = in.readString();
        this.onlineCheckIn = in.readByte() != 0;
        this.checkInAirlines = in.createStringArrayList();
    }

    public static final Creator<SupplierOrderDetail> CREATOR = new Creator<SupplierOrderDetail>() {
        @Override
        public SupplierOrderDetail createFromParcel(Parcel source) {
            return new SupplierOrderDetail(source);
        }

        @Override
        public SupplierOrderDetail[] newArray(int size) {
            return new SupplierOrderDetail[size];
        }
    };
}
