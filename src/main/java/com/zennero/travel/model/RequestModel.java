/*
 * Base for request bodies, holding language, timestamp, token and currency. Only currency gets a
 * default, taken from CurrencyManager in the constructor; the other fields stay null until set.
 */
package com.zennero.travel.model;

import com.zennero.travel.util.currency.CurrencyManager;

public class RequestModel extends BaseModel {

    private String lang;
    /**
     * A boxed Long, so an unset timestamp is null rather than 0.
     */
    private Long timestamp;
    private String token;
    private String currency;

    /**
     * Every subclass gets the current currency code when it is constructed; later currency changes
     * do not update an existing request.
     */
    public RequestModel() {
        setCurrency(CurrencyManager.getCurrencyCode());
    }

    public String getLang() {
        return lang;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    public String getCurrency() {
        return currency;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
