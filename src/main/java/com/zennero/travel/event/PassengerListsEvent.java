/*
 * Carries two passenger lists, main and other. Both are held by reference, so later changes to
 * either list show through the event.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.Passenger;

import java.util.ArrayList;

public class PassengerListsEvent {

    public ArrayList<Passenger> passengers;
    public ArrayList<Passenger> otherPassengers;

    public PassengerListsEvent(ArrayList<Passenger> p, ArrayList<Passenger> o) {
        passengers = p;
        otherPassengers = o;
    }
}
