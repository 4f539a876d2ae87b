/*
 * Holds one booking summary as a Parcelable value so it can be passed between Android components.
 * Most members are plain getters, and a few derive display or state values: getCurrencyText maps
 * the currency code to a symbol, canPay and isRoundTrip test status and trip-type strings, and
 * getTime joins the formatted departure date with the departure time. writeToParcel and the Parcel
 * constructor move every field in one fixed sequence, and CREATOR rebuilds instances through that
 * constructor. Service items travel as a nested Serializable type written through the generic list
 * path.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易索引结构
 */
public class AbstractBooking implements Parcelable {

    /**
     * Written and read with the string-list Parcel calls, so a null list stays null on the other
     * side.
     */
    private List<String> airLines;
    // 预订日期
    private String bookingDate;

    // 订单类型
    private String bookingType;

    /**
     * Read by getCurrencyText, which recognises only the code CNY.
     */
    private String currency;

    /**
     * Expected as an eight-digit yyyyMMdd string, the pattern getTime parses it with.
     */
    private String departDate;

    private String returnDate;

    // 到达城市
    private String dst;

    // 到达机场代码
    private String dstCode;

    // 订单号
    private String orderNo;

    /**
     * canPay dereferences this field, so it must be set before canPay is called.
     */
    private String orderStatus;

    // 出发城市
    private String orgin;

    // 出发机场代码
    private String originCode;

    private List<String> passengers;

    private String totalPrice;

    /**
     * isRoundTrip treats only the exact value RT as a round trip; any other value, including null,
     * is not.
     */
    private String tripType;

    /**
     * The three counts start at 0 and change only through the Parcel constructor, because this
     * class has no setters for them.
     */
    private int adult = 0;
    private int child = 0;
    private int infant = 0;

    private String orginAirportName;
    private String dstAirportName;
    private String departTime;
    private List<ServiceItem> serviceItems;

    private boolean isMagic;
    private boolean otherOTA;

    public boolean isMagic() {
        return isMagic;
    }

    public boolean isOtherOTA() {
        return otherOTA;
    }

    public List<String> getAirLines() {
        return airLines;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingType() {
        return bookingType;
    }

    /**
     * Returns the same field as getOrigin.
     */
    public String getOrgin() {
        return orgin;
    }

    public int getAdult() {
        return adult;
    }

    public int getChild() {
        return child;
    }

    public int getInfant() {
        return infant;
    }

    public String getOrginAirportName() {
        return orginAirportName;
    }

    public String getDstAirportName() {
        return dstAirportName;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Maps CNY to the yuan sign; every other code, and null, yields an empty string, so no symbol
     * is printed for them.
     */
    public String getCurrencyText() {
        if ("CNY".equals(currency)) {
            return "¥";
        } else {
            return "";
        }
    }

    /**
     * True only when orderStatus equals NOT_PAID exactly, so a lowercase or padded value does not
     * match.
     */
    public boolean canPay() {
        return orderStatus.equals("NOT_PAID");
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getDst() {
        return dst;
    }

    public String getDstCode() {
        return dstCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrigin() {
        return orgin;
    }

    public String getOriginCode() {
        return originCode;
    }

    public List<String> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<String> passengers) {
        this.passengers = passengers;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTripType() {
        return tripType;
    }

    public boolean isRoundTrip() {
        return "RT".equals(tripType);
    }

    /**
     * Parses departDate with the yyyyMMdd pattern, formats it through DateUtils.formatLongDate,
     * and then appends a space and departTime. With departTime 08:30 the result is the formatted
     * date, a space and 08:30. A null departTime leaves the date followed by a trailing space.
     */
    public String getTime() {
        return DateUtils.formatLongDate(DateUtils.parseDate(departDate, "yyyyMMdd"))
                + " " + (departTime == null ? "" : departTime);
    }

    public AbstractBooking() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    protected AbstractBooking(Parcel in) {
        this.airLines = in.createStringArrayList();
        this.bookingDate = in.readString();
        this.bookingType = in.readString();
        this.currency = in.readString();
        this.departDate = in.readString();
        this.returnDate = in.readString();
        this.dst = in.readString();
        this.dstCode = in.readString();
        this.orderNo = in.readString();
        this.orderStatus = in.readString();
        this.orgin = in.readString();
        this.originCode = in.readString();
        this.passengers = in.createStringArrayList();
        this.totalPrice = in.readString();
        this.tripType = in.readString();
        this.adult = in.readInt();
        this.child = in.readInt();
        this.infant = in.readInt();
        this.orginAirportName = in.readString();
        this.dstAirportName = in.readString();
        this.departTime = in.readString();
        // Created before readList because readList fills a list supplied by the caller, so
        // serviceItems is never null after unparcelling.
        this.serviceItems = new ArrayList<>();
        // The ServiceItem class loader lets the Parcel resolve the Serializable items it reads
        // back.
        in.readList(this.serviceItems, ServiceItem.class.getClassLoader());
        this.isMagic = in.readByte() != 0;
        this.otherOTA = in.readByte() != 0;
    }

    public List<ServiceItem> getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(List<ServiceItem> serviceItems) {
        this.serviceItems = serviceItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.airLines);
        dest.writeString(this.bookingDate);
        dest.writeString(this.bookingType);
        dest.writeString(this.currency);
        dest.writeString(this.departDate);
        dest.writeString(this.returnDate);
        dest.writeString(this.dst);
        dest.writeString(this.dstCode);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orgin);
        dest.writeString(this.originCode);
        dest.writeStringList(this.passengers);
        dest.writeString(this.totalPrice);
        dest.writeString(this.tripType);
        dest.writeInt(this.adult);
        dest.writeInt(this.child);
        dest.writeInt(this.infant);
        dest.writeString(this.orginAirportName);
        dest.writeString(this.dstAirportName);
        dest.writeString(this.departTime);
        // Each ServiceItem goes through the generic value path, which works because the type is
        // Serializable.
        dest.writeList(this.serviceItems);
        dest.writeByte(this.isMagic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.otherOTA ? (byte) 1 : (byte) 0);
    }

    /**
     * Required by Parcelable to rebuild instances; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<AbstractBooking> CREATOR = new Creator<AbstractBooking>() {
        @Override
        public AbstractBooking createFromParcel(Parcel source) {
            return new AbstractBooking(source);
        }

        @Override
        public AbstractBooking[] newArray(int size) {
            return new AbstractBooking[size];
        }
    };

    /**
     * Nested entry for the service list. It is Serializable rather than Parcelable, which is what
     * lets writeList carry it inside the booking's Parcel.
     */
    public static class ServiceItem implements Serializable {
        private String applyId;
        private String applyStatus;
        private String serviceNo;
        private long time;
        private boolean timeInvalidate;

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getServiceNo() {
            return serviceNo;
        }

        public void setServiceNo(String serviceNo) {
            this.serviceNo = serviceNo;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public boolean isTimeInvalidate() {
            return timeInvalidate;
        }

        public void setTimeInvalidate(boolean timeInvalidate) {
            this.timeInvalidate = timeInvalidate;
        }
    }
}
