/*
 * Groups a center point, a separate point of interest and a list of hotels, all HotelData, plus a
 * location flag that starts false.
 */
package com.zennero.travel.model.weex;

import com.zennero.travel.model.BaseModel;

import java.util.List;

public class HotelMapData extends BaseModel {
    public HotelData center;
    public HotelData poi;
    public boolean location = false;
    public List<HotelData> hotelDataList;

    public HotelData getCenter() {
        return center;
    }

    public HotelData getPoi() {
        return poi;
    }

    public List<HotelData> getHotelDataList() {
        return hotelDataList;
    }
}
