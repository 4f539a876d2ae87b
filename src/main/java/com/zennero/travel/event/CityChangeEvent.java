/*
 * Wraps a new City in a public field for receivers of a city change.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

public class CityChangeEvent {

    public City city;

    public CityChangeEvent(City newCity) {
        city = newCity;
    }
}
