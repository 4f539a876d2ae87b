/*
 * Unwraps a reply whose data object groups three parts: the member's rice account, an
 * ItemShowConfig for the page and a list of exchange items. Each part is null when it was not
 * filled in, and callers have to check before reading it.
 */
package com.zennero.travel.model.ricecarnival;

import com.zennero.travel.model.response.ResponseModel;

import java.util.List;

/**
 * 米粒嘉年华首页: 米粒账户、展示配置 (活动、邀请注册、常见问题) 和可兑换的商品
 */
public class MainResponse extends ResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private RiceAccountBean riceAccount;
        private ItemShowConfig itemShowConfig;
        private List<ExchangeItemEntity> exchangeItems;

        public RiceAccountBean getRiceAccount() {
            return riceAccount;
        }

        public ItemShowConfig getItemShowConfig() {
            return itemShowConfig;
        }

        public List<ExchangeItemEntity> getExchangeItems() {
            return exchangeItems;
        }
    }

    public static class RiceAccountBean {
        /**
         * memberLevel is a plain int here; this class does not check its range.
         */
        private int memberLevel;
        // 以 1e-8 为单位的余额
        private double balance;
        /**
         * A ready-made text next to the raw balance, so it can be shown without formatting the
         * double.
         */
        private String balanceText;

        public int getMemberLevel() {
            return memberLevel;
        }

        public double getBalance() {
            return balance;
        }

        public String getBalanceText() {
            return balanceText;
        }
    }
}
