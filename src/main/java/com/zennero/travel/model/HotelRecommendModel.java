/*
 * Holds a hotel recommendation request: a destination, check-in and check-out dates, a city and a
 * flag that defaults to true. Only the flag can be read back through this class, and every other
 * field is write-only here.
 */
package com.zennero.travel.model;

public class HotelRecommendModel extends BaseModel {
    private String destination; // 目的地
    private String checkInDate;// 入住时间
    private String checkOutDate;// 离开时间
    private City city;
    /**
     * Starts as true, so the flag stays set unless a caller clears it.
     */
    private boolean backToHotelIndex =true;

    public boolean isBackToHotelIndex() {
        return backToHotelIndex;
    }

    public void setBackToHotelIndex(boolean backToHotelIndex) {
        this.backToHotelIndex = backToHotelIndex;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
