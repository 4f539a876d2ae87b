package com.zennero.travel.model;

import java.util.List;


public class PayParams {
    private PayParams.BaofooEntity igolaalipayapphotel;
    private String alipayHotel;
    private PayParams.BaofooEntity igolawechatapphotel;
    private String wechatHotel;
    private String igolaalipayapp;
    private String alipay;
    private String asiapay;
    private String asiapayapp;
    private String lianlianpayHotel;
    private String igolawechatapp;
    private String wechat;
    private PayParams.XYFEntity xyfapp;
    private String lianlianpay;
    private PayParams.Ipaylinks ipaylinks;
    private String error;
    private PayParams.PayPalEntity paypal;

    public PayParams.BaofooEntity getIgolaalipayapphotel() {
        return igolaalipayapphotel;
    }

    public String getAlipayHotel() {
        return alipayHotel;
    }

    public PayParams.BaofooEntity getIgolawechatapphotel() {
        return igolawechatapphotel;
    }

    public String getWechatHotel() {
        return wechatHotel;
    }

    public String getIgolaalipayapp() {
        return igolaalipayapp;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getAsiapay() {
        return asiapay;
    }

    public String getAsiapayapp() {
        return asiapayapp;
    }

    public String getLianlianpayHotel() {
        return lianlianpayHotel;
    }

    public String getIgolawechatapp() {
        return igolawechatapp;
    }

    public String getWechat() {
        return wechat;
    }

    public PayParams.XYFEntity getXyfapp() {
        return xyfapp;
    }

    public String getLianlianpay() {
        return lianlianpay;
    }

    public PayParams.Ipaylinks getIpaylinks() {
        return ipaylinks;
    }

    public String getError() {
        return error;
    }

    public PayParams.PayPalEntity getPaypal() {
        return paypal;
    }


    public static class AsiaPayAppEntity {
        private String commission;
        private String amount;
        private String mpsMode;
        private String foreignCurrCode;
        private String mpsExRate;
        private String foreignAmount;
        private String payHtml;
        private String failUrl;

        public String getCommission() {
            return commission;
        }

        public String getAmount() {
            return amount;
        }

        public String getMpsMode() {
            return mpsMode;
        }

        public String getForeignCurrCode() {
            return foreignCurrCode;
        }

        public String getMpsExRate() {
            return mpsExRate;
        }

        public String getForeignAmount() {
            return foreignAmount;
        }

        public String getPayHtml() {
            return payHtml;
        }

        public String getFailUrl() {
            return failUrl;
        }
    }

    public static class BaofooEntity {
        private String tokenId;
        private String respCode;
        private String rmbprice;

        public String getTokenId() {
            return tokenId;
        }

        public String getRespCode() {
            return respCode;
        }

        public String getRmbprice() {
            return rmbprice;
        }
    }

    public static class Ipaylinks {
        private List<PayParams.Ipaylinks.CardListEntity> cardListEntities;
        private String carrierId;
        private boolean currentCurrencyPrice;
        private String currencyPrice;
        private String currentCurrencyCommission;
        private String price;
        private String orderId;
        private String currencyCode;
        private String currencyPlainPrice;
        private String currencyCommission;

        public List<PayParams.Ipaylinks.CardListEntity> getCardListEntities() {
            return cardListEntities;
        }

        public String getCarrierId() {
            return carrierId;
        }

        public boolean getCurrentCurrencyPrice() {
            return currentCurrencyPrice;
        }

        public String getCurrencyPrice() {
            return currencyPrice;
        }

        public String getCurrentCurrencyCommission() {
            return currentCurrencyCommission;
        }

        public String getPrice() {
            return price;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getCurrencyPlainPrice() {
            return currencyPlainPrice;
        }

        public String getCurrencyCommission() {
            return currencyCommission;
        }

        public static class CardListEntity {
            private String cardName;
            private String currentPrice;
            private String currentCommission;
            private String currentPlainPrice;
            private String commissionRate;

            public String getCardName() {
                return cardName;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getCurrentCommission() {
                return currentCommission;
            }

            public String getCurrentPlainPrice() {
                return currentPlainPrice;
            }

            public String getCommissionRate() {
                return commissionRate;
            }
        }
    }

    public static class LianlianPayApp {
        private String user_id;
        private String dt_order;
        private String acct_name;
        private String valid_order;
        private String bank_code;
        private String busi_partner;
        private String card_no;
        private String flag_modify;
        private String force_bank;
        private String id_no;
        private String id_type;
        private String info_order;
        private String money_order;
        private String name_goods;
        private String no_agree;
        private String no_goods;
        private String no_order;
        private String notify_url;
        private String oid_partner;
        private String payload;
        private String pay_type;
        private String platform;
        private String risk_item;
        private String product_type;
        private String shareing_data;
        private String sign;
        private String sign_type;

        public String getUser_id() {
            return user_id;
        }

        public String getDt_order() {
            return dt_order;
        }

        public String getAcct_name() {
            return acct_name;
        }

        public String getValid_order() {
            return valid_order;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBusi_partner() {
            return busi_partner;
        }

        public String getCard_no() {
            return card_no;
        }

        public String getFlag_modify() {
            return flag_modify;
        }

        public String getForce_bank() {
            return force_bank;
        }

        public String getId_no() {
            return id_no;
        }

        public String getId_type() {
            return id_type;
        }

        public String getInfo_order() {
            return info_order;
        }

        public String getMoney_order() {
            return money_order;
        }

        public String getName_goods() {
            return name_goods;
        }

        public String getNo_agree() {
            return no_agree;
        }

        public String getNo_goods() {
            return no_goods;
        }

        public String getNo_order() {
            return no_order;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getOid_partner() {
            return oid_partner;
        }

        public String getPayload() {
            return payload;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPlatform() {
            return platform;
        }

        public String getRisk_item() {
            return risk_item;
        }

        public String getProduct_type() {
            return product_type;
        }

        public String getShareing_data() {
            return shareing_data;
        }

        public String getSign() {
            return sign;
        }

        public String getSign_type() {
            return sign_type;
        }
    }

    public static class PayPalEntity {
        private String price;
        private String rmbprice;
        private String goodsName;

        public String getPrice() {
            return price;
        }

        public String getRmbprice() {
            return rmbprice;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }

    public static class PayParam {
    }

    public static class XYFEntity {
        private String rmbprice;
        private String no_order;
        private String return_url;

        public String getRmbprice() {
            return rmbprice;
        }

        public String getNo_order() {
            return no_order;
        }

        public String getReturn_url() {
            return return_url;
        }
    }
}
