/*
 * Request carrying check-in and check-out date strings and a city code. The dates are not parsed
 * here, so nothing checks that check-out comes after check-in.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class HotelHomeRecommendRequest extends RequestModel {
    private String checkInDate;
    private String checkOutDate;

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }
    private String cityCode;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
