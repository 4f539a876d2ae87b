/*
 * Carries the parameters for a booking refund call. Through RequestModel it also gets lang,
 * timestamp, token and a currency that is set at construction. Only plain getters and setters,
 * with no validation.
 */
package com.zennero.travel.model;

import java.util.List;

public class BookingRefundRequest extends RequestModel {
    private String type;
    private String itemId;
    private String userId;
    /**
     * setPids stores the caller's list itself rather than a copy, so later changes to that list
     * are seen here.
     */
    private List<String> pids;
    private String applyId;

    public String getType() {
        return type;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getPids() {
        return pids;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPids(List<String> pids) {
        this.pids = pids;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}
