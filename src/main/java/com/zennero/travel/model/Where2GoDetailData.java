/*
 * Holds one destination result: id, date, code, a price with its currency symbol, departure and
 * return city codes, a direct flag and a pair of dates. It formats the price and the date range
 * for display. The dates are copied into fixed calendar objects and handed out as clones.
 */
package com.zennero.travel.model;

import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.StringUtils;

import java.util.Calendar;

public class Where2GoDetailData {
    private String id;
    private String date;
    private String code;
    /**
     * Setters copy the time into these objects and getters return clones, so the internal
     * calendars are never exposed.
     */
    private Calendar departureDate = Calendar.getInstance();
    private Calendar returnDate = Calendar.getInstance();
    private String symbol;
    private int price;
    private String departureCityCode;
    private String returnCityCode;
    private boolean direct;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Calendar getDepartureDate() {
        return (Calendar) departureDate.clone();
    }

    public void setDepartureDate(Calendar departureDate) {
        // A null argument is ignored and the previous date is kept.
        if (departureDate == null) return;
        DateUtils.setCalendarToDate(this.departureDate, departureDate.getTime());
    }

    public Calendar getReturnDate() {
        return (Calendar) returnDate.clone();
    }

    public void setReturnDate(Calendar returnDate) {
        if (returnDate == null) return;
        DateUtils.setCalendarToDate(this.returnDate, returnDate.getTime());
    }

    public String getDisplayPrice() {
        // Builds the symbol, one space and the price grouped by StringUtils.formatGroupedInt.
        return symbol + " " + StringUtils.formatGroupedInt(price);
    }

    public String getRoundTripTime() {
        // Joins the two long-format dates with " - ", departure first.
        return DateUtils.formatLongDate(departureDate.getTime()) + " - " + DateUtils.formatLongDate(returnDate.getTime());
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public String getReturnCityCode() {
        return returnCityCode;
    }

    public void setReturnCityCode(String returnCityCode) {
        this.returnCityCode = returnCityCode;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }
}
