/*
 * Event wrapping one city, which is set through the constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

/**
 * Weex 页面选中的城市
 */
public class WeexCityEvent {
    public City city;

    public WeexCityEvent(City city) {
        this.city = city;
    }
}
