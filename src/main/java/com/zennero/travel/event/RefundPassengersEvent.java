/*
 * Carries the list of passenger entries from a booking refund response, held by reference.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.BookingRefundResponse;

import java.util.List;

public class RefundPassengersEvent {

    public List<BookingRefundResponse.PassengerEntity> passengers;

    public RefundPassengersEvent(List<BookingRefundResponse.PassengerEntity> passengers) {
        this.passengers = passengers;
    }
}
