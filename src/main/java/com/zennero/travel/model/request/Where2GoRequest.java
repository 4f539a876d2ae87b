/*
 * Carries the filters for a destination search: zone, topic and visa lists, depart and return
 * dates, origin city, cabin class, budget, a direct-only flag and a skipWait flag.
 */
package com.zennero.travel.model.request;

import java.util.ArrayList;
import java.util.List;

public class Where2GoRequest extends RequestModel {

    /**
     * The three lists start empty rather than null. Their setters replace a list with whatever is
     * passed, null included, and this class has no getters for them.
     */
    private List<String> zones = new ArrayList<>();
    private List<String> topics = new ArrayList<>();
    private List<String> visa = new ArrayList<>();

    /**
     * Dates are plain strings; no format and no order between depart and return is enforced here.
     */
    private String departDate;
    private String returnDate;

    private String orgCity;
    private String cabinClass;
    /**
     * budget has a setter but no getter, and its text is not checked.
     */
    private String budget;
    /**
     * Because the field is named isDirectOnly, its accessors are isIsDirectOnly and
     * setIsDirectOnly, which bean-style tools read as a property named isDirectOnly.
     */
    private boolean isDirectOnly;

    private boolean skipWait;

    public boolean isSkipWait() {
        return skipWait;
    }

    public void setSkipWait(boolean skipWait) {
        this.skipWait = skipWait;
    }

    public void setZones(List<String> zones) {
        this.zones = zones;
    }

    public void setVisa(List<String> visa) {
        this.visa = visa;
    }

    public void setTopics(List<String> topics) {
        this.topics = topics;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public boolean isIsDirectOnly() {
        return isDirectOnly;
    }

    public void setIsDirectOnly(boolean isDirectOnly) {
        this.isDirectOnly = isDirectOnly;
    }

    public String getOrgCity() {
        return orgCity;
    }

    public void setOrgCity(String orgCity) {
        this.orgCity = orgCity;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
