/*
 * Wraps the chosen destination City in a public field for receivers.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.City;

public class DestinationEvent {

    public City city;

    public DestinationEvent(City city) {
        this.city = city;
    }

}
