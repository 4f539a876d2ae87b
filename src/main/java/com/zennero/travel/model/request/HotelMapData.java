/*
 * Serializable holder for a hotel's Chinese and English names, its address and its coordinates,
 * built on RequestModel. The coordinates live in a nested LocateEntity created with the object, so
 * getLocate returns null only if setLocate was given null.
 */
package com.zennero.travel.model.request;

import java.io.Serializable;

public class HotelMapData extends RequestModel implements Serializable {

    private String hotelNameZH;
    private String hotelNameEN;
    private String hotelAddress;
    /**
     * Each instance gets its own LocateEntity, whose lat and lng start at 0.0 until set.
     */
    private LocateEntity locate = new LocateEntity();

    public String getHotelNameZH() {
        return hotelNameZH;
    }

    public void setHotelNameZH(String hotelNameZH) {
        this.hotelNameZH = hotelNameZH;
    }

    public String getHotelNameEN() {
        return hotelNameEN;
    }

    public void setHotelNameEN(String hotelNameEN) {
        this.hotelNameEN = hotelNameEN;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public LocateEntity getLocate() {
        return locate;
    }

    public void setLocate(LocateEntity locate) {
        this.locate = locate;
    }

    /**
     * Static nested and Serializable, so it can be serialized along with the outer object.
     */
    public static class LocateEntity implements Serializable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
