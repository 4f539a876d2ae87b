/*
 * Transit stop between two legs that stores a code, names, arrival and departure hours and an
 * international flag, and derives the layover text from the two hours. Only code, the flag and the
 * derived time can be read back; name, cityName and previousAirportName are write-only here.
 */
package com.zennero.travel.model;

import com.zennero.travel.util.DateUtils;

public class Stop {
    private String code;
    private String name;
    private String cityName;
    /**
     * startHour and endHour are passed unchanged to DateUtils.formatTimeSpan, so their string
     * format is whatever that helper expects.
     */
    private String startHour;
    private String endHour;
    private boolean international;
    private String previousAirportName;

    public String getCode() {
        return code;
    }

    /** 中转时长: 从前一程到达 (startHour) 到下一程起飞 (endHour), 例如 "2h30m". */
    public String getStopTime() {
        // Recomputed on every call; nothing is cached, so later setStartHour or setEndHour calls
        // are reflected immediately.
        return DateUtils.formatTimeSpan(startHour, endHour);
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
