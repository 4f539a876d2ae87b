/*
 * Price check request for a session, holding passenger counts by type and a combo code that
 * defaults to "FLIGHTS-DEFAULT".
 */
package com.zennero.travel.model.request;

public class PriceVerifyRequest extends RequestModel {

    /**
     * Sums the three counts, so 2 adults, 1 child and 1 infant give 4.
     */
    public int getTotalPassengerAmount() {
        return adultCount + infantCount + childCount;
    }

    private String sessionId;
    /**
     * Starts at 1 adult, while the infant and child counts start at 0.
     */
    private int adultCount = 1;
    private int infantCount;
    private int childCount;
    private String comboCode = "FLIGHTS-DEFAULT";

    public PriceVerifyRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getComboCode() {
        return comboCode;
    }

    public void setComboCode(String comboCode) {
        this.comboCode = comboCode;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        // A zero is ignored, so the count cannot drop to no adults. Negative values are still
        // stored.
        if (adultCount == 0) {
            return;
        }
        this.adultCount = adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
