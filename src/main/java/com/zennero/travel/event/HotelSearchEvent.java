/*
 * Wraps HotelSearchData, held by reference, for receivers of a hotel search.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.HotelSearchData;

public class HotelSearchEvent {

    public HotelSearchData searchData;

    public HotelSearchEvent(HotelSearchData data) {
        searchData = data;
    }
}
