/*
 * Event wrapping a FlightsFilter in the field flightsFilter; EventBus delivers it only to
 * subscribers of this class, not of FilterChangeEvent.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.FlightsFilter;

/**
 * 航班筛选条件已改变
 */
public class FilterChangedEvent {
    public FlightsFilter flightsFilter;

    public FilterChangedEvent(FlightsFilter flightsFilter) {
        this.flightsFilter = flightsFilter;
    }
}
