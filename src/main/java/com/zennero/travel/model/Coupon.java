/*
 * Coupon is a Parcelable model of a coupon: its ids, its texts, its date strings, its discount
 * amounts and limits, and its status. The status predicates and isCashCoupon compare fields
 * against the string constants the class declares. Discount amounts are stored as doubles but read
 * back as truncated ints. Equality and hashing depend only on couponId. Fields are written to the
 * Parcel and read back from it in one matching order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {
    public final static String SPECIFIED_FLIGHTS = "SPECIFIED_FLIGHTS";
    public final static String FLIGHTS = "FLIGHTS";
    public final static String FLIGHTS_ONLY = "FLIGHTS_ONLY";
    public final static String INTERNATIONAL_FLIGHTS = "INTERNATIONAL_FLIGHTS";
    public final static String HOTEL = "HOTEL";
    public final static String SPECIFIED_HOTEL = "SPECIFIED_HOTEL";
    public final static String HOTEL_ONLY = "HOTEL_ONLY";
    public final static String GENERAL = "GENERAL";
    public final static String ANY = "ANY";


    /**
     * Discount kinds; discountType defaults to CASH_COUPON, which is what isCashCoupon checks for.
     */
    public final static String PERCENTAGE_COUPON = "PERCENTAGE_COUPON";
    public final static String CASH_COUPON = "CASH_COUPON";
    /**
     * Status values; isActive, isExpire and isUsed compare status against READY, EXPIRED and USED
     * respectively.
     */
    public final static String LOCKED = "LOCKED";
    public final static String READY = "READY";
    public final static String EXPIRED = "EXPIRED";
    public final static String NOT_READY = "NOT_READY";
    public final static String USED = "USED";

    private String couponId;
    private int highestDiscountValueNew;
    private int minimalPurchaseNew;
    private String currencyPreferred;
    private String symbolPreferred;
    private int pricePreferred;
    private String couponAssignmentId;
    /**
     * Starts as an empty string, so a freshly constructed coupon never returns null here, though
     * setBusinessType or a parcel read can still store null.
     */
    private String businessType = "";
    private String comboCode;
    private String name;
    private String description;
    private String displayName;
    private String displayDescription;
    private String effectiveDate;
    private String effectiveEnd;
    private String productStartDate;
    private String productEndDate;
    /**
     * Defaults to an empty string for the same reason as businessType.
     */
    private String instruction = "";
    private String type;
    /**
     * The amount fields below are doubles internally, but their getters cast to int, and setters
     * that take an int widen it back.
     */
    private double discountValue;
    private double discountPercentage;
    /**
     * With this default, a new coupon reports isCashCoupon() true until discountType is replaced.
     */
    private String discountType = CASH_COUPON;
    private double minimalPurchase;
    private boolean limitedUsage;
    private boolean limitedDiscount;
    private double highestDiscountValue;
    private String status;
    private String issueDate;
    private boolean expiring;

    public int getHighestDiscountValueNew() {
        return highestDiscountValueNew;
    }

    public void setHighestDiscountValueNew(final int highestDiscountValueNew) {
        this.highestDiscountValueNew = highestDiscountValueNew;
    }

    public int getMinimalPurchaseNew() {
        return minimalPurchaseNew;
    }

    public void setMinimalPurchaseNew(final int minimalPurchaseNew) {
        this.minimalPurchaseNew = minimalPurchaseNew;
    }

    public String getCurrencyPreferred() {
        return currencyPreferred;
    }

    public void setCurrencyPreferred(final String currencyPreferred) {
        this.currencyPreferred = currencyPreferred;
    }

    public String getSymbolPreferred() {
        return symbolPreferred;
    }

    public void setSymbolPreferred(final String symbolPreferred) {
        this.symbolPreferred = symbolPreferred;
    }

    public int getPricePreferred() {
        return pricePreferred;
    }

    public void setPricePreferred(final int pricePreferred) {
        this.pricePreferred = pricePreferred;
    }

    public String getCouponAssignmentId() {
        return couponAssignmentId;
    }

    public Coupon() {
    }

    /**
     * Read order must mirror writeToParcel field for field; booleans come back from a single byte,
     * where any non-zero value is true.
     */
    protected Coupon(Parcel in) {
        this.couponId = in.readString();
        this.highestDiscountValueNew = in.readInt();
        this.minimalPurchaseNew = in.readInt();
        this.currencyPreferred = in.readString();
        this.symbolPreferred = in.readString();
        this.pricePreferred = in.readInt();
        this.couponAssignmentId = in.readString();
        this.businessType = in.readString();
        this.comboCode = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.displayName = in.readString();
        this.displayDescription = in.readString();
        this.effectiveDate = in.readString();
        this.effectiveEnd = in.readString();
        this.productStartDate = in.readString();
        this.productEndDate = in.readString();
        this.instruction = in.readString();
        this.type = in.readString();
        this.discountValue = in.readDouble();
        this.discountPercentage = in.readDouble();
        this.discountType = in.readString();
        this.minimalPurchase = in.readDouble();
        this.limitedUsage = in.readByte() != 0;
        this.limitedDiscount = in.readByte() != 0;
        this.highestDiscountValue = in.readDouble();
        this.status = in.readString();
        this.issueDate = in.readString();
        this.expiring = in.readByte() != 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    public String getInstruction() {
        return instruction;
    }

    public String getType() {
        return type;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    /**
     * Calling equals on the constant means a null discountType gives false instead of throwing.
     */
    public boolean isCashCoupon() {
        return CASH_COUPON.equals(discountType);
    }

    public boolean isLimitedDiscount() {
        return limitedDiscount;
    }

    /**
     * The cast truncates toward zero, e.g. 49.99 becomes 49 and -2.7 becomes -2.
     */
    public int getHighestDiscountValue() {
        return (int) highestDiscountValue;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(final String couponId) {
        this.couponId = couponId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(final String businessType) {
        this.businessType = businessType;
    }

    public String getComboCode() {
        return comboCode;
    }

    public void setComboCode(final String comboCode) {
        this.comboCode = comboCode;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayDescription() {
        return displayDescription;
    }

    public void setDisplayDescription(final String displayDescription) {
        this.displayDescription = displayDescription;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(final String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getEffectiveEnd() {
        return effectiveEnd;
    }

    public void setEffectiveEnd(final String effectiveEnd) {
        this.effectiveEnd = effectiveEnd;
    }

    public String getProductStartDate() {
        return productStartDate;
    }

    public void setProductStartDate(final String productStartDate) {
        this.productStartDate = productStartDate;
    }

    public String getProductEndDate() {
        return productEndDate;
    }

    public void setProductEndDate(final String productEndDate) {
        this.productEndDate = productEndDate;
    }

    /**
     * Truncates like getHighestDiscountValue, so 12.9 is reported as 12.
     */
    public int getDiscountValue() {
        return (int)discountValue;
    }

    public void setDiscountValue(final int discountValue) {
        this.discountValue = discountValue;
    }

    /**
     * Truncated the same way; a stored 99.5 is reported as 99.
     */
    public int getMinimalPurchase() {
        return (int) minimalPurchase;
    }

    public void setMinimalPurchase(final int minimalPurchase) {
        this.minimalPurchase = minimalPurchase;
    }

    public boolean isLimitedUsage() {
        return limitedUsage;
    }

    public void setLimitedUsage(final boolean limitedUsage) {
        this.limitedUsage = limitedUsage;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only the READY status counts as active; null or any other status gives false.
     */
    public boolean isActive() {
        return READY.equals(status);
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(final String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * The expiring flag is stored on its own and is not derived from status or any date field.
     */
    public boolean isExpiring() {
        return expiring;
    }

    public boolean isExpire() {
        return EXPIRED.equals(status);
    }

    public boolean isUsed() {
        return USED.equals(status);
    }

    public void setExpiring(boolean expiring) {
        this.expiring = expiring;
    }

    /**
     * Two coupons are equal when their couponId strings are equal, whatever their other fields
     * hold; this coupon's couponId must be non-null once the identity check fails.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Coupon)) return false;
        Coupon coupon = (Coupon) obj;
        return this.couponId.equals(coupon.couponId);
    }

    /**
     * Consistent with equals since both use only couponId; changing couponId while the coupon sits
     * in a hash set or map breaks lookups.
     */
    @Override
    public int hashCode() {
        return this.couponId.hashCode();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeInt(this.highestDiscountValueNew);
        dest.writeInt(this.minimalPurchaseNew);
        dest.writeString(this.currencyPreferred);
        dest.writeString(this.symbolPreferred);
        dest.writeInt(this.pricePreferred);
        dest.writeString(this.couponAssignmentId);
        dest.writeString(this.businessType);
        dest.writeString(this.comboCode);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.displayName);
        dest.writeString(this.displayDescription);
        dest.writeString(this.effectiveDate);
        dest.writeString(this.effectiveEnd);
        dest.writeString(this.productStartDate);
        dest.writeString(this.productEndDate);
        dest.writeString(this.instruction);
        dest.writeString(this.type);
        dest.writeDouble(this.discountValue);
        dest.writeDouble(this.discountPercentage);
        dest.writeString(this.discountType);
        dest.writeDouble(this.minimalPurchase);
        dest.writeByte(this.limitedUsage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.limitedDiscount ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.highestDiscountValue);
        dest.writeString(this.status);
        dest.writeString(this.issueDate);
        dest.writeByte(this.expiring ? (byte) 1 : (byte) 0);
    }
}
