package com.zennero.travel.event;


public class FlightFavEvent {
    public String favItem;
    public int positionY;

}
