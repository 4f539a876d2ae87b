/*
 * Holds one hotel order as twelve string fields, covering ids, hotel name, dates, amount, status
 * and product type, and passes it between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence. CREATOR calls that constructor when the system rebuilds an instance. Dates, amount and
 * status stay as text, and nothing here parses or checks them.
 */
package com.zennero.travel.model.response.new_hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHotelDetailMajorProduct implements Parcelable {
    /**
     * Android finds this static CREATOR field by name to unparcel instances; newArray only
     * allocates a null-filled array of the requested size.
     */
    public static final Creator<NewHotelDetailMajorProduct> CREATOR = new Creator<NewHotelDetailMajorProduct>() {
        @Override
        public NewHotelDetailMajorProduct createFromParcel(Parcel in) {
            return new NewHotelDetailMajorProduct(in);
        }

        @Override
        public NewHotelDetailMajorProduct[] newArray(int size) {
            return new NewHotelDetailMajorProduct[size];
        }
    };

    private String metaOrderId;
    private String hotelName;
    private String checkInDate;
    private String checkOutDate;
    private String cashbackInfo;
    private String orderId;
    private String bookingCreatedTime;
    private String source;
    private String amount;
    private String orderStatus;
    private String orderStatusName;
    private String productType;

    public String getMetaOrderId() {
        return metaOrderId;
    }

    public void setMetaOrderId(String metaOrderId) {
        this.metaOrderId = metaOrderId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getCashbackInfo() {
        return cashbackInfo;
    }

    public void setCashbackInfo(String cashbackInfo) {
        this.cashbackInfo = cashbackInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBookingCreatedTime() {
        return bookingCreatedTime;
    }

    public void setBookingCreatedTime(String bookingCreatedTime) {
        this.bookingCreatedTime = bookingCreatedTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Returns 0 because the object carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. Each writeString must match the readString at
        // the same position in the Parcel constructor. Because all twelve fields are strings, a
        // mismatch silently puts values in the wrong fields instead of failing.
        dest.writeString(metaOrderId);
        dest.writeString(hotelName);
        dest.writeString(checkInDate);
        dest.writeString(checkOutDate);
        dest.writeString(cashbackInfo);
        dest.writeString(orderId);
        dest.writeString(bookingCreatedTime);
        dest.writeString(source);
        dest.writeString(amount);
        dest.writeString(orderStatus);
        dest.writeString(orderStatusName);
        dest.writeString(productType);
    }

    /**
     * Public no-argument constructor for building an order in code; all fields start null.
     */
    public NewHotelDetailMajorProduct() {

    }

    protected NewHotelDetailMajorProduct(Parcel in) {
        // Reads are positional: a new field needs a writeString appended in writeToParcel and a
        // readString at the same index here. A null written by writeString reads back as null.
        metaOrderId = in.readString();
        hotelName = in.readString();
        checkInDate = in.readString();
        checkOutDate = in.readString();
        cashbackInfo = in.readString();
        orderId = in.readString();
        bookingCreatedTime = in.readString();
        source = in.readString();
        amount = in.readString();
        orderStatus = in.readString();
        orderStatusName = in.readString();
        productType = in.readString();
    }
}
