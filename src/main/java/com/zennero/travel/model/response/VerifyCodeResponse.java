/*
 * Holds a verify-code response with an expiry value, a guid, a refresh token and a token, each
 * read and written through plain getters and setters.
 */
package com.zennero.travel.model.response;

public class VerifyCodeResponse extends ResponseModel {
    private String expires_in;
    private String guid;
    private String refresh_token;
    private String token;

    /**
     * 获取 token 失效时间
     */
    public String getExpires_in() {
        // An unset or null expiry falls back to the fixed string "1296000", so this getter never
        // returns null; the other getters return null when unset.
        return expires_in == null ? "1296000" : expires_in;
    }

    public String getGuid() {
        return guid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken() {
        return token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
