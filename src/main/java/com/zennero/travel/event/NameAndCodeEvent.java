/*
 * Carries a name string and a code string, stored as given.
 */
package com.zennero.travel.event;

public class NameAndCodeEvent {

    public String name;
    public String code;

    public NameAndCodeEvent(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
