/*
 * Request carrying an id, a code and a date string. The date is stored as unparsed text, so any
 * format the caller passes goes through.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class Where2GoDetailRequest extends RequestModel {
    private String id;
    private String code;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
