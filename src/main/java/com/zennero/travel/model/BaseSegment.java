/*
 * Declares the read-only view of one travel segment that concrete segments must supply: endpoint
 * codes, terminals, city and place names, carrier names and images, times, duration, cabin and a
 * set of yes-or-no flags. Times, hours and duration come back as strings, so each implementation
 * decides their formatting.
 */
package com.zennero.travel.model;

public abstract class BaseSegment {

    /**
     * Shared string constants that subclasses can use when mapping their own flag values.
     */
    public static final String Y = "Y";
    public static final String N = "N";
    public static final String TRUE = "true";

    public abstract String getOrgCode();

    public abstract String getDstCode();

    public abstract String getDstTerminal();

    public abstract String getOrgTerminal();

    public abstract String getAirLineImageName();

    public abstract String getCarLineImageName();

    public abstract String getCarName();

    public abstract String getAirLineName();

    public abstract String getStartTime();

    public abstract String getEndTime();

    public abstract String getStartHour();

    public abstract String getEndHour();

    public abstract String getFlightNumber();

    public abstract String getOrgCityName();

    public abstract String getDstCityName();

    public abstract String getOrgName();

    public abstract String getDstName();

    public abstract String getDuration();

    public abstract String getCabin();

    public abstract boolean isChangeTicket();

    public abstract boolean isStop();

    public abstract String getOnTimeRate();

    public abstract String getPlaneStyle();

    public abstract String getFlightYear();

    public abstract boolean isOvernight();

    public abstract boolean isCodeShare();
}
