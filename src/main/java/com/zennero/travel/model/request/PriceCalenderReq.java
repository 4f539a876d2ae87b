/*
 * Request for a price calendar: a show-price flag, a departure date, from and to strings with
 * their own type strings, a seat class and a trip type.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class PriceCalenderReq extends RequestModel {
    /**
     * A primitive flag, so it reads false unless setShowPrice(true) is called.
     */
    private boolean showPrice;
    private String depDate;
    private String from;
    private String to;
    private String seatClass;
    /**
     * fromType and toType are kept separate from from and to, so each end of the route carries its
     * own type string.
     */
    private String fromType;
    private String toType;
    private String tripType;

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
