/*
 * Wraps a selected SeatClass in a public field for receivers of a cabin choice.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.SeatClass;

public class SeatClassEvent {

    public SeatClass seatClass;

    public SeatClassEvent(SeatClass seatClass) {
        this.seatClass = seatClass;
    }
}
