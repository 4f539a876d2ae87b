package com.zennero.travel.event;


public class WeexCityEvent {
    public String city;

}
