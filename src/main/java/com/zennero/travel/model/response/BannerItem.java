package com.zennero.travel.model.response;

import com.zennero.travel.model.BaseModel;

public class BannerItem extends BaseModel {
    private String imageUrl;
    private boolean search;
    private String reDirect;
    private boolean link;
    private boolean jump;
    private String pageName;
    private boolean zenneroFare;
    private boolean validDate;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSearch() {
        return search;
    }

    public String getReDirect() {
        return reDirect;
    }

    public boolean isLink() {
        return link;
    }

    public boolean getLink() {
        return link;
    }

    public boolean isJump() {
        return jump;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isZenneroFare() {
        return zenneroFare;
    }

    public boolean isValidDate() {
        return validDate;
    }

    public String getTitle() {
        return title;
    }

}
