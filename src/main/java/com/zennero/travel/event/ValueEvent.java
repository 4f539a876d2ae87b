/*
 * Carries one value string, stored as given in a public field.
 */
package com.zennero.travel.event;

public class ValueEvent {

    public String value;

    public ValueEvent(String value) {
        this.value = value;
    }
}
