/*
 * Event wrapping a city in a public field, which is set through the constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

/**
 * 定位得到的最近城市已就绪
 */
public class NearestCityReadyEvent {
    public City city;

    public NearestCityReadyEvent(City city) {
        this.city = city;
    }
}
