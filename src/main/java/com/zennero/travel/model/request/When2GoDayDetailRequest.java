/*
 * Request carrying from and to strings with their type strings, a seat class and a direct-only
 * setting.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class When2GoDayDetailRequest extends RequestModel {
    private String fromType;
    private String toType;
    private String seatClass;
    /**
     * Kept as a String rather than a boolean, so setIsDirectOnly passes through whatever text the
     * caller gives. A value that is never set is null, not false.
     */
    private String isDirectOnly;

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public void setIsDirectOnly(String isDirectOnly) {
        this.isDirectOnly = isDirectOnly;
    }
    private String from;
    private String to;

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
