/*
 * Describes one flight search leg as an origin query item, a destination query item and a date.
 * build derives a leg directly from a Flight's codes and start day.
 */
package com.zennero.travel.model;

public class FlightsFindQueryItem {
    private QueryItem from;
    private QueryItem to;
    private Integer date;

    public FlightsFindQueryItem() {
        super();
    }

    public FlightsFindQueryItem(QueryItem from, QueryItem to, Integer date) {
        this.from = from;
        this.to = to;
        this.date = date;
    }

    public QueryItem getFrom() {
        return from;
    }

    public void setFrom(QueryItem from) {
        this.from = from;
    }

    public QueryItem getTo() {
        return to;
    }

    public void setTo(QueryItem to) {
        this.to = to;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    /**
     * Both endpoints use the same type argument "A" with the flight's from and to codes, and the
     * start day is converted to an Integer date. Any value Integer.valueOf cannot parse makes this
     * throw instead of returning.
     */
    public static FlightsFindQueryItem build(Flight flight) {
        QueryItem fromItem = new QueryItem(flight.getFromCode(), "A");
        QueryItem toItem = new QueryItem(flight.getToCode(), "A");
        return new FlightsFindQueryItem(fromItem, toItem, Integer.valueOf(flight.getStartDay()));
    }
}
