/*
 * Holds the data for the user's account page. This covers the grade, nickname and head image,
 * background, account type, order, unpaid, upcoming, coupon and cash-back counts, credits, the
 * invite link and icons, banners, and the phone-binding and WeChat-notification flags. The four
 * account-type checks compare data.accountType with fixed strings. They therefore need data to be
 * set before they are called.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class MyPageResp extends ResponseModel {

    private DataBean data;

    /**
     * "EMAIL".equals returns false for a null accountType, but a null data throws
     * NullPointerException. Since accountType is declared Object, this is true only when it holds
     * a String equal to "EMAIL".
     */
    public boolean isEmailOnly() {
        return "EMAIL".equals(data.accountType);
    }
    /**
     * Follows the same rule as isEmailOnly, matching "PHONE". For any one accountType value, at
     * most one of the four checks is true.
     */
    public boolean isPhoneOnly() {
        return "PHONE".equals(data.accountType);
    }
    public boolean isQQOnly() {
        return "QQ".equals(data.accountType);
    }
    public boolean isWeChatOnly() {
        return "WECHAT".equals(data.accountType);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String grade;
        /**
         * nickName, headUrl and accountType are typed Object, so callers must check the type or
         * cast before using them as text.
         */
        private Object nickName;
        private Object headUrl;
        private String backgroundUrl;
        private Object accountType;
        private int orders;
        private int unpaid;
        private int upcoming;
        /**
         * credits and wechatNotification have getters but no setters, so this code only reads
         * them.
         */
        private double credits;
        private int coupons;
        private int cashBack;
        private String inviteUrl;
        private String generalIcon;
        private String collectionIcon;
        private String prizeIcon;
        private boolean bindPhone;
        private List<BannersBean> banners;
        private boolean wechatNotification;

        public boolean isWechatNotification() {
            return wechatNotification;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public Object getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(Object headUrl) {
            this.headUrl = headUrl;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public Object getAccountType() {
            return accountType;
        }

        public void setAccountType(Object accountType) {
            this.accountType = accountType;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public int getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(int unpaid) {
            this.unpaid = unpaid;
        }

        public int getUpcoming() {
            return upcoming;
        }

        public void setUpcoming(int upcoming) {
            this.upcoming = upcoming;
        }

        public double getCredits() {
            return credits;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public int getCashBack() {
            return cashBack;
        }

        public void setCashBack(int cashBack) {
            this.cashBack = cashBack;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public void setInviteUrl(String inviteUrl) {
            this.inviteUrl = inviteUrl;
        }

        public String getGeneralIcon() {
            return generalIcon;
        }

        public void setGeneralIcon(String generalIcon) {
            this.generalIcon = generalIcon;
        }

        public String getCollectionIcon() {
            return collectionIcon;
        }

        public void setCollectionIcon(String collectionIcon) {
            this.collectionIcon = collectionIcon;
        }

        /**
         * Returns the prizeIcon field, under the name getInvitedIcon.
         */
        public String getInvitedIcon() {
            return prizeIcon;
        }

        public boolean isBindPhone() {
            return bindPhone;
        }

        public void setBindPhone(boolean bindPhone) {
            this.bindPhone = bindPhone;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        /**
         * One banner entry with name, photo and jumpLink strings, using plain accessors and no
         * checks.
         */
        public static class BannersBean {

            private String bannerName;
            private String photo;
            private String jumpLink;

            public String getBannerName() {
                return bannerName;
            }

            public void setBannerName(String bannerName) {
                this.bannerName = bannerName;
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
        }
    }
}
