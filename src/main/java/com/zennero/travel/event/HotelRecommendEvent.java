/*
 * Carries one hotel entry taken from a hotel recommendation response's labels, held by reference.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.HotelRecommendResponse;

public class HotelRecommendEvent {

    public HotelRecommendResponse.LabelsBean.HotelsBean hotel;

    public HotelRecommendEvent(HotelRecommendResponse.LabelsBean.HotelsBean hotel) {
        this.hotel = hotel;
    }
}
