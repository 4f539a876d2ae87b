/*
 * Holds passengers and contacts as plain strings that can only be read; nothing here assigns them.
 */
package com.zennero.travel.model;

public class MemberInfo {
    private String passengers;
    private String contacts;

    public String getPassengers() {
        return passengers;
    }

    public String getContacts() {
        return contacts;
    }
}
