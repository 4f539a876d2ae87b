/*
 * Holds one coupon record of an order detail, with Chinese and English name, intro and rule texts,
 * three prices, a status and a list of product entries, and lets it be passed between Android
 * components as a Parcelable. writeToParcel and the protected Parcel constructor must visit the
 * fields in exactly the same order and with matching types, because a Parcel carries no field
 * names. The nested product entries are Serializable rather than Parcelable, so the products list
 * travels through Parcel.writeList and is rebuilt with Java serialization. Every object reachable
 * from those entries, including the Object-typed fields, must therefore be serializable at run
 * time.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder: apart from the Parcelable methods, every member is a field with a getter and
 * setter, and no method checks or converts values.
 */
public class OrderDetailCouponResponse extends BaseModel implements Parcelable {

    /**
     * Identifier and creation time are kept as strings exactly as assigned; nothing here parses
     * createAt into a date.
     */
    private String id;
    private String createAt;
    private String parcelId;
    private String nameZh;
    private String nameEn;
    private String introZh;
    private String introEn;
    private String productId;
    /**
     * The three prices are doubles parceled with writeDouble, so they keep full precision across
     * the Parcel round trip; no method relates price, salePrice and originPrice to each other.
     */
    private double price;
    private double salePrice;
    private double originPrice;
    private String ruleZh;
    private String ruleEn;
    private String note;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Declared after the note accessors but still part of the parceled state: writeToParcel writes
     * status and productType right after note, and the reader must read them at that same place.
     */
    private String status;

    private String productType;
    /**
     * Flat list of product identifiers, parceled with writeStringList; it is separate from
     * products and nothing keeps the two lists in step.
     */
    private List<String> productIds;
    /**
     * Product entries parceled through writeList, which serializes each ProductsBean because the
     * class is Serializable.
     */
    private List<ProductsBean> products;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getParcelId() {
        return parcelId;
    }

    public void setParcelId(String parcelId) {
        this.parcelId = parcelId;
    }

    public String getNameZh() {
        return nameZh;
    }

    public void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getIntroZh() {
        return introZh;
    }

    public void setIntroZh(String introZh) {
        this.introZh = introZh;
    }

    public String getIntroEn() {
        return introEn;
    }

