package com.zennero.travel.model.weex;

import java.util.List;

public class CalenderPicker {
    private String cabinType;
    private String tripType;
    private List<Object> segments;
    private int voyage;
    private String depDate;
    private String returnDate;

    public String getCabinType() {
        return cabinType;
    }

    public String getTripType() {
        return tripType;
    }

    public List<Object> getSegments() {
        return segments;
    }

    public int getVoyage() {
        return voyage;
    }

    public String getDepDate() {
        return depDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

}
