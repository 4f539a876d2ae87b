/*
 * Event wrapping one sort type string, which is set through the constructor.
 */
package com.zennero.travel.event;

/**
 * 航班排序方式
 */
public class SortEvent {
    public String sortType;

    public SortEvent(String sortType) {
        this.sortType = sortType;
    }
}
