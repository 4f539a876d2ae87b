/*
 * Mutable holder of a departure city and a return city as plain strings, with only getters and
 * setters.
 */
package com.zennero.travel.model;

public class CityList {
    private String departureCity;
    private String returnCity;

    public String getDepartureCity() {
        return departureCity;
    }

    public String getReturnCity() {
        return returnCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setReturnCity(String returnCity) {
        this.returnCity = returnCity;
    }
}
