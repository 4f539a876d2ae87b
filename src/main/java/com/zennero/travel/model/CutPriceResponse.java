/*
 * Response model that carries one cut-price result: title, order id, cut sum, status text, theme
 * and icon URLs, paging and entrance flags, bottom text and activity rule. Every member is a plain
 * getter or setter with no checks or conversion, so all values come from whoever fills the object,
 * and unset fields stay null, false or 0.0.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;

public class CutPriceResponse extends ResponseModel {
    private String title;
    private String orderId;
    private boolean allowNextPage;
    private double cutSum;
    /**
     * status and statusValue are separate fields with their own accessors; neither is derived from
     * the other here.
     */
    private String status;
    private String themeUrl;
    private String iconUrl;
    /**
     * Stays false until setDisplayEntrance is called; isDisplayEntrance returns it as stored, with
     * no link to status.
     */
    private boolean displayEntrance;
    private String statusValue; //文案、状态
    private String bottomComment; //底部文案
    private String activityRule; //活动规则

    public boolean isDisplayEntrance() {
        return displayEntrance;
    }

    public void setDisplayEntrance(boolean displayEntrance) {
        this.displayEntrance = displayEntrance;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public String getBottomComment() {
        return bottomComment;
    }

    public void setBottomComment(String bottomComment) {
        this.bottomComment = bottomComment;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getThemeUrl() {
        return themeUrl;
    }

    public void setThemeUrl(String themeUrl) {
        this.themeUrl = themeUrl;
    }

    public boolean isAllowNextPage() {
        return allowNextPage;
    }

    public void setAllowNextPage(boolean allowNextPage) {
        this.allowNextPage = allowNextPage;
    }

    /**
     * Returns the raw double as stored, with no rounding or currency formatting.
     */
    public double getCutSum() {
        return cutSum;
    }

    public void setCutSum(double cutSum) {
        this.cutSum = cutSum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
