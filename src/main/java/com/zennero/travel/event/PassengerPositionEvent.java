/*
 * Pairs a Passenger with an integer position. Neither value is checked for null or range.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.Passenger;

public class PassengerPositionEvent {

    public Passenger passenger;
    public int position;

    public PassengerPositionEvent(Passenger p, int position) {
        passenger = p;
        this.position = position;
    }
}
