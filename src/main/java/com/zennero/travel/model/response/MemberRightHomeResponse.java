/*
 * Holds the member-rights home data. It covers the current grade and its icon, a flyRice amount,
 * the rating and expiry times as strings, liveness and hotel-order counters for upgrading or
 * keeping the level, and the benefit list. Callers read resultCode and desc on the outer object
 * and everything else through getData. The nested BenefitBean is also the element type of
 * MemberRightDetailResponse's grade introductions.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.ZenneroFareModel;

import java.util.List;

/**
 * Extends ZenneroFareModel instead of ResponseModel and declares its own resultCode and desc. The
 * payload sits in data.
 */
public class MemberRightHomeResponse extends ZenneroFareModel {

    private int resultCode;
    private String desc;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The counters come in groups: upgradeLiveness and upgradeNeedLiveness; keepLevelLiveness,
     * keepLevelNeedLiveness and keepLevelCurrentLiveness; and hotelOrder with the keepLevel
     * hotel-order fields. This class computes nothing from them, and each getter returns the
     * stored value as it is.
     */
    public static class DataBean {

        private int grade;
        private String gradeIcon;
        /**
         * flyRice is the only double here; every other counter is an int.
         */
        private double flyRice;
        /**
         * Both times are stored as preformatted strings, so this class does no date parsing or
         * time-zone handling.
         */
        private String ratingTimeStr;
        private String expireTimeStr;
        private int liveness;
        private int upgradeLiveness;
        private int upgradeNeedLiveness;
        private int keepLevelLiveness;
        private int keepLevelNeedLiveness;
        /**
         * hotelOrder, keepLevelCurrentLiveness and keepLevelCurrentHotelOrder have getters but no
         * setters, so this code only reads them.
         */
        private int hotelOrder;
        private int keepLevelCurrentLiveness;
        private int keepLevelCurrentHotelOrder;
        private int keepLevelHotelOrder;
        private int keepLevelNeedHotelOrder;
        /**
         * The field name is singular but it holds a list. MemberRightDetailResponse uses the same
         * element type under the name benefits.
         */
        private List<BenefitBean> benefit;

        public int getHotelOrder() {
            return hotelOrder;
        }
        public int getKeepLevelCurrentLiveness() {
            return keepLevelCurrentLiveness;
        }

        public int getKeepLevelCurrentHotelOrder() {
            return keepLevelCurrentHotelOrder;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getGradeIcon() {
            return gradeIcon;
        }

        public void setGradeIcon(String gradeIcon) {
            this.gradeIcon = gradeIcon;
        }

        public double getFlyRice() {
            return flyRice;
        }

        public void setFlyRice(double flyRice) {
            this.flyRice = flyRice;
        }

        public String getRatingTimeStr() {
            return ratingTimeStr;
        }

        public void setRatingTimeStr(String ratingTimeStr) {
            this.ratingTimeStr = ratingTimeStr;
        }

        public String getExpireTimeStr() {
            return expireTimeStr;
        }

        public void setExpireTimeStr(String expireTimeStr) {
            this.expireTimeStr = expireTimeStr;
        }

        public int getLiveness() {
            return liveness;
        }

        public void setLiveness(int liveness) {
            this.liveness = liveness;
        }

        public int getUpgradeLiveness() {
            return upgradeLiveness;
        }

        public void setUpgradeLiveness(int upgradeLiveness) {
            this.upgradeLiveness = upgradeLiveness;
        }

        public int getUpgradeNeedLiveness() {
            return upgradeNeedLiveness;
        }

        public void setUpgradeNeedLiveness(int upgradeNeedLiveness) {
            this.upgradeNeedLiveness = upgradeNeedLiveness;
        }

        public int getKeepLevelLiveness() {
            return keepLevelLiveness;
        }

        public void setKeepLevelLiveness(int keepLevelLiveness) {
            this.keepLevelLiveness = keepLevelLiveness;
        }

        public int getKeepLevelNeedLiveness() {
            return keepLevelNeedLiveness;
        }

        public void setKeepLevelNeedLiveness(int keepLevelNeedLiveness) {
            this.keepLevelNeedLiveness = keepLevelNeedLiveness;
        }

        public int getKeepLevelHotelOrder() {
            return keepLevelHotelOrder;
        }

        public void setKeepLevelHotelOrder(int keepLevelHotelOrder) {
            this.keepLevelHotelOrder = keepLevelHotelOrder;
        }

        public int getKeepLevelNeedHotelOrder() {
            return keepLevelNeedHotelOrder;
        }

        public void setKeepLevelNeedHotelOrder(int keepLevelNeedHotelOrder) {
            this.keepLevelNeedHotelOrder = keepLevelNeedHotelOrder;
        }

        public List<BenefitBean> getBenefit() {
            return benefit;
        }

        public void setBenefit(List<BenefitBean> benefit) {
            this.benefit = benefit;
        }

        /**
         * One benefit, made of a valid flag, a display name, an icon and an id string. The same
         * class serves the detail response's grade introductions.
         */
        public static class BenefitBean {

            private boolean valid;
            private String name;
            private String icon;
            private String id;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isValid() {
                return valid;
            }

            public void setValid(boolean valid) {
                this.valid = valid;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
