/*
 * Event holding two counts, adults and children, which are set together through the constructor.
 */
package com.zennero.travel.event;

/**
 * 乘客人数：成人、儿童
 */
public class PassengerNumberEvent {
    public int adult;
    public int child;

    public PassengerNumberEvent(int adult, int child) {
        this.adult = adult;
        this.child = child;
    }
}
