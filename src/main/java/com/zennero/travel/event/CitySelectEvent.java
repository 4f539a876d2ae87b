/*
 * Wraps a selected City, held package-private and read through getCity.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

public class CitySelectEvent {

    City city;

    public City getCity() {
        return city;
    }

    public CitySelectEvent(City city) {
        this.city = city;
    }
}
