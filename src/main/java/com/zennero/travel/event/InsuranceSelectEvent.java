package com.zennero.travel.event;


public class InsuranceSelectEvent {
    public String accidentPassengers;
    public String delayPassengers;

}
