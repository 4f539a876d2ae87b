/*
 * Holds one banner's image, title, validity flag and click target. jumpType picks which target
 * applies, and four boolean checks compare it case-sensitively against one fixed word each.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.BaseModel;

public class BannerItem extends BaseModel {
    private String imageUrl;
    /**
     * search | link | page | zenneRoFare, as in HotSaleResponse.HotSaleItem.
     */
    private String jumpType;
    private ADItem.ReDirectBean reDirect;
    private String link;
    private String pageName;
    private boolean validDate;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * For jumpType "link", isLink is true and isSearch, isJump and isZenneroFare are false. A null
     * or unmatched value such as "Link" makes all four false.
     */
    public boolean isSearch() {
        return "search".equals(jumpType);
    }

    public ADItem.ReDirectBean getReDirect() {
        return reDirect;
    }

    public boolean isLink() {
        return "link".equals(jumpType);
    }

    public String getLink() {
        return link;
    }

    public boolean isJump() {
        return "page".equals(jumpType);
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isZenneroFare() {
        return "zenneRoFare".equals(jumpType);
    }

    public boolean isValidDate() {
        return validDate;
    }

    public String getTitle() {
        return title;
    }
}
