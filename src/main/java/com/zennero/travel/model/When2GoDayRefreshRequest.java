package com.zennero.travel.model;

public class When2GoDayRefreshRequest extends When2GoRequest {
    private String departDate;

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }
}
