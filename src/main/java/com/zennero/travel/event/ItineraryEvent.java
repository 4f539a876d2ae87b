package com.zennero.travel.event;


public class ItineraryEvent {
    public String contact;

}
