/*
 * Login request holding the user's credential id and password, API and OAuth client ids, a token
 * lifetime and scopes, each set through its own setter. It inherits a timestamp, currency and
 * language from RequestModel.
 */
package com.zennero.travel.model.request;

public class LoginRequest extends RequestModel {

    private String userCredentialId;
    /**
     * Held as given, with no transformation.
     */
    private String password;
    private String apiId;
    private String oauthClientId;
    /**
     * A string, so a lifetime of 3600 seconds is passed as "3600".
     */
    private String expireSeconds;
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
