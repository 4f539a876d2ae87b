/*
 * Event with three public string fields, type, tag and key, which the poster fills in.
 */
package com.zennero.travel.event;

public class CitiesReadyEvent {
    public String type;
    public String tag;
    public String key;
}
