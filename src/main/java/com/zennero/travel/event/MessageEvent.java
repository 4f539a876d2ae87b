/*
 * Carries one message string, stored as given in a public field.
 */
package com.zennero.travel.event;

public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
