/*
 * Fare summary with descriptions, prices, dates, a link, two string lists and a trip-type code
 * read by the two predicates. There are no setters here, and subclasses can assign the protected
 * fields.
 */
package com.zennero.travel.model;

import java.util.List;

public class ZenneroFareModel extends BaseModel {
    protected String departureDesc, returnDesc;
    protected List<String> fsk, fsuk;
    protected String link;
    protected String tripType;
    protected double totalPrice;
    protected int originPrice;
    protected String departureDate, returnDate;

    public String getDepartureDesc() {
        return departureDesc;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public List<String> getFsk() {
        return fsk;
    }

    public List<String> getFsuk() {
        return fsuk;
    }

    public String getLink() {
        return link;
    }

    public String getTripType() {
        return tripType;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    /**
     * True only for the exact, case-sensitive code "CT"; a null tripType gives false rather than
     * an exception, because the literal is the receiver of equals.
     */
    public boolean isMulti() {
        return "CT".equals(tripType);
    }

    /**
     * Same rule for the code "RT", so at most one of the two predicates is true.
     */
    public boolean isRoundTrip() {
        return "RT".equals(tripType);
    }
}
