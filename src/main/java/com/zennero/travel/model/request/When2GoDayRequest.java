/*
 * Extends the when-to-go request with a departure date string.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.When2GoRequest;

public class When2GoDayRequest extends When2GoRequest {
    private String departDate;

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }
}
