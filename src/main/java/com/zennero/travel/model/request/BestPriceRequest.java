/*
 * Query for the lowest fares between an origin and a destination, with defaults for type, sort
 * order, result limit and departure months that callers override through setters. The constructor
 * fills the month list, and setDepMonths replaces the whole list rather than merging with it.
 */
package com.zennero.travel.model.request;

import java.util.ArrayList;
import java.util.List;

public class BestPriceRequest extends RequestModel {

    /**
     * By default it asks for all types, sorted by price, with at most 50 results.
     */
    private String type = "ALL";
    private String order = "price";
    /**
     * Typed as Object, so any value, such as a Boolean or a string, is stored as given; dstCountry
     * works the same way.
     */
    private Object isInternational;
    private int limit = 50;
    private String orgCity;
    private String dstCity;
    private String orgCountry;
    private Object dstCountry;
    private String flightType;
    private String cabinClass;
    private List<Integer> depMonths = new ArrayList<>();

    /**
     * Months are added in the order 12, 1, 2, 3, 4, so the list runs December first and then
     * January through April.
     */
    public BestPriceRequest() {
        depMonths.add(12);
        depMonths.add(1);
        depMonths.add(2);
        depMonths.add(3);
        depMonths.add(4);
    }

    public String getOrgCity() {
        return orgCity;
    }

    public void setOrgCity(String orgCity) {
        this.orgCity = orgCity;
    }

    public String getDstCity() {
        return dstCity;
    }

    public void setDstCity(String dstCity) {
        this.dstCity = dstCity;
    }

    public String getOrgCountry() {
        return orgCountry;
    }

    public void setOrgCountry(String orgCountry) {
        this.orgCountry = orgCountry;
    }

    public Object getDstCountry() {
        return dstCountry;
    }

    public void setDstCountry(Object dstCountry) {
        this.dstCountry = dstCountry;
    }

    public String getFlightType() {
        return flightType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public Object getIsInternational() {
        return isInternational;
    }

    public void setIsInternational(Object isInternational) {
        this.isInternational = isInternational;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<Integer> getDepMonths() {
        return depMonths;
    }

    /**
     * Replaces the default list outright, so a caller who wants extra months must include the
     * defaults as well.
     */
    public void setDepMonths(List<Integer> depMonths) {
        this.depMonths = depMonths;
    }

}
