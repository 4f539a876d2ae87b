/*
 * Carries one hotel entry taken from a destination recommendation response's labels.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.DstRecommendResponse;

public class DstHotelEvent {

    public DstRecommendResponse.LabelsBean.HotelsBean hotel;

    public DstHotelEvent(DstRecommendResponse.LabelsBean.HotelsBean hotel) {
        this.hotel = hotel;
    }
}
