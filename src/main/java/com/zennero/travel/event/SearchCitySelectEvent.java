package com.zennero.travel.event;

import com.zennero.travel.model.City;

public class SearchCitySelectEvent {
    public City city;

}
