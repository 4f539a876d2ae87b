/*
 * Carries one new address string, stored as given in a public field.
 */
package com.zennero.travel.event;

public class AddressChangeEvent {

    public String address;

    public AddressChangeEvent(String address) {
        this.address = address;
    }
}
