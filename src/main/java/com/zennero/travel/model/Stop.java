package com.zennero.travel.model;

public class Stop {
    private String code;
    private String name;
    private String cityName;
    private String startHour;
    private String endHour;
    private boolean international;
    private String previousAirportName;
    private String stopTime;

    public String getCode() {
        return code;
    }

    public String getStopTime() {
        return stopTime;
    }

    public boolean isInternational() {
        return international;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public void setEndHour(String endHour) {
        this.endHour = endHour;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setPreviousAirportName(String previousAirportName) {
        this.previousAirportName = previousAirportName;
    }
}
