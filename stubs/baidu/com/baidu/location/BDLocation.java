// Stand-in for com.baidu.location.BDLocation (Baidu location SDK): not served by Maven Central.
package com.baidu.location;

public class BDLocation {

    /** Baidu's "no fix could be made" result type. */
    public static final int TypeCriteriaException = 62;
    /** Baidu's result type of a fix by satellite. */
    public static final int TypeGpsLocation = 61;

    private int locType = TypeCriteriaException;
    // Baidu reports this value for latitude and longitude when it has no fix.
    private double latitude = 4.9E-324;
    private double longitude = 4.9E-324;
    private boolean hasAddr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasAddr() {
        return hasAddr;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    void setHasAddr(boolean hasAddr) {
        this.hasAddr = hasAddr;
    }
}
