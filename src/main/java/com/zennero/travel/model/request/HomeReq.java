/*
 * Home page request for an origin city, defaulting to economy cabin and a six-day stay. The
 * one-argument constructor leaves memberId null.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.SeatClass;

public class HomeReq extends RequestModel {
    private String orgCity;
    private String cabinClass = SeatClass.ECONOMY.getMessage();
    private int stayDays = 6;
    private String memberId;

    public HomeReq(String orgCity) {
        this.orgCity = orgCity;
    }

    public HomeReq(String orgCity, String memberId) {
        this.orgCity = orgCity;
        this.memberId = memberId;
    }
}
