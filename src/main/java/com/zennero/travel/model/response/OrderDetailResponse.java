/*
 * Wraps a single generic OrderDetailResult and parcels it by writing the result's class name and
 * then the result itself, so the reading side can load the right class before unparceling.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 订单查询响应对象
 */
public class OrderDetailResponse<T, M> extends ResponseModel implements Parcelable {
    private OrderDetailResult<T, M> result;

    public OrderDetailResult<T, M> getResult() {
        return result;
    }

    public void setResult(OrderDetailResult<T, M> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // result may be null. Its runtime class name (or the declared class when null) is written
        // first so the reader can pick a class loader for it.
        dest.writeString(this.result != null ? this.result.getClass().getName() : OrderDetailResult.class.getName());
        dest.writeParcelable(this.result, flags);
    }

    public OrderDetailResponse() {
    }

    protected OrderDetailResponse(Parcel in) {
        String clsName = in.readString();
        try {
            // The class named by the writer supplies the class loader. If that class cannot be
            // found, the exception is only printed, result stays null and the parceled result is
            // left unread.
            this.result = in.readParcelable(Class.forName(clsName).getClassLoader());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; generic arguments are erased at
     * run time, so the creator is declared without them.
     */
    public static final Parcelable.Creator<OrderDetailResponse> CREATOR = new Parcelable.Creator<OrderDetailResponse>() {
        @Override
        public OrderDetailResponse createFromParcel(Parcel source) {
            return new OrderDetailResponse(source);
        }

        @Override
        public OrderDetailResponse[] newArray(int size) {
            return new OrderDetailResponse[size];
        }
    };
}
