/*
 * Passenger categories; getTotalPrice in VerifyPriceResponse counts each one to price a booking.
 */
package com.zennero.travel.model;

public enum  PassengerType {
    ADULT, CHILD, INFANT
}
