/*
 * Carries one new name string, stored as given in a public field.
 */
package com.zennero.travel.event;

public class NameChangeEvent {

    public String name;

    public NameChangeEvent(String name) {
        this.name = name;
    }
}
