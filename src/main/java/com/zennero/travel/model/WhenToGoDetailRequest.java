/*
 * Builds a detail request from a When2GoData form, reading its date range, city codes, trip kind
 * and stay days once, in the constructor.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.request.RequestModel;

public class WhenToGoDetailRequest extends RequestModel {

    private WhenToGoDateRange.DetailsBean period;

    private String from;
    private String to;
    private String tripType;
    private int stayDays;

    public WhenToGoDetailRequest(When2GoData when2GoData) {

        period = when2GoData.getDetailsBean();
        // A missing city leaves the code null instead of failing.
        from = when2GoData.getFromCity() != null ? when2GoData.getFromCity().getCode() : null;
        to = when2GoData.getToCity() != null ? when2GoData.getToCity().getCode() : null;
        // Only two codes are produced: the round-trip flag maps to TripType's round-trip code, and
        // anything else maps to one-way.
        tripType = when2GoData.isRoundTrip() ? TripType.ROUND_TRIP.getMessage() : TripType.ONE_WAY.getMessage();
        // Copies tripDays as is, including its default of 6 when never set.
        stayDays = when2GoData.getTripDays();
    }

    public WhenToGoDateRange.DetailsBean getPeriod() {
        return period;
    }

    public void setPeriod(WhenToGoDateRange.DetailsBean period) {
        this.period = period;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public int getStayDays() {
        return stayDays;
    }

    public void setStayDays(int stayDays) {
        this.stayDays = stayDays;
    }
}
