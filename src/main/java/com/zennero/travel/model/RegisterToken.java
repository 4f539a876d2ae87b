/*
 * BaseModel subclass pairing oldToken and token strings, both write-only through setters and
 * stored unchanged.
 */
package com.zennero.travel.model;

public class RegisterToken extends BaseModel {
    private String oldToken;
    private String token;

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
