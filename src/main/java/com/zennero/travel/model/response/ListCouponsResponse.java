/*
 * Carries one page of coupons together with the total coupon count and total page count, and can
 * be passed in a Parcel. writeToParcel and the Parcel constructor must keep the same fields in the
 * same order: two ints, then the list. Only these three fields go into the parcel.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.Coupon;

import java.util.ArrayList;
import java.util.List;

public class ListCouponsResponse extends ResponseModel implements Parcelable {
    private int totalNumber;
    private int totalPageNumber;
    private List<Coupon> couponList;

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getTotalPageNumber() {
        return totalPageNumber;
    }

    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }

    public ListCouponsResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalNumber);
        dest.writeInt(this.totalPageNumber);
        // writeList writes each element along with its type, so every element must be a value that
        // Parcel can write.
        dest.writeList(this.couponList);
    }

    protected ListCouponsResponse(Parcel in) {
        this.totalNumber = in.readInt();
        this.totalPageNumber = in.readInt();
        // The list is created first because readList fills an existing list rather than returning
        // one. Coupon's class loader lets the parcel rebuild Coupon elements.
        this.couponList = new ArrayList<Coupon>();
        in.readList(this.couponList, Coupon.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the written contents hold no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<ListCouponsResponse> CREATOR = new Parcelable.Creator<ListCouponsResponse>() {
        @Override
        public ListCouponsResponse createFromParcel(Parcel source) {
            return new ListCouponsResponse(source);
        }

        @Override
        public ListCouponsResponse[] newArray(int size) {
            return new ListCouponsResponse[size];
        }
    };
}
