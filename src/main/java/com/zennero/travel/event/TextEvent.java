/*
 * Carries one text string, stored as given in a public field.
 */
package com.zennero.travel.event;

public class TextEvent {

    public String text;

    public TextEvent(String t) {
        text = t;
    }
}
