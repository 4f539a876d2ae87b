/*
 * Event wrapping one itinerary contact object, which is passed through the constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.TravelItineraryContact;

/**
 * 行程单联系人已填写
 */
public class ItineraryEvent {
    public TravelItineraryContact contact;

    public ItineraryEvent(TravelItineraryContact contact) {
        this.contact = contact;
    }
}
