/*
 * Carries the settings for sharing a mini program: a web page URL, a type number, a user name, a
 * path, a share-ticket flag, an image URL, a description and a title. All of them are exposed
 * through getters only, so no code here can change them once the object is filled.
 */
package com.zennero.travel.model;

public class WxShareMiniProgram {
    private String webpageUrl;
    private int miniprogramType;
    private String userName;
    private String path;
    private boolean withShareTicket;
    private String imgUrl;
    private String description;
    private String title;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public boolean isWithShareTicket() {
        return withShareTicket;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
