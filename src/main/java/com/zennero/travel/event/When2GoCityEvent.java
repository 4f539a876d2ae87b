/*
 * Empty event type that carries no data, so the class alone identifies the event.
 */
package com.zennero.travel.event;

public class When2GoCityEvent {
}
