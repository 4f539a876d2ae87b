/*
 * Wraps the list of BaeCity results returned for a city position lookup.
 */
package com.zennero.travel.model;

import java.util.List;

public class CityPositionResponse {
    private List<BaeCity> cities;

    public List<BaeCity> getCities() {
        return cities;
    }

    public void setCities(List<BaeCity> cities) {
        this.cities = cities;
    }

}
