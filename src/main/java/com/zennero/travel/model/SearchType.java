/*
 * Names three search modes: finding flights, choosing where to go and choosing when to go.
 */
package com.zennero.travel.model;

public enum SearchType {
    FIND_FLIGHTS, WHERE_TO_GO, WHEN_TO_GO
}
