/*
 * Response from creating an order: order number, coupon discount, amount to pay and total price,
 * passable between Android components as a Parcelable. The prices are boxed Floats, so each may be
 * null. writeToParcel and the Parcel constructor must keep the same field order, and only these
 * four fields are written.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOrderResponse extends ResponseModel implements Parcelable{
    private Float couponPrice;
    private String orderNo;
    private Float payFee;
    private Float totalPrice;

    public CreateOrderResponse() {

    }

    /**
     * The reads follow the write order in writeToParcel exactly. Reordering either side would put,
     * for example, payFee's value into couponPrice.
     */
    protected CreateOrderResponse(Parcel in) {
        // readValue, paired with writeValue, keeps a null Float as null instead of failing the way
        // a primitive read would.
        couponPrice = (Float) in.readValue(Float.class.getClassLoader());
        orderNo = in.readString();
        payFee = (Float) in.readValue(Float.class.getClassLoader());
        totalPrice = (Float) in.readValue(Float.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel, so the field must be
     * public, static and named exactly CREATOR.
     */
    public static final Creator<CreateOrderResponse> CREATOR = new Creator<CreateOrderResponse>() {
        @Override
        public CreateOrderResponse createFromParcel(Parcel in) {
            return new CreateOrderResponse(in);
        }

        @Override
        public CreateOrderResponse[] newArray(int size) {
            return new CreateOrderResponse[size];
        }
    };

    public Float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Float getPayFee() {
        return payFee;
    }

    public void setPayFee(Float payFee) {
        this.payFee = payFee;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(couponPrice);
        dest.writeString(orderNo);
        dest.writeValue(payFee);
        dest.writeValue(totalPrice);
    }

}
