/*
 * Request carrying a session id, a combo code and adult and child counts. The counts are ints, so
 * a count that is never set reads 0, and this request has no infant count.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class SimilarFlightsRequest extends RequestModel {
    private String sessionId;
    private String comboCode;
    private int adultCount;
    private int childCount;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setComboCode(String comboCode) {
        this.comboCode = comboCode;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }
}
