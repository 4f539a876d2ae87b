/*
 * Event wrapping a FlightsFilter in the field named filter, which is set through the constructor.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.FlightsFilter;

/**
 * 航班筛选条件已改变
 */
public class FilterChangeEvent {
    public FlightsFilter filter;

    public FilterChangeEvent(FlightsFilter filter) {
        this.filter = filter;
    }
}
