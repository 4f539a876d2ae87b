/*
 * Holds the account-info response: a data payload with two member records of the same shape, a
 * current one and a secondary one. Each record carries profile strings, a cashback balance, count
 * strings and a list of linked third-party accounts. A record answers presence checks itself:
 * haveMobile tests the mobile string, and haveQQ and haveWechat scan the third-party list, leaving
 * the type test to each entry's isQQ or isWechat.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.util.StringUtils;

import java.util.List;

/**
 * Adds only the data payload to what ResponseModel holds; data is null until setData assigns it.
 */
public class AccountInfoResp extends ResponseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both member records are read through getters only; this class has no setters for them,
         * so either may be null.
         */
        private MemberInfoBean secondaryMemberInfo;
        private MemberInfoBean currentMemberInfo;

        public MemberInfoBean getSecondaryMemberInfo() {
            return secondaryMemberInfo;
        }

        public MemberInfoBean getCurrentMemberInfo() {
            return currentMemberInfo;
        }

        public static class MemberInfoBean {

            private String passengers;
            private String addresses;
            /**
             * The cashback balance is the only numeric field of the record; the three counts below
             * are strings.
             */
            private int cashbackBalance;
            private String nickName;
            private String mobile;
            private String invoices;
            private String email;
            private String contacts;
            /**
             * The counts are strings, so a caller must parse them before doing arithmetic; a null
             * means the value was never set.
             */
            private String hotelCounts;
            private String flightCounts;
            private String couponCounts;
            /**
             * Linked third-party accounts; a null list is read by haveQQ and haveWechat as having
             * no linked account.
             */
            private List<TpAccountInfosBean> tpAccountInfos;

            public String getHotelCounts() {
                return hotelCounts;
            }

            public String getFlightCounts() {
                return flightCounts;
            }

            public String getCouponCounts() {
                return couponCounts;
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

            public int getCashbackBalance() {
                return cashbackBalance;
            }

            public void setCashbackBalance(int cashbackBalance) {
                this.cashbackBalance = cashbackBalance;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getMobile() {
                return mobile;
            }

            /**
             * True when StringUtils.isBlank does not report the mobile string as blank.
             */
            public boolean haveMobile() {
                return !StringUtils.isBlank(mobile);
            }

            /**
             * Walks the linked accounts in order and returns on the first entry whose isQQ is
             * true; the null check sits in the loop condition, so a null or empty list yields
             * false. For example, entries of type wechat then qq return true at index 1.
             */
            public boolean haveQQ() {
                for (int i = 0; tpAccountInfos != null && i < tpAccountInfos.size(); i++) {
                    if (tpAccountInfos.get(i).isQQ()) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * The same scan as haveQQ, but it tests isWechat on each entry; entries of type qq
             * only give false.
             */
            public boolean haveWechat() {
                for (int i = 0; tpAccountInfos != null && i < tpAccountInfos.size(); i++) {
                    if (tpAccountInfos.get(i).isWechat()) {
                        return true;
                    }
                }
                return false;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getInvoices() {
                return invoices;
            }

            public void setInvoices(String invoices) {
                this.invoices = invoices;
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

            public List<TpAccountInfosBean> getTpAccountInfos() {
                return tpAccountInfos;
            }

            public void setTpAccountInfos(List<TpAccountInfosBean> tpAccountInfos) {
                this.tpAccountInfos = tpAccountInfos;
            }

            /**
             * One linked account: a nickname and a type string that isQQ and isWechat compare
             * against.
             */
            public static class TpAccountInfosBean {
                /**
                 * tpNickName : null
                 * tpType : wechat
                 */

                private String tpNickName;
                private String tpType;

                public String getTpNickName() {
                    return tpNickName;
                }

                public void setTpNickName(String tpNickName) {
                    this.tpNickName = tpNickName;
                }

                public String getTpType() {
                    return tpType;
                }

                public void setTpType(String tpType) {
                    this.tpType = tpType;
                }

                /**
                 * An exact, case-sensitive match on "qq"; calling equals on the literal makes a
                 * null tpType return false instead of throwing.
                 */
                public boolean isQQ() {
                    return "qq".equals(tpType);
                }

                /**
                 * An exact, case-sensitive match on "wechat", null-tolerant in the same way as
                 * isQQ.
                 */
                public boolean isWechat() {
                    return "wechat".equals(tpType);
                }
            }
        }
    }
}
