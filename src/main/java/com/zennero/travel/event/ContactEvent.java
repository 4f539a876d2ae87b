/*
 * Carries one TravelItineraryContact, held by reference in a public field for receivers.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.TravelItineraryContact;

public class ContactEvent {

    public TravelItineraryContact contact;

    public ContactEvent(TravelItineraryContact contact) {
        this.contact = contact;
    }
}
