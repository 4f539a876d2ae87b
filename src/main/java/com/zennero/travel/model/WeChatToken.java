/*
 * Read-only pair of access_token and openid strings; nothing here assigns them.
 */
package com.zennero.travel.model;

public class WeChatToken {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
