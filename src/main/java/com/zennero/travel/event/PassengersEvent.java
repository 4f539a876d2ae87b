/*
 * Event holding a list of refund booking passenger entities in a public field.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.BookingRefundResponse;
import java.util.List;

public class PassengersEvent {
    public List<BookingRefundResponse.PassengerEntity> passengers;
}
