/*
 * Event record that pairs an event name with an arbitrary object and an optional tag; the
 * two-argument constructor leaves the tag null, and no getters are defined.
 */
package com.zennero.travel.model;

public class EventLog extends BaseModel {
    private String event;
    private Object object;
    private String tag;

    public EventLog(String event, Object object) {
        this.event = event;
        this.object = object;
    }

    public EventLog(String event, Object object, String tag) {
        this.event = event;
        this.object = object;
        this.tag = tag;
    }

    public EventLog() {
    }
}
