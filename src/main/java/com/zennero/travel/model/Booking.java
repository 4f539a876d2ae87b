/*
 * Order summary used in booking lists, with helpers that derive display text and state.
 * getCurrencyText maps the currency code to a symbol. canPay lists the statuses from which an
 * order may still be paid. getTime joins a formatted depart date with the optional depart time.
 * Passenger counts default to zero when not set.
 */
package com.zennero.travel.model;

import com.zennero.travel.constant.Constant;
import com.zennero.travel.util.DateUtils;

import java.util.Date;
import java.util.List;

public class Booking {
    private String orderNo;
    private String orderStatus;
    private List<String> passengers;
    private String originCode;
    private String dst;
    private String dstCode;
    private String tripType;
    private String departDate;
    private String returnDate;
    private String bookingDate;
    private List<String> airLines;
    private String bookingType;
    private String totalPrice;
    private boolean otherOTA;
    private boolean isMagic;

    private String currency;

    private int adult = 0;
    private int child = 0;
    private int infant = 0;

    /**
     * These names are spelled as they stand; getOrgin and getOrigin both return orgin, and
     * getDstAirprotName returns dstAirportName.
     */
    private String orginAiprotName;
    private String orgin;
    private String dstAirportName;
    private String departTime;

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

    public String getOrginAiprotName() {
        return orginAiprotName;
    }

    public String getDstAirprotName() {
        return dstAirportName;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Only an exact "CNY" gives the symbol; null or any other code gives an empty string.
     */
    public String getCurrencyText() {
        if (Constant.CNY.equals(this.currency)) {
            return Constant.DEFAULT_SYMBOL;
        } else {
            return Constant.EMPTY;
        }
    }

    /**
     * orderStatus must be non-null, because equals is called on it. The three statuses that allow
     * payment are an unpaid order, a failed payment and a failed PNR step; every other status
     * returns false.
     */
    public boolean canPay(){
        return orderStatus.equals("NOT_PAID") ||
                orderStatus.equals("PAID_FAIL") ||
                orderStatus.equals("PNR_FAIL");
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
    public void setPassengers(List<String> passengers){
        this.passengers = passengers;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTripType() {
        return tripType;
    }

    /**
     * Compares in the order constant.equals(field), so a null tripType simply returns false.
     */
    public boolean isRoundTrip() {
        return Constant.ROUND_TRIP.equals(tripType);
    }

    /**
     * departDate is parsed with the pattern yyyyMMdd, so a value such as "20150101" is expected.
     * The space is always added, so a missing departTime leaves the date followed by a single
     * trailing space.
     */
    public String getTime() {
        Date date = DateUtils.getDate(departDate, "yyyyMMdd");
        String time = DateUtils.getYearMonthDay(date);
        return time + " " + ((departTime == null) ? "" : departTime);
    }
}
