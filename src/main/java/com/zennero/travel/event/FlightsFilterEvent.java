/*
 * Wraps a FlightsFilter, held by reference, for receivers of a filter change.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.FlightsFilter;

public class FlightsFilterEvent {

    public FlightsFilter filter;

    public FlightsFilterEvent(FlightsFilter f) {
        filter = f;
    }
}
