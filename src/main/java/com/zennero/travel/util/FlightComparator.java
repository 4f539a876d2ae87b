/*
 * Orders flights by one chosen key (price, duration, departure time or arrival time), ascending or
 * descending, then breaks ties with the remaining keys. compare works out all four ascending
 * comparisons first, uses sortBy and order to pick or reverse the primary one, and hands the rest
 * to subOrder.
 */
package com.zennero.travel.util;

import com.zennero.travel.model.Flight;
import com.zennero.travel.model.SearchData;

import java.util.Comparator;

public class FlightComparator implements Comparator<Flight> {

    /**
     * Anything other than ASC, including null, makes the primary key descending.
     */
    private SearchData.Order order;

    /**
     * Must be non-null when compare runs, since compare switches on it; the no-arg constructor
     * leaves it unset.
     */
    private SearchData.SortBy sortBy;

    public FlightComparator() {

    }

    public FlightComparator(SearchData.Order order, SearchData.SortBy sortBy){
        super();
        this.order = order;
        this.sortBy = sortBy;
    }

    @Override
    public int compare(Flight flight1, Flight flight2) {
        int flightCompare = 0;
        SearchData.Order defaultOrder = SearchData.Order.ASC;
        int price = flight1.getPrice().getPrice().compareTo(flight2.getPrice().getPrice());
        int duration = Integer.valueOf(flight1.getDurationTime()).compareTo(Integer.valueOf(flight2.getDurationTime()));
        int startTime = Long.valueOf(flight1.getStartTimeAsInt()).compareTo(Long.valueOf(flight2.getStartTimeAsInt()));
        int endTime = Long.valueOf(flight1.getEndTimeAsInt()).compareTo(Long.valueOf(flight2.getEndTimeAsInt()));
        // Descending order comes from swapping the operands rather than negating the result.
        // Tie-breaks always use the other three keys ascending, in the fixed sequence price,
        // duration, departure, arrival; for example, DEPARTURE descending compares start times in
        // reverse, then price, duration and arrival time ascending.
        switch (sortBy) {
            case PRICE:
                flightCompare = defaultOrder.equals(order) ?
                        price : flight2.getPrice().getPrice().compareTo(flight1.getPrice().getPrice());
                flightCompare = subOrder(flightCompare, duration, startTime, endTime);
                break;
            case DURATION:
                flightCompare = defaultOrder.equals(order) ?
                        duration : Integer.valueOf(flight2.getDurationTime()).compareTo(Integer.valueOf(flight1.getDurationTime()));
                flightCompare = subOrder(flightCompare, price, startTime, endTime);
                break;
            case DEPARTURE:
                flightCompare = defaultOrder.equals(order) ?
                        startTime : Long.valueOf(flight2.getStartTimeAsInt()).compareTo(Long.valueOf(flight1.getStartTimeAsInt()));
                flightCompare = subOrder(flightCompare, price, duration, endTime);
                break;
            case ARRIVAL:
                flightCompare = defaultOrder.equals(order) ?
                        endTime : Long.valueOf(flight2.getEndTimeAsInt()).compareTo(Long.valueOf(flight1.getEndTimeAsInt()));
                flightCompare = subOrder(flightCompare, price, duration, startTime);
                break;
        }

        return flightCompare;
    }

    /**
     * Falls back to the secondary criteria, in order, while the result is a tie.
     */
    private int subOrder(int flightCompare, int price, int duration, int startTime) {
        if (flightCompare == 0) {
            flightCompare = price;
            if (flightCompare == 0) {
                flightCompare = duration;
                if (flightCompare == 0) {
                    flightCompare = startTime;
                }
            }
        }
        return flightCompare;
    }
}
