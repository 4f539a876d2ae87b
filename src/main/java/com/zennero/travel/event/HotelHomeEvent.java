/*
 * Carries a whole hotel home recommendation response, held by reference in a public field.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.HotelHomeRecommendResponse;

public class HotelHomeEvent {

    public HotelHomeRecommendResponse response;

    public HotelHomeEvent(HotelHomeRecommendResponse response) {
        this.response = response;
    }
}
