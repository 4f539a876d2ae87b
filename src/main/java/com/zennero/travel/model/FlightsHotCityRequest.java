/*
 * Holds a language string and a nullable timestamp for a request through plain getters and
 * setters; unset fields stay null.
 */
package com.zennero.travel.model;

public class FlightsHotCityRequest extends BaseModel {
    private String lang;
    private Long timestamp;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
