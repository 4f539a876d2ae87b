/*
 * Holds a list of order records and carries it through an Android Parcel. Each
 * StructureProductsBean describes one order with identifiers, a creation date, a status code and
 * name, a flight number, three prices with currency codes, and source, business, module and
 * product type labels. The outer class writes the list with class names through writeList and
 * reads it back into its pre-created ArrayList. Each bean flattens its eighteen fields in a fixed
 * order, and its Parcel constructor reads them back in that same order.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BrbOrderListDetailMajorProduct implements Parcelable {

    /**
     * Starts as an empty ArrayList, so the getter returns a list before any setter runs and the
     * Parcel constructor has a list to read into. setStructureProducts can still replace it with
     * null.
     */
    private List<StructureProductsBean> structureProducts = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its class name, so the reader below must pass a class
        // loader that can resolve StructureProductsBean.
        dest.writeList(this.structureProducts);
    }

    /**
     * Field initializers run before this body, so structureProducts is already an empty list when
     * readList appends the parceled entries to it. A list written as null therefore comes back
     * empty rather than null.
     */
    protected BrbOrderListDetailMajorProduct(Parcel in) {
        in.readList(this.structureProducts, StructureProductsBean.class.getClassLoader());
    }

    /**
     * Callers unparcel through this object; the protected constructor is the only constructor in
     * this class.
     */
    public static final Creator<BrbOrderListDetailMajorProduct> CREATOR = new Creator<BrbOrderListDetailMajorProduct>() {
        @Override
        public BrbOrderListDetailMajorProduct createFromParcel(Parcel source) {
            return new BrbOrderListDetailMajorProduct(source);
        }

        @Override
        public BrbOrderListDetailMajorProduct[] newArray(int size) {
            return new BrbOrderListDetailMajorProduct[size];
        }
    };

    public List<StructureProductsBean> getStructureProducts() {
        return structureProducts;
    }

    public void setStructureProducts(List<StructureProductsBean> structureProducts) {
        this.structureProducts = structureProducts;
    }

    /**
     * One order entry. Every text field, including createDate and orderStatus, is kept as an
     * unparsed String, and the three prices are doubles.
     */
    public static class StructureProductsBean implements Parcelable {
        /**
         * comboOrderId and brbOrderId are separate string identifiers; nothing in this class links
         * or checks them.
         */
        private String comboOrderId;
        private String brbOrderId;
        private String createDate;
        private String orderStatus;
        private String orderStatusName;
        private String optFlightNo;
        private String metaOrderNum;
        /**
         * The three prices are doubles, so a decimal amount such as 0.1 is stored as the nearest
         * binary value. writeDouble and readDouble carry that value through unchanged.
         */
        private double actualOrderPrice;
        private String actualCurrencyCode;
        private String currencyCode;
        private double orderPrice;
        private double cnyOrderPrice;
        private String sourceType;
        private String business;
        private String module;
        private String moduleZH;
        private String moduleEN;
        private String productType;

        public String getComboOrderId() {
            return comboOrderId;
        }

        public void setComboOrderId(String comboOrderId) {
            this.comboOrderId = comboOrderId;
        }

        public String getBrbOrderId() {
            return brbOrderId;
        }

        public void setBrbOrderId(String brbOrderId) {
            this.brbOrderId = brbOrderId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public String getOptFlightNo() {
            return optFlightNo;
        }

        public void setOptFlightNo(String optFlightNo) {
            this.optFlightNo = optFlightNo;
        }

        public String getMetaOrderNum() {
            return metaOrderNum;
        }

        public void setMetaOrderNum(String metaOrderNum) {
            this.metaOrderNum = metaOrderNum;
        }

        public double getActualOrderPrice() {
            return actualOrderPrice;
        }

        public void setActualOrderPrice(double actualOrderPrice) {
            this.actualOrderPrice = actualOrderPrice;
        }

        public String getActualCurrencyCode() {
            return actualCurrencyCode;
        }

        public void setActualCurrencyCode(String actualCurrencyCode) {
            this.actualCurrencyCode = actualCurrencyCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public double getCnyOrderPrice() {
            return cnyOrderPrice;
        }

        public void setCnyOrderPrice(double cnyOrderPrice) {
            this.cnyOrderPrice = cnyOrderPrice;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getModuleZH() {
            return moduleZH;
        }

        public void setModuleZH(String moduleZH) {
            this.moduleZH = moduleZH;
        }

        public String getModuleEN() {
            return moduleEN;
        }

        public void setModuleEN(String moduleEN) {
            this.moduleEN = moduleEN;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comboOrderId);
            dest.writeString(this.brbOrderId);
            dest.writeString(this.createDate);
            dest.writeString(this.orderStatus);
            dest.writeString(this.orderStatusName);
            dest.writeString(this.optFlightNo);
            dest.writeString(this.metaOrderNum);
            dest.writeDouble(this.actualOrderPrice);
            dest.writeString(this.actualCurrencyCode);
            dest.writeString(this.currencyCode);
            dest.writeDouble(this.orderPrice);
            dest.writeDouble(this.cnyOrderPrice);
            dest.writeString(this.sourceType);
            dest.writeString(this.business);
            dest.writeString(this.module);
            dest.writeString(this.moduleZH);
            dest.writeString(this.moduleEN);
            dest.writeString(this.productType);
        }

        /**
         * Reads back the sequence written by writeToParcel; values 8, 11 and 12 (actualOrderPrice,
         * orderPrice, cnyOrderPrice) are the doubles.
         */
        protected StructureProductsBean(Parcel in) {
            this.comboOrderId = in.readString();
            this.brbOrderId = in.readString();
            this.createDate = in.readString();
            this.orderStatus = in.readString();
            this.orderStatusName = in.readString();
            this.optFlightNo = in.readString();
            this.metaOrderNum = in.readString();
            this.actualOrderPrice = in.readDouble();
            this.actualCurrencyCode = in.readString();
            this.currencyCode = in.readString();
            this.orderPrice = in.readDouble();
            this.cnyOrderPrice = in.readDouble();
            this.sourceType = in.readString();
            this.business = in.readString();
            this.module = in.readString();
            this.moduleZH = in.readString();
            this.moduleEN = in.readString();
            this.productType = in.readString();
        }

        /**
         * readList finds this object by reflection when it meets this class name, and typed reads
         * of the bean can use it too.
         */
        public static final Creator<StructureProductsBean> CREATOR = new Creator<StructureProductsBean>() {
            @Override
            public StructureProductsBean createFromParcel(Parcel source) {
                return new StructureProductsBean(source);
            }

            @Override
            public StructureProductsBean[] newArray(int size) {
                return new StructureProductsBean[size];
            }
        };
    }
}
