/*
 * Event wrapping one city, which is set through the constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

/**
 * 点选的酒店城市
 */
public class CityClickEvent {
    public City city;

    public CityClickEvent(City city) {
        this.city = city;
    }
}
