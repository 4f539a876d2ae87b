/*
 * Thread-safe ordered buffer of events awaiting dispatch. flush sends events through the client
 * outside the lock and puts failures back at the front.
 */
package com.aldabex.mobile.fortersdk.utils;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.interfaces.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * 待发送的事件，按加入顺序发送
 */
public class EventBuffer {

    private final List<Event> events = new ArrayList<>();

    public synchronized void add(Event event) {
        events.add(event);
    }

    public synchronized boolean hasPendingEvents() {
        return !events.isEmpty();
    }

    /**
     * 逐个交给客户端发送；发送失败的事件留在缓冲里，下次再发。全部发出时为 true
     */
    public boolean flush() {
        List<Event> pending;
        synchronized (this) {
            // Copies and empties the list under the lock, so dispatching doesn't block add. Events
            // added meanwhile wait for the next flush.
            pending = new ArrayList<>(events);
            events.clear();
        }
        List<Event> failed = new ArrayList<>();
        for (Event event : pending) {
            if (!AldabexClient.getInstance().dispatchEvent(event)) {
                failed.add(event);
            }
        }
        synchronized (this) {
            // Failed events return to the front in their original order, ahead of any added during
            // the flush. Pending A,B,C with B failing and D added meanwhile leaves B,D.
            events.addAll(0, failed);
        }
        return failed.isEmpty();
    }
}
