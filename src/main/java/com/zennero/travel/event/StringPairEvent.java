/*
 * Carries two strings, first and second, stored as given with no fixed meaning.
 */
package com.zennero.travel.event;

public class StringPairEvent {

    public String first;
    public String second;

    public StringPairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