    public void setIntroEn(String introEn) {
        this.introEn = introEn;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public String getRuleZh() {
        return ruleZh;
    }

    public void setRuleZh(String ruleZh) {
        this.ruleZh = ruleZh;
    }

    public String getRuleEn() {
        return ruleEn;
    }

    public void setRuleEn(String ruleEn) {
        this.ruleEn = ruleEn;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * One coupon or promotion entry attached to the coupon record. It implements Serializable
     * instead of Parcelable, so when the outer object is parceled each entry is written with Java
     * serialization. That requires every field value, the lists themselves and the nested
     * CouponDisplaysBean objects to be serializable; otherwise writing throws a runtime exception.
     */
    public static class ProductsBean implements Serializable {

        private String couponId;
        private String couponName;
        private String promotionId;
        private String promotionName;
        private String businessType;
        private String comboCode;
        private String description;
        /**
         * tags, productStartDate, productEndDate and flightCouponConstraints are typed Object, so
         * they hold whatever value is assigned; for parceling to succeed, each assigned value must
         * be serializable or null.
         */
        private Object tags;
        private String issueDate;
        private String issueEnd;
        private String effectiveDate;
        private String effectiveEnd;
        private Object productStartDate;
        private Object productEndDate;
        private int maxEffectiveDates;
        /**
         * discountType is a free string, while discountValue, discountPercentage, minimalPurchase
         * and highestDiscountValue are whole ints; no method in this class combines them into a
         * discount amount.
         */
        private String discountType;
        private int discountValue;
        private int discountPercentage;
        private int minimalPurchase;
        /**
         * Flag fields default to false and count fields to 0 when never set, so an absent value
         * cannot be told apart from an explicit false or zero.
         */
        private boolean fixedEffectiveTime;
        private boolean limitedDiscount;
        private boolean limitedSupply;
        private boolean limitedPassengerUsage;
        private boolean limitedContactUsage;
        private boolean activationRequired;
        private boolean exhausted;
        private int totalNumber;
        private int highestDiscountValue;
        private int minimalCustomers;
        /**
         * dayAway is kept as a string, not a number.
         */
        private String dayAway;
        private Object flightCouponConstraints;
        private int resultCode;
        private List<String> sources;
        /**
         * The element type is left open as List<?>, so the setter accepts a list of any element
         * type.
         */
        private List<?> hotelCouponConstraints;
        /**
         * Display texts for this entry, one CouponDisplaysBean per stored lang value; nothing here
         * checks that each language appears only once.
         */
        private List<CouponDisplaysBean> couponDisplays;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getComboCode() {
            return comboCode;
        }

        public void setComboCode(String comboCode) {
            this.comboCode = comboCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Object getTags() {
            return tags;
        }

        public void setTags(Object tags) {
            this.tags = tags;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }

        public String getIssueEnd() {
            return issueEnd;
        }

        public void setIssueEnd(String issueEnd) {
            this.issueEnd = issueEnd;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public String getEffectiveEnd() {
            return effectiveEnd;
        }

        public void setEffectiveEnd(String effectiveEnd) {
            this.effectiveEnd = effectiveEnd;
        }

        public Object getProductStartDate() {
            return productStartDate;
        }

        public void setProductStartDate(Object productStartDate) {
            this.productStartDate = productStartDate;
        }

        public Object getProductEndDate() {
            return productEndDate;
        }

        public void setProductEndDate(Object productEndDate) {
            this.productEndDate = productEndDate;
        }

        public int getMaxEffectiveDates() {
            return maxEffectiveDates;
        }

        public void setMaxEffectiveDates(int maxEffectiveDates) {
            this.maxEffectiveDates = maxEffectiveDates;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public int getDiscountValue() {
            return discountValue;
        }

        public void setDiscountValue(int discountValue) {
            this.discountValue = discountValue;
        }

        public int getDiscountPercentage() {
            return discountPercentage;
        }

        public void setDiscountPercentage(int discountPercentage) {
            this.discountPercentage = discountPercentage;
        }

        public int getMinimalPurchase() {
            return minimalPurchase;
        }

        public void setMinimalPurchase(int minimalPurchase) {
            this.minimalPurchase = minimalPurchase;
        }

        public boolean isFixedEffectiveTime() {
            return fixedEffectiveTime;
        }

        public void setFixedEffectiveTime(boolean fixedEffectiveTime) {
            this.fixedEffectiveTime = fixedEffectiveTime;
        }

        public boolean isLimitedDiscount() {
            return limitedDiscount;
        }

        public void setLimitedDiscount(boolean limitedDiscount) {
            this.limitedDiscount = limitedDiscount;
        }

        public boolean isLimitedSupply() {
            return limitedSupply;
        }

        public void setLimitedSupply(boolean limitedSupply) {
            this.limitedSupply = limitedSupply;
        }

        public boolean isLimitedPassengerUsage() {
            return limitedPassengerUsage;
        }

        public void setLimitedPassengerUsage(boolean limitedPassengerUsage) {
            this.limitedPassengerUsage = limitedPassengerUsage;
        }

        public boolean isLimitedContactUsage() {
            return limitedContactUsage;
        }

        public void setLimitedContactUsage(boolean limitedContactUsage) {
            this.limitedContactUsage = limitedContactUsage;
        }

        public boolean isActivationRequired() {
            return activationRequired;
        }

        public void setActivationRequired(boolean activationRequired) {
            this.activationRequired = activationRequired;
        }

        public boolean isExhausted() {
            return exhausted;
        }

        public void setExhausted(boolean exhausted) {
            this.exhausted = exhausted;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        public int getHighestDiscountValue() {
            return highestDiscountValue;
        }

        public void setHighestDiscountValue(int highestDiscountValue) {
            this.highestDiscountValue = highestDiscountValue;
        }

        public int getMinimalCustomers() {
            return minimalCustomers;
        }

        public void setMinimalCustomers(int minimalCustomers) {
            this.minimalCustomers = minimalCustomers;
        }

        public String getDayAway() {
            return dayAway;
        }

        public void setDayAway(String dayAway) {
            this.dayAway = dayAway;
        }

        public Object getFlightCouponConstraints() {
            return flightCouponConstraints;
        }

        public void setFlightCouponConstraints(Object flightCouponConstraints) {
            this.flightCouponConstraints = flightCouponConstraints;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public List<String> getSources() {
            return sources;
        }

        public void setSources(List<String> sources) {
            this.sources = sources;
        }

        public List<?> getHotelCouponConstraints() {
            return hotelCouponConstraints;
        }

        public void setHotelCouponConstraints(List<?> hotelCouponConstraints) {
            this.hotelCouponConstraints = hotelCouponConstraints;
        }

        public List<CouponDisplaysBean> getCouponDisplays() {
            return couponDisplays;
        }

        public void setCouponDisplays(List<CouponDisplaysBean> couponDisplays) {
            this.couponDisplays = couponDisplays;
        }

        /**
         * Display name and description for one language code; it is Serializable so it can be
         * written along with its parent ProductsBean.
         */
        public static class CouponDisplaysBean implements Serializable {

            private String displayName;
            private String displayDescription;
            private String lang;

            public String getDisplayName() {
                return displayName;
            }

            public void setDisplayName(String displayName) {
                this.displayName = displayName;
            }

            public String getDisplayDescription() {
                return displayDescription;
            }

            public void setDisplayDescription(String displayDescription) {
                this.displayDescription = displayDescription;
            }

            public String getLang() {
                return lang;
            }

            public void setLang(String lang) {
                this.lang = lang;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the wire format: id, createAt, price, then the remaining strings
        // and doubles, the string list, and finally the product list. Changing it here without the
        // same change in the Parcel constructor shifts every later read onto the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.createAt);
        // price is written third, ahead of parcelId, unlike the field declaration order; the
        // reader mirrors this exactly.
        dest.writeDouble(this.price);
        dest.writeString(this.parcelId);
        dest.writeString(this.nameZh);
        dest.writeString(this.nameEn);
        dest.writeString(this.introZh);
        dest.writeString(this.introEn);
        dest.writeString(this.productId);
        dest.writeDouble(this.salePrice);
        dest.writeDouble(this.originPrice);
        dest.writeString(this.ruleZh);
        dest.writeString(this.ruleEn);
        dest.writeString(this.note);
        dest.writeString(this.status);
        dest.writeString(this.productType);
        // writeStringList and writeList both accept a null list, so these two fields may be null
        // when writing.
        dest.writeStringList(this.productIds);
        dest.writeList(this.products);
    }

    /**
     * The no-argument constructor leaves every field at its default (null, 0.0 or false) for code
     * that fills the object through setters.
     */
    public OrderDetailCouponResponse() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; it is protected and is reached
     * through CREATOR.createFromParcel.
     */
    protected OrderDetailCouponResponse(Parcel in) {
        this.id = in.readString();
        this.createAt = in.readString();
        // This readDouble matches the writeDouble of price, which was placed right after createAt.
        this.price = in.readDouble();
        this.parcelId = in.readString();
        this.nameZh = in.readString();
        this.nameEn = in.readString();
        this.introZh = in.readString();
        this.introEn = in.readString();
        this.productId = in.readString();
        this.salePrice = in.readDouble();
        this.originPrice = in.readDouble();
        this.ruleZh = in.readString();
        this.ruleEn = in.readString();
        this.note = in.readString();
        this.status = in.readString();
        this.productType = in.readString();
        // createStringArrayList builds a new ArrayList of strings, or returns null when a null
        // list was written.
        this.productIds = in.createStringArrayList();
        // readList fills an existing list rather than returning one, so the list is allocated
        // first; without it readList would throw NullPointerException. The ProductsBean class
        // loader is passed so that stored element classes can be resolved.
        this.products = new ArrayList<ProductsBean>();
        in.readList(this.products, OrderDetailCouponResponse.ProductsBean.class.getClassLoader());
    }

    /**
     * Static CREATOR field required by the Parcelable contract; Android looks it up to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<OrderDetailCouponResponse> CREATOR = new Parcelable.Creator<OrderDetailCouponResponse>() {
        @Override
        public OrderDetailCouponResponse createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields in the order they
            // were written.
            return new OrderDetailCouponResponse(source);
        }

        @Override
        public OrderDetailCouponResponse[] newArray(int size) {
            // Allocates a typed array of the requested size, with every slot null.
            return new OrderDetailCouponResponse[size];
        }
    };
}
