/*
 * Carries the result of creating an order: coupon and total prices, the amount to pay, a
 * kopuStatus flag, an order number, a remaining-time count, and a nested ResultEntity holding a
 * comboOrderId. The outer class and ResultEntity both implement Parcelable. The outer
 * writeToParcel writes its six simple fields in order and then the nested entity with its class
 * name, and the Parcel constructor reads them back in that same order.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateOrderResponse extends ResponseModel implements Parcelable {
    private double couponPrice;
    private boolean kopuStatus;
    private String orderNo;
    private double payFee;
    /**
     * remainTime is a plain int; this class does not fix its unit.
     */
    private int remainTime;
    private double totalPrice;
    private ResultEntity result;

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public boolean isKopuStatus() {
        return kopuStatus;
    }

    public void setKopuStatus(boolean kopuStatus) {
        this.kopuStatus = kopuStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getPayFee() {
        return payFee;
    }

    public void setPayFee(double payFee) {
        this.payFee = payFee;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is double, byte, string, double, int, double, then the nested parcelable; the
        // constructor below must match it field for field.
        dest.writeDouble(this.couponPrice);
        // Stored as 1 or 0; any nonzero byte reads back as true.
        dest.writeByte(this.kopuStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.orderNo);
        dest.writeDouble(this.payFee);
        dest.writeInt(this.remainTime);
        dest.writeDouble(this.totalPrice);
        // writeParcelable writes the class name first, and a null result is written in a form that
        // makes readParcelable return null.
        dest.writeParcelable(this.result, flags);
    }

    /**
     * Public no-argument constructor, alongside the Parcel one, for building an instance directly.
     */
    public CreateOrderResponse() {
    }

    protected CreateOrderResponse(Parcel in) {
        this.couponPrice = in.readDouble();
        this.kopuStatus = in.readByte() != 0;
        this.orderNo = in.readString();
        this.payFee = in.readDouble();
        this.remainTime = in.readInt();
        this.totalPrice = in.readDouble();
        // The class loader of ResultEntity lets readParcelable resolve the class name written by
        // writeParcelable.
        this.result = in.readParcelable(ResultEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<CreateOrderResponse> CREATOR = new Parcelable.Creator<CreateOrderResponse>() {
        @Override
        public CreateOrderResponse createFromParcel(Parcel source) {
            return new CreateOrderResponse(source);
        }

        @Override
        public CreateOrderResponse[] newArray(int size) {
            return new CreateOrderResponse[size];
        }
    };

    /**
     * Static nested holder for the comboOrderId string, with its own parcel support that the outer
     * class uses.
     */
    public static class ResultEntity implements Parcelable {
        private String comboOrderId;

        public String getComboOrderId() {
            return comboOrderId;
        }

        public void setComboOrderId(String comboOrderId) {
            this.comboOrderId = comboOrderId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comboOrderId);
        }

        public ResultEntity() {
        }

        protected ResultEntity(Parcel in) {
            this.comboOrderId = in.readString();
        }

        public static final Parcelable.Creator<ResultEntity> CREATOR = new Parcelable.Creator<ResultEntity>() {
            @Override
            public ResultEntity createFromParcel(Parcel source) {
                return new ResultEntity(source);
            }

            @Override
            public ResultEntity[] newArray(int size) {
                return new ResultEntity[size];
            }
        };
    }
}
