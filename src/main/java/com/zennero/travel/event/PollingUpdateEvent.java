/*
 * Event carrying a type string, an integer polling type and a progress value; the three constants
 * give type strings to compare against.
 */
package com.zennero.travel.event;

public class PollingUpdateEvent {
    public String type;
    public int pollingType;
    public int progress;

    public static final String TYPE_FLIGHTS = "flights";
    public static final String TYPE_PROGRESS = "progress";
    public static final String TYPE_POLLING = "polling";
}
