/*
 * Holds the fields of a login request as plain strings with getters and setters, including the
 * password and the OAuth client id; nothing is validated or encoded here.
 */
package com.zennero.travel.model;

public class LoginRequest extends BaseModel {
    private String userCredentialId;
    private String password;
    private String apiId;
    private String oauthClientId;
    /**
     * Kept as a String, so nothing checks that the seconds value is numeric.
     */
    private String expireSeconds;
    /**
     * A single string, so any separation of several scopes is up to the caller.
     */
    private String scopes;

    public String getUserCredentialId() {
        return userCredentialId;
    }

    public void setUserCredentialId(String userCredentialId) {
        this.userCredentialId = userCredentialId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public String getOauthClientId() {
        return oauthClientId;
    }

    public void setOauthClientId(String oauthClientId) {
        this.oauthClientId = oauthClientId;
    }

    public String getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(String expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public String getScopes() {
        return scopes;
    }

    public void setScopes(String scopes) {
        this.scopes = scopes;
    }
}
