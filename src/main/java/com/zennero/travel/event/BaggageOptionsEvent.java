/*
 * Carries baggage options keyed by passenger number, plus the index of the passenger concerned.
 * The map is held by reference.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.BaggageOptionInfo;

import java.util.Map;

public class BaggageOptionsEvent {

    public Map<Integer, BaggageOptionInfo> optionsByPassenger;
    public int passengerIndex;

    public BaggageOptionsEvent(Map<Integer, BaggageOptionInfo> options, int index) {
        optionsByPassenger = options;
        passengerIndex = index;
    }
}
