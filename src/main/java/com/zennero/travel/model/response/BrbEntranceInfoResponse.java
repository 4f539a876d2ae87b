/*
 * Carries a bookable flag and a list of product offers, and lets the response and each offer
 * travel through an Android Parcel. Each offer holds prices, currency fields, a bag coverage count
 * and a short description. The outer writeToParcel stores the flag as one byte and the list with a
 * class name per element, and the Parcel constructor reads them in the same order. Each
 * BrbProductListBean flattens its nine fields in a fixed order that its own Parcel constructor
 * mirrors.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BrbEntranceInfoResponse extends ResponseModel implements Parcelable {
    private boolean openToBook;
    private List<BrbProductListBean> brbProductList;

    public boolean isOpenToBook() {
        return openToBook;
    }

    public void setOpenToBook(boolean openToBook) {
        this.openToBook = openToBook;
    }

    public List<BrbProductListBean> getBrbProductList() {
        return brbProductList;
    }

    public void setBrbProductList(List<BrbProductListBean> brbProductList) {
        this.brbProductList = brbProductList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isOpenToBook() ? (byte) 1 : (byte) 0);
        // writeList records each element with its class name, so the reader must supply a class
        // loader that can find BrbProductListBean.
        dest.writeList(this.brbProductList);
    }

    /**
     * This is the only constructor in this class; it is protected and reached through CREATOR.
     */
    protected BrbEntranceInfoResponse(Parcel in) {
        this.openToBook = in.readByte() != 0;
        // readList appends into an existing list, so a fresh ArrayList is created first. A list
        // written as null has a count of -1, so it comes back here as an empty list rather than
        // null.
        this.brbProductList = new ArrayList<>();
        in.readList(this.brbProductList, BrbProductListBean.class.getClassLoader());
    }

    public static final Creator<BrbEntranceInfoResponse> CREATOR = new Creator<BrbEntranceInfoResponse>() {
        @Override
        public BrbEntranceInfoResponse createFromParcel(Parcel source) {
            return new BrbEntranceInfoResponse(source);
        }

        @Override
        public BrbEntranceInfoResponse[] newArray(int size) {
            return new BrbEntranceInfoResponse[size];
        }
    };

    /**
     * One offer, holding codes, names and description as strings, productPrice and cnyProductPrice
     * as doubles, and bagCoverage as an int.
     */
    public static class BrbProductListBean implements Parcelable {
        private String productCode;
        private String productName;
        private double productPrice;
        private String currencyCode;
        private String currencySymbol;
        private String currencyName;
        private int bagCoverage;
        private String shortDescription;
        private double cnyProductPrice;

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public String getCurrencyName() {
            return currencyName;
        }

        public void setCurrencyName(String currencyName) {
            this.currencyName = currencyName;
        }

        public int getBagCoverage() {
            return bagCoverage;
        }

        public void setBagCoverage(int bagCoverage) {
            this.bagCoverage = bagCoverage;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public double getCnyProductPrice() {
            return cnyProductPrice;
        }

        public void setCnyProductPrice(double cnyProductPrice) {
            this.cnyProductPrice = cnyProductPrice;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.productCode);
            dest.writeString(this.productName);
            dest.writeDouble(this.productPrice);
            dest.writeString(this.currencyCode);
            dest.writeString(this.currencySymbol);
            dest.writeString(this.currencyName);
            dest.writeInt(this.bagCoverage);
            dest.writeString(this.shortDescription);
            dest.writeDouble(this.cnyProductPrice);
        }

        /**
         * Mirrors writeToParcel exactly: string, string, double, three strings, int, string,
         * double.
         */
        protected BrbProductListBean(Parcel in) {
            this.productCode = in.readString();
            this.productName = in.readString();
            this.productPrice = in.readDouble();
            this.currencyCode = in.readString();
            this.currencySymbol = in.readString();
            this.currencyName = in.readString();
            this.bagCoverage = in.readInt();
            this.shortDescription = in.readString();
            this.cnyProductPrice = in.readDouble();
        }

        /**
         * readList looks up this object by reflection when it meets this class name in the parcel;
         * typed reads of this type use it as well.
         */
        public static final Creator<BrbProductListBean> CREATOR = new Creator<BrbProductListBean>() {
            @Override
            public BrbProductListBean createFromParcel(Parcel source) {
                return new BrbProductListBean(source);
            }

            @Override
            public BrbProductListBean[] newArray(int size) {
                return new BrbProductListBean[size];
            }
        };
    }
}
