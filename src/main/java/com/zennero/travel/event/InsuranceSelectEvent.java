/*
 * Event holding two passenger lists, one for each kind of insurance; the lists are stored as
 * passed, so later changes by the sender show through.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.Passenger;

import java.util.List;

/**
 * 选择了投保意外险、延误险的乘客
 */
public class InsuranceSelectEvent {
    public List<Passenger> accidentPassengers;
    public List<Passenger> delayPassengers;

    public InsuranceSelectEvent(List<Passenger> accidentPassengers, List<Passenger> delayPassengers) {
        this.accidentPassengers = accidentPassengers;
        this.delayPassengers = delayPassengers;
    }
}
