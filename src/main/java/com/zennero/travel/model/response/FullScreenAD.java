/*
 * Holds a full-screen ad's start and end dates, link, server time and image path as plain strings,
 * and builds the image's full address from the shared ApiResponse ad URL.
 */
package com.zennero.travel.model.response;

public class FullScreenAD extends ResponseModel {

    private String endDate;
    private String imageUrl;
    private String link;
    private String serverTimeMs;
    private String startDate;


    public String getEndDate() {
        return endDate;
    }

    public String getImageUrl() {
        // Keeps the {lang}-filled ad JSON URL up to its first "/APP" and appends the stored path:
        // with a static server "S/APP/" and path "/m.jpg" the result is "S/m.jpg".
        return ApiResponse.getInstance().getAdUrl().split("/APP")[0] + imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getServerTimeMs() {
        return serverTimeMs;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setServerTimeMs(String serverTimeMs) {
        this.serverTimeMs = serverTimeMs;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
