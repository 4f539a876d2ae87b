/*
 * Has the same shape as the baggage options event but is a separate type. It holds a per-passenger
 * option map, by reference, and a passenger index.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.BaggageOptionInfo;

import java.util.Map;

public class BaggageOptionsUpdateEvent {

    public Map<Integer, BaggageOptionInfo> optionsByPassenger;
    public int passengerIndex;

    public BaggageOptionsUpdateEvent(Map<Integer, BaggageOptionInfo> options, int index) {
        optionsByPassenger = options;
        passengerIndex = index;
    }
}
