/*
 * Carries the search parameters for a when-to-go query: origin and destination codes with their
 * types, a direct-only flag, a seat class and the client's send time. update fills them from a
 * When2GoData selection in one step, then sets the language, token and timestamp that come from
 * BaseRequest.
 */
package com.zennero.travel.model;

import java.util.Date;
import java.util.List;

public class When2GoRequest extends BaseRequest {

    public static final int MAXDAY = 90;

    private String from;

    private String to;

    private boolean isDirectOnly;

    private String seatClass;

    private String fromType;

    private String toType;

    private long clientTime;

    /**
     * 多个目的地（城市代码）
     */
    private List<String> toCities;

    /**
     * 多个出发地（城市代码）
     */
    private List<String> fromCities;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isDirectOnly() {
        return isDirectOnly;
    }

    public void setIsDirectOnly(boolean isDirectOnly) {
        this.isDirectOnly = isDirectOnly;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }

    public void setToCities(List<String> toCities) {
        this.toCities = toCities;
    }

    public void setFromCities(List<String> fromCities) {
        this.fromCities = fromCities;
    }

    /**
     * Reads both cities and the seat class straight off when2GoData, so getFromCity, getToCity and
     * getSeatClass must return non-null values. The seat class is stored as its message text, not
     * as the object.
     */
    public void update(When2GoData when2GoData, String language, String token) {
        City fromCity = when2GoData.getFromCity();
        from = fromCity.getCode();
        fromType = fromCity.getType();
        City toCity = when2GoData.getToCity();
        to =  toCity.getCode();
        toType = toCity.getType();
        isDirectOnly = when2GoData.isDirectFlight();
        seatClass = when2GoData.getSeatClass().getMessage();
        setLang(language);
        setToken(token);
        // One clock reading feeds both the base timestamp and clientTime, so after update the two
        // carry the same millisecond value.
        long timeStamp = new Date().getTime();
        setTimestamp(timeStamp);
        clientTime = timeStamp;

    }
}
