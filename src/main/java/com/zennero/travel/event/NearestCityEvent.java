package com.zennero.travel.event;


public class NearestCityEvent {
    private String city;

    public String getCity() {
        return city;
    }

}
