package com.zennero.travel.event;


public class NearestCityReadyEvent {
    public String city;

}
