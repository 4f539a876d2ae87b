/*
 * Event wrapping one city in a public field, which is set through the constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

/**
 * 搜索列表里选中的城市
 */
public class SearchCitySelectEvent {
    public City city;

    public SearchCitySelectEvent(City city) {
        this.city = city;
    }
}
