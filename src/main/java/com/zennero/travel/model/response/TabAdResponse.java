/*
 * Describes ads for five sections: a description plus an AdDataBean that keeps a separate
 * AdItemBean list for flight, hotel, explore, me and success, each with a matching hasShown flag.
 * Each ad item carries an id, a title, a photo, a jump link and two integer settings. The flags
 * have setters as well as getters, so callers can mark a section's ad as shown on the same object
 * the response produced.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class TabAdResponse extends ResponseModel {

    private String desc;
    private AdDataBean data;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public AdDataBean getData() {
        return data;
    }

    public void setData(AdDataBean data) {
        this.data = data;
    }

    /**
     * This is an inner, non-static class, so creating one directly needs an enclosing
     * TabAdResponse instance, for example response.new AdDataBean().
     */
    public class AdDataBean {
        private List<AdItemBean> flight;
        private List<AdItemBean> hotel;
        private List<AdItemBean> explore;
        private List<AdItemBean> me;
        private List<AdItemBean> success;
        /**
         * All five flags start false. Nothing in this class ties a flag to its list, so keeping
         * the two in step is left to the caller.
         */
        private boolean hasShownFlightAd;
        private boolean hasShownHotelAd;
        private boolean hasShownExploreAd;
        private boolean hasShownMeAd;
        private boolean hasShownSuccessAd;

        /**
         * The flag accessors start with a capital H instead of is or get, so tools that find
         * properties by JavaBean naming will not treat them as getters.
         */
        public boolean HasShownFlightAd() {
            return hasShownFlightAd;
        }

        public void setHasShownFlightAd(boolean hasShownFlightAd) {
            this.hasShownFlightAd = hasShownFlightAd;
        }

        public boolean HasShownHotelAd() {
            return hasShownHotelAd;
        }

        public void setHasShownHotelAd(boolean hasShownHotelAd) {
            this.hasShownHotelAd = hasShownHotelAd;
        }

        public boolean HasShownExploreAd() {
            return hasShownExploreAd;
        }

        public void setHasShownExploreAd(boolean hasShownExploreAd) {
            this.hasShownExploreAd = hasShownExploreAd;
        }

        public boolean HasShownMeAd() {
            return hasShownMeAd;
        }

        public void setHasShownMeAd(boolean hasShownMeAd) {
            this.hasShownMeAd = hasShownMeAd;
        }

        public boolean HasShownSuccessAd() {
            return hasShownSuccessAd;
        }

        public void setHasShownSuccessAd(boolean hasShownSuccessAd) {
            this.hasShownSuccessAd = hasShownSuccessAd;
        }

        public List<AdItemBean> getFlight() {
            return flight;
        }

        public void setFlight(List<AdItemBean> flight) {
            this.flight = flight;
        }

        public List<AdItemBean> getHotel() {
            return hotel;
        }

        public void setHotel(List<AdItemBean> hotel) {
            this.hotel = hotel;
        }

        public List<AdItemBean> getExplore() {
            return explore;
        }

        public void setExplore(List<AdItemBean> explore) {
            this.explore = explore;
        }

        public List<AdItemBean> getMe() {
            return me;
        }

        public void setMe(List<AdItemBean> me) {
            this.me = me;
        }

        public List<AdItemBean> getSuccess() {
            return success;
        }

        public void setSuccess(List<AdItemBean> success) {
            this.success = success;
        }

    }

    /**
     * Also an inner class tied to a TabAdResponse instance. Its fields default to null and 0 when
     * not set.
     */
    public class AdItemBean {

        private String id;
        private String title;
        private String photo;
        private String jumpLink;
        /**
         * closeType and capNumber are plain ints with no range checks, and 0 is both their default
         * and a possible real value.
         */
        private int closeType;
        private int capNumber;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public void setJumpLink(String jumpLink) {
            this.jumpLink = jumpLink;
        }

        public int getCloseType() {
            return closeType;
        }

        public void setCloseType(int closeType) {
            this.closeType = closeType;
        }

        public int getCapNumber() {
            return capNumber;
        }

        public void setCapNumber(int capNumber) {
            this.capNumber = capNumber;
        }

        @Override
        public String toString() {
            return "AdItemBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", photo='" + photo + '\'' +
                    ", jumpLink='" + jumpLink + '\'' +
                    ", closeType=" + closeType +
                    ", capNumber=" + capNumber +
                    '}';
        }
    }
}
