/*
 * Container for payment parameters with one field per payment channel; some channel types are
 * reused by several fields, for example BaofooEntity for four of them. Every nested entity except
 * Error extends PayParam, so each also carries an RMB price string. No setters or constructor
 * assignments exist, so fields stay null unless filled from outside by direct field writing. A
 * caller picks the getter for the chosen channel and must expect null for channels that are not
 * present. Only AsiaPayAppEntity can be passed between components as a Parcelable.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PayParams {
    /**
     * igolaalipayapphotel, igolawechatapphotel, igolaalipayapp and igolawechatapp share
     * BaofooEntity, so the type alone does not tell which one was used; only the getter does.
     */
    private PayParams.BaofooEntity igolaalipayapphotel;
    /**
     * alipayHotel and alipay share AlipayEntity; likewise, wechatHotel and wechat share
     * WechatEntity.
     */
    private PayParams.AlipayEntity alipayHotel;
    private PayParams.BaofooEntity igolawechatapphotel;
    private PayParams.WechatEntity wechatHotel;
    private PayParams.BaofooEntity igolaalipayapp;
    private PayParams.AlipayEntity alipay;
    /**
     * asiapay and asiapayapp both use the Parcelable AsiaPayAppEntity.
     */
    private PayParams.AsiaPayAppEntity asiapay;
    private PayParams.AsiaPayAppEntity asiapayapp;
    /**
     * lianlianpayHotel and lianlianpay share LianlianPayApp.
     */
    private PayParams.LianlianPayApp lianlianpayHotel;
    private PayParams.BaofooEntity igolawechatapp;
    private PayParams.WechatEntity wechat;
    /**
     * xyfapp, ipaylinks and paypal each have their own type, which no other field shares.
     */
    private PayParams.XYFEntity xyfapp;
    private PayParams.LianlianPayApp lianlianpay;
    private PayParams.Ipaylinks ipaylinks;
    /**
     * Error does not extend PayParam, so it has no rmbprice; the field is null when absent.
     */
    private PayParams.Error error;
    private PayParams.PayPalEntity paypal;

    /**
     * Each getter returns the stored reference, or null when that channel was never filled.
     */
    public PayParams.BaofooEntity getIgolaalipayapphotel() {
        return igolaalipayapphotel;
    }

    public PayParams.AlipayEntity getAlipayHotel() {
        return alipayHotel;
    }

    public PayParams.BaofooEntity getIgolawechatapphotel() {
        return igolawechatapphotel;
    }

    public PayParams.WechatEntity getWechatHotel() {
        return wechatHotel;
    }

    public PayParams.BaofooEntity getIgolaalipayapp() {
        return igolaalipayapp;
    }

    public PayParams.AlipayEntity getAlipay() {
        return alipay;
    }

    public PayParams.AsiaPayAppEntity getAsiapay() {
        return asiapay;
    }

    public PayParams.AsiaPayAppEntity getAsiapayapp() {
        return asiapayapp;
    }

    public PayParams.LianlianPayApp getLianlianpayHotel() {
        return lianlianpayHotel;
    }

    public PayParams.BaofooEntity getIgolawechatapp() {
        return igolawechatapp;
    }

    public PayParams.WechatEntity getWechat() {
        return wechat;
    }

    public PayParams.XYFEntity getXyfapp() {
        return xyfapp;
    }

    public PayParams.LianlianPayApp getLianlianpay() {
        return lianlianpay;
    }

    public PayParams.Ipaylinks getIpaylinks() {
        return ipaylinks;
    }

    public PayParams.Error getError() {
        return error;
    }

    public PayParams.PayPalEntity getPaypal() {
        return paypal;
    }

    /**
     * The only Parcelable entity here. Amounts, exchange rate and commission are strings, so any
     * arithmetic needs parsing first; payHtml and failUrl are returned exactly as stored.
     */
    public static class AsiaPayAppEntity extends PayParam implements Parcelable {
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

        /**
         * Reads the eight strings in the exact order writeToParcel writes them; adding a field
         * means adding it at the same position in both methods.
         */
        protected AsiaPayAppEntity(Parcel in) {
            this.commission = in.readString();
            this.amount = in.readString();
            this.mpsMode = in.readString();
            this.foreignCurrCode = in.readString();
            this.mpsExRate = in.readString();
            this.foreignAmount = in.readString();
            this.payHtml = in.readString();
            this.failUrl = in.readString();
        }

        public AsiaPayAppEntity() {
        }

        /**
         * flags is ignored; every field is written with writeString, which also accepts null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.commission);
            dest.writeString(this.amount);
            dest.writeString(this.mpsMode);
            dest.writeString(this.foreignCurrCode);
            dest.writeString(this.mpsExRate);
            dest.writeString(this.foreignAmount);
            dest.writeString(this.payHtml);
            dest.writeString(this.failUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the Android framework to rebuild instances from a Parcel and to allocate typed
         * arrays.
         */
        public static final Creator<AsiaPayAppEntity> CREATOR = new Creator<AsiaPayAppEntity>() {
            @Override
            public AsiaPayAppEntity createFromParcel(Parcel source) {
                return new AsiaPayAppEntity(source);
            }

            @Override
            public AsiaPayAppEntity[] newArray(int size) {
                return new AsiaPayAppEntity[size];
            }
        };
    }

    /**
     * Token id and response code as strings; the class adds no logic beyond PayParam.
     */
    public static class BaofooEntity extends PayParam {
        private String tokenId;
        private String respCode;

        public String getTokenId() {
            return tokenId;
        }

        public String getRespCode() {
            return respCode;
        }
    }

    /**
     * Prices, commissions and currency values are separate strings for each currency variant, with
     * a per-card breakdown in cardListEntities that is null when absent.
     */
    public static class Ipaylinks extends PayParam {
        /**
         * getCardListEntities returns this list reference directly, so callers share it and can
         * modify it.
         */
        private List<PayParams.Ipaylinks.CardListEntity> cardListEntities;
        private String carrierId;
        private String currentCurrencyPrice;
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

        public String getCurrentCurrencyPrice() {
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

        /**
         * One card option: name, current price, commission, plain price and commission rate, all
         * kept as unparsed strings.
         */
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
        /**
         * Declared after the nested class, but it is an ordinary Ipaylinks field; declaration
         * order does not affect access.
         */
        private String currentCurrencyPlainPrice;

        public String getCurrentCurrencyPlainPrice() {
            return currentCurrencyPlainPrice;
        }
    }

    /**
     * Twenty-seven snake_case strings with getters only. With a mapper that matches by field name,
     * renaming a field changes the key it is read from. sign and sign_type are only stored;
     * nothing here computes or checks them.
     */
    public static class LianlianPayApp extends PayParam {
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

    /**
     * Price and goods name as strings, alongside the inherited rmbprice.
     */
    public static class PayPalEntity extends PayParam {
        private String price;
        private String goodsName;

        public String getPrice() {
            return price;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }

    /**
     * 各支付方式参数的共同部分：人民币金额
     */
    public static class PayParam {
        /**
         * Kept as a string, so no rounding or currency conversion happens here.
         */
        private String rmbprice;

        public String getRmbprice() {
            return rmbprice;
        }
    }

    /**
     * A single alipay_body string plus the inherited rmbprice; the body is returned unchanged.
     */
    public static class AlipayEntity extends PayParam {
        private String alipay_body;

        public String getAlipay_body() {
            return alipay_body;
        }
    }

    /**
     * Merchant id and prepay id as strings, alongside rmbprice.
     */
    public static class WechatEntity extends PayParam {
        private String mchId;
        private String prepayId;

        public String getMchId() {
            return mchId;
        }

        public String getPrepayId() {
            return prepayId;
        }
    }

    public static class XYFEntity extends PayParam {
        /**
         * A separate field from LianlianPayApp's no_order; the two classes share no state.
         */
        private String no_order;
        private String return_url;

        public String getNo_order() {
            return no_order;
        }

        public String getReturn_url() {
            return return_url;
        }
    }

    /**
     * Set when the order cannot be paid in the member's chosen currency.
     */
    public static class Error {
        /**
         * Primitive boolean, so it reads false when never set; callers cannot tell an absent value
         * from false.
         */
        private boolean currencyInvalid;

        public boolean isCurrencyInvalid() {
            return currencyInvalid;
        }
    }
}
