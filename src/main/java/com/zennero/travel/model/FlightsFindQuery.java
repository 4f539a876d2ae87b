/*
 * Search query made of a trip type, a list of query items and a message; the fields are set only
 * through the constructor and are never read in this class.
 */
package com.zennero.travel.model;

import java.util.List;

public class FlightsFindQuery {
    private TripType tripType;
    private List<FlightsFindQueryItem> flightsFindQueryItems;
    private String message;

    public FlightsFindQuery(TripType tripType, List<FlightsFindQueryItem> flightsFindQueryItems, String message) {
        this.tripType = tripType;
        this.flightsFindQueryItems = flightsFindQueryItems;
        this.message = message;
    }

    public FlightsFindQuery() {
    }
}
