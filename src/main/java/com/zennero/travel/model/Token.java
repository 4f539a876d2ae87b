/*
 * Pairs an access token string with its expiry time and can build one from JSON with Gson.
 */
package com.zennero.travel.model;

import com.google.gson.Gson;

public class Token extends BaseModel {

    // ten hours in milliseconds
    private static final int EXPIRED_INTERVAL = 60 * 60 * 1000 * 10;

    private String token;
    private long expiredTime;

    /**
     * requestTime is expected in milliseconds to match the interval; the int constant widens to
     * long before the addition.
     */
    public Token(String token, long requestTime) {
        this.token = token;
        this.expiredTime = requestTime + EXPIRED_INTERVAL;
    }

    public static Token fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, Token.class);
    }

    public String getToken() {
        return token;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
