/*
 * Write-only BaseModel subclass holding guid, name, img_url and token set through setters; no
 * getters exist, and values are stored without checks.
 */
package com.zennero.travel.model;

public class UserInfo extends BaseModel {
    private String guid;
    private String name;
    private String img_url;
    private String token;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
