/*
 * Carries one string key and one string value in public fields.
 */
package com.zennero.travel.event;

public class KeyValueEvent {

    public String key;
    public String value;

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
