/*
 * Event wrapping a city that can only be read through getCity once the event is constructed.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

/**
 * 定位得到的最近城市
 */
public class NearestCityEvent {
    private City city;

    public NearestCityEvent(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }
}
