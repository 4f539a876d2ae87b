/*
 * Models the rice carnival exchange response. The data field holds a DataEntity with the member's
 * rice account and seven lists of ExchangeItemEntity, one per item category. The three constants
 * name run states as strings. The account balance uses the same 1e-8 unit as item costs, so
 * RiceAccountEntity.getBalance and ExchangeItemEntity.getCost return directly comparable numbers.
 */
package com.zennero.travel.model.ricecarnival;

import com.zennero.travel.model.response.ResponseModel;

import java.util.List;

public class ExchangeResponse extends ResponseModel {
    public static final String NOT_START = "NOT_START";
    public static final String RUNNING = "RUNNING";
    public static final String FINISHED = "FINISHED";

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Only couponItems and giftItems have setters; the rice account and the other five lists have
     * getters only.
     */
    public static class DataEntity {

        private RiceAccountEntity riceAccount;
        /**
         * Any of these lists may be null when absent, since nothing here initializes them to
         * empty.
         */
        private List<ExchangeItemEntity> flightItems;
        private List<ExchangeItemEntity> hotelItems;
        private List<ExchangeItemEntity> giftItems;
        private List<ExchangeItemEntity> couponItems;
        private List<ExchangeItemEntity> loungeItems;
        private List<ExchangeItemEntity> flightSimpleItems;
        private List<ExchangeItemEntity> hotelSimpleItems;

        public RiceAccountEntity getRiceAccount() {
            return riceAccount;
        }

        public List<ExchangeItemEntity> getFlightItems() {
            return flightItems;
        }

        public List<ExchangeItemEntity> getHotelItems() {
            return hotelItems;
        }

        public List<ExchangeItemEntity> getCouponItems() {
            return couponItems;
        }

        public void setCouponItems(List<ExchangeItemEntity> couponItems) {
            this.couponItems = couponItems;
        }

        public List<ExchangeItemEntity> getLoungeItems() {
            return loungeItems;
        }

        public List<ExchangeItemEntity> getFlightSimpleItems() {
            return flightSimpleItems;
        }

        public List<ExchangeItemEntity> getHotelSimpleItems() {
            return hotelSimpleItems;
        }

        public List<ExchangeItemEntity> getGiftItems() {
            return giftItems;
        }

        public void setGiftItems(List<ExchangeItemEntity> giftItems) {
            this.giftItems = giftItems;
        }

        /**
         * Nested static class for the member's rice account; its only logic is the scaling in
         * getBalance.
         */
        public static class RiceAccountEntity {

            private String id;
            private int memberLevel;
            private String accountId;
            /**
             * Stored as a double, though setBalance takes a long; the raw count is kept unscaled
             * and is only divided when read.
             */
            private double balance;
            private String createdDate;
            private int state; //账户状态 激活:1；未激活:0

            public int getMemberLevel() {
                return memberLevel;
            }

            public void setMemberLevel(int memberLevel) {
                this.memberLevel = memberLevel;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public double getBalance() {
                // Scales the raw count by 1e-8 on every call, e.g. 300000000 becomes 3.0; the
                // stored value itself never changes.
                return balance * 1e-8;
            }

            public void setBalance(long balance) {
                this.balance = balance;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
