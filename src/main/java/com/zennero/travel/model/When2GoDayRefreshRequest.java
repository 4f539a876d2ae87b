/*
 * Extends When2GoRequest with a departure date and the year, month, displayAll and tripType of a
 * refresh. Only departDate can be read back here; the other fields have setters only.
 */
package com.zennero.travel.model;

public class When2GoDayRefreshRequest extends When2GoRequest {
    /**
     * Kept as a String; no date format is checked here.
     */
    private String departDate;
    /**
     * 刷新某年某月的每日价格（month 从 1 开始）；displayAll 是否返回整月；tripType 如 "RT"
     */
    private int year;
    private int month;
    private boolean displayAll;
    private String tripType;

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDisplayAll(boolean displayAll) {
        this.displayAll = displayAll;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }
}
