/*
 * Read-only unionid, nickname and headimgurl strings; no setters or constructor assign them, so
 * they default to null.
 */
package com.zennero.travel.model;

public class WeChatUser {
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
