/*
 * Wraps a member profile result as an int resultCode plus a ResultBean whose fields are mostly raw
 * strings. Some getters convert on each read instead of returning the stored value: commonTrip
 * becomes a SeatClass, gender a Gender and commonCity a City found through LocationUtils, while
 * site is reduced to its site string with an empty-string fallback. Because these conversions run
 * on every call, their results depend on the state of those helpers at that moment, such as
 * whether LocationUtils has a city list loaded.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.BaseModel;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Gender;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.UserSiteInfo;
import com.zennero.travel.util.LocationUtils;

import java.util.List;

public class NewMemberInfo extends BaseModel {

    /**
     * resultCode is an int and defaults to 0 when never set; result stays null until setResult is
     * called, so callers must check it before reading any profile field.
     */
    private int resultCode;
    private ResultBean result;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so a ResultBean can be created on its own without an enclosing
     * NewMemberInfo.
     */
    public static class ResultBean {

        private boolean tpAccount;
        private String guid;
        private String nickName;
        private String mobile;
        private String commonTrip;
        private String commonCity;
        private String channel;
        private String gender;
        private String addresses;
        private String email;
        private String invoices;
        private String b2bPartnerId;
        private String tpNickName;
        private boolean basicAuthSupport;
        /**
         * Has a getter but no setter here, so this class's own methods never fill it.
         */
        private List<AccountInfoResp.DataBean.MemberInfoBean.TpAccountInfosBean> tpAccountInfos;
        private String birthday;
        /**
         * birthday and birthdayWeek have getters but no setters, and birthdayWeek is a stored
         * flag, not something worked out from birthday here, so the two are not guaranteed to
         * agree.
         */
        private boolean birthdayWeek;
        private UserSiteInfo site;
        private String passengers;
        private String status;
        /**
         * With the List<?> wildcard, readers get elements only as Object, and nothing but null can
         * be added through this type.
         */
        private List<?> tags;
        private String b2bStatus;
        private String avatar;
        private String areaCode;
        private String contacts;

        public String getSiteStr() {
            // Gives "" when no site is set, so callers always get a string for a missing site;
            // otherwise the result is whatever UserSiteInfo.getSite returns.
            return site == null ? "" : site.getSite();
        }

        public UserSiteInfo getSite() {
            return site;
        }

        public void setSite(UserSiteInfo site) {
            this.site = site;
        }

        public boolean isBirthdayWeek() {
            return birthdayWeek;
        }

        public String getBirthday() {
            return birthday;
        }

        public List<AccountInfoResp.DataBean.MemberInfoBean.TpAccountInfosBean> getTpAccountInfos() {
            return tpAccountInfos;
        }

        public String getPassengers() {
            return passengers;
        }

        public void setPassengers(String passengers) {
            this.passengers = passengers;
        }

        public String getAddresses() {
            return addresses;
        }

        public void setAddresses(String addresses) {
            this.addresses = addresses;
        }

        public boolean isTpAccount() {
            return tpAccount;
        }

        public void setTpAccount(boolean tpAccount) {
            this.tpAccount = tpAccount;
        }

        /**
         * The getter type differs from the field. commonTrip is stored as a String but returned as
         * a SeatClass, so this pair is not a matched property. Switching on a String calls
         * hashCode on it, so a null commonTrip is switched on as the empty string instead.
         */
        public SeatClass getCommonTrip() {
            // type stays "" when commonTrip matches none of the four names. The match is exact and
            // case-sensitive, so inputs such as "economy" or " ECONOMY" also fall through to "".
            String type = "";
            switch (commonTrip == null ? "" : commonTrip) {
                case "ECONOMY":
                    // For example, "BUSINESS" sets type to SeatClass.BUSINESS.getMessage(), and
                    // that message, not the enum name, is what goes to getSeatClass below.
                    type = SeatClass.ECONOMY.getMessage();
                    break;
                case "PREMIUM_ECONOMY":
                    type = SeatClass.PREMIUM_ECONOMY.getMessage();
                    break;
                case "BUSINESS":
                    type = SeatClass.BUSINESS.getMessage();
                    break;
                case "FIRST_CLASS":
                    type = SeatClass.FIRST_CLASS.getMessage();
                    break;
            }
            // This round trip relies on getSeatClass recognising each message that getMessage
            // produces. For unmatched input it is called with "", and its answer for that case
            // decides the result.
            return SeatClass.getSeatClass(type);
        }

        public Gender getGender() {
            // Converted from the raw string on every call and has no setter, so the stored gender
            // value can only come in by writing the field directly.
            return Gender.getGender(gender);
        }

        public String getB2bPartnerId() {
            return b2bPartnerId;
        }

        public void setB2bPartnerId(String b2bPartnerId) {
            this.b2bPartnerId = b2bPartnerId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getB2bStatus() {
            return b2bStatus;
        }

        public void setB2bStatus(String b2bStatus) {
            this.b2bStatus = b2bStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public City getCommonCity() {
            // Returns null while the flights city list is not loaded, so findCity is never reached
            // in that state; the same commonCity can give null now and a City once the list is
            // loaded.
            if (LocationUtils.flightsCityList == null) {
                return null;
            }
            // A failed lookup and an unloaded list both end in null, so callers cannot tell the
            // two cases apart from the result.
            City city = LocationUtils.findCity(commonCity);
            if (city == null) {
                return null;
            }
            return city;
        }

        public void setCommonTrip(String commonTrip) {
            this.commonTrip = commonTrip;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isBasicAuthSupport() {
            return basicAuthSupport;
        }

        public void setBasicAuthSupport(boolean basicAuthSupport) {
            this.basicAuthSupport = basicAuthSupport;
        }

        public String getTpNickName() {
            return tpNickName;
        }

        public void setTpNickName(String tpNickName) {
            this.tpNickName = tpNickName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getInvoices() {
            return invoices;
        }

        public void setInvoices(String invoices) {
            this.invoices = invoices;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<?> getTags() {
            return tags;
        }

        public void setTags(List<?> tags) {
            this.tags = tags;
        }

    }
}
