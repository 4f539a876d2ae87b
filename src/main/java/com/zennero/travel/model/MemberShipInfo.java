/*
 * Holds a member's profile as the result payload of a ResponseModel, with ResultBean keeping every
 * field as a string. Several accessors convert between those strings and richer types: the seat
 * class through SeatClass messages, gender through Gender, the usual city through the city list in
 * LocationUtils, and two flags kept as "true"/"false" text. Getters and setters for these fields
 * are not symmetric. A value written through one side can come back as a different type through
 * the other.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.util.LocationUtils;

/**
 * 会员信息
 */
public class MemberShipInfo extends ResponseModel {

    private ResultBean result;

    /**
     * Profile fields of one member. The converting accessors below rely on the stored text
     * following their formats: upper-cased codes, SeatClass constant names and "true"/"false".
     */
    public static class ResultBean {

        private String nickName;
        private String mobile;
        private String commonTrip;
        private String commonCity;
        private String guid;
        private String status;
        private String tpAccount;
        private String avatar;
        private String channel;
        private String email;
        private String gender;
        private String fullName;
        private String birthday;
        private String basicAuthSupport;

        private String tpNickName;

        /**
         * Stores the gender code upper-cased, so "m" and "M" are kept the same way. The argument
         * must be non-null because toUpperCase is called on it.
         */
        public void setGender(String gender) {
            this.gender = gender.toUpperCase();
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        /**
         * Only the exact lowercase text "true" reads as true. Any other stored text, such as
         * "TRUE", reads as false.
         */
        public boolean isTpAccount() {
            return tpAccount.equals("true");
        }

        /**
         * Keeps the flag as the text "true" or "false", which is the form isTpAccount compares
         * against.
         */
        public void setTpAccount(boolean tpAccount) {
            this.tpAccount = tpAccount ? "true" : "false";
        }

        /**
         * Follows the same text rule as isTpAccount: only "true" counts.
         */
        public boolean isBasicAuthSupport() {
            return basicAuthSupport.equals("true");
        }

        public void setBasicAuthSupport(boolean basicAuthSupport) {
            this.basicAuthSupport = basicAuthSupport ? "true" : "false";
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns null until LocationUtils.flightsCityList has been set. After that, it returns
         * whatever LocationUtils.findCity gives for the stored city code.
         */
        public City getCommonCity() {
            if (LocationUtils.flightsCityList == null) {
                return null;
            }
            City city = LocationUtils.findCity(commonCity);
            if (city != null) {
                return city;
            }
            return null;
        }

        /**
         * Stores the code upper-cased before getCommonCity passes it to findCity. The argument
         * must be non-null.
         */
        public void setCommonCityCode(String commonCity) {
            this.commonCity = commonCity.toUpperCase();
        }

        /**
         * Turns the stored constant name into that SeatClass's message and resolves the message
         * with SeatClass.getSeatClass. For example, a stored "BUSINESS" becomes
         * SeatClass.BUSINESS.getMessage(), which is then looked up. Text outside the four cases
         * reaches getSeatClass as an empty string.
         */
        public SeatClass getCommonTrip() {
            String seatClassString = "";
            switch (commonTrip) {
                case "ECONOMY":
                    seatClassString = SeatClass.ECONOMY.getMessage();
                    break;
                case "PREMIUM_ECONOMY":
                    seatClassString = SeatClass.PREMIUM_ECONOMY.getMessage();
                    break;
                case "BUSINESS":
                    seatClassString = SeatClass.BUSINESS.getMessage();
                    break;
                case "FIRST_CLASS":
                    seatClassString = SeatClass.FIRST_CLASS.getMessage();
                    break;
            }
            return SeatClass.getSeatClass(seatClassString);
        }

        /**
         * Passes the upper-cased code kept by setGender to Gender.getGender.
         */
        public Gender getGender() {
            return Gender.getGender(gender);
        }

        /**
         * Takes a SeatClass message, not a constant name, and stores the matching constant name,
         * so setCommonTrip(SeatClass.FIRST_CLASS.getMessage()) stores "FIRST_CLASS". A message
         * matching none of the four leaves the previous value unchanged.
         */
        public void setCommonTrip(String seatClassMessage) {
            if (seatClassMessage.equals(SeatClass.ECONOMY.getMessage())) {
                commonTrip = "ECONOMY";
            } else if (seatClassMessage.equals(SeatClass.PREMIUM_ECONOMY.getMessage())) {
                commonTrip = "PREMIUM_ECONOMY";
            } else if (seatClassMessage.equals(SeatClass.BUSINESS.getMessage())) {
                commonTrip = "BUSINESS";
            } else if (seatClassMessage.equals(SeatClass.FIRST_CLASS.getMessage())) {
                commonTrip = "FIRST_CLASS";
            }
        }

        public String getTpNickName() {
            return tpNickName;
        }

        public void setTpNickName(String tpNickName) {
            this.tpNickName = tpNickName;
        }
    }
}
