/*
 * Event pairing a passenger with an integer position; the poster sets both public fields.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.Passenger;

public class BaggageSelectEvent {
    public Passenger passenger;
    public int position;
}
