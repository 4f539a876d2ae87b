/*
 * Read-only holder of hotel detail parameters: a city id, a hotel id, check-in and check-out
 * strings, and four more strings named an, rn, cn and ca. Every field is a string with a getter,
 * and the class has only the default constructor.
 */
package com.zennero.travel.model;

public class HybirdHotelDetailData {
    private String cityId;
    private String hotelId;
    private String checkin;
    private String checkout;
    private String an;
    private String rn;
    private String cn;
    private String ca;

    public String getCityId() {
        return cityId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getCheckin() {
        return checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public String getAn() {
        return an;
    }

    public String getRn() {
        return rn;
    }

    public String getCn() {
        return cn;
    }

    public String getCa() {
        return ca;
    }
}
