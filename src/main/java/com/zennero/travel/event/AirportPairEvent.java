/*
 * Builds departure and arrival City objects from raw name, code and type strings. Each is marked
 * as an airport only when its type string equals City.AIRPORT_TYPE.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

public class AirportPairEvent {

    public City departure;
    public City arrival;

    public AirportPairEvent(String depType, String depName, String depCode, String arrType, String arrName, String arrCode) {
        departure = new City(depName, depCode, true);
        departure.setAirport(City.AIRPORT_TYPE.equals(depType));
        arrival = new City(arrName, arrCode, true);
        arrival.setAirport(City.AIRPORT_TYPE.equals(arrType));
    }
}
