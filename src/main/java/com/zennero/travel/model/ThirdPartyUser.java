/*
 * Mutable holder for figureurl, openid and nickname, each a plain string read and written
 * unchanged; no checks are made, so null and empty values pass through.
 */
package com.zennero.travel.model;

public class ThirdPartyUser {
    private String figureurl;
    private String openid;
    private String nickname;

    public String getFigureurl() {
        return figureurl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }
}
