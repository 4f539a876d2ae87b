/*
 * Deprecated event that pairs a Passenger with a position and a selected flag. The constructor
 * takes the position before the flag.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.Passenger;

@Deprecated
public class PassengerSelectEvent {

    public Passenger passenger;
    public boolean selected;
    public int position;

    public PassengerSelectEvent(Passenger p, int pos, boolean s) {
        passenger = p;
        position = pos;
        selected = s;
    }
}
