/*
 * Event carrying a sort key string in a public field; it has no constructor.
 */
package com.zennero.travel.event;

public class SortChangeEvent {
    public String sortKey;
}
