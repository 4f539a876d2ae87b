/*
 * A plain data holder for one payment order. Every field is a String set through its setter and
 * never read by code here, so values leave this class only through reflection-based serialization
 * such as BaseHelper.toJSONString. Fields left unset stay null and are dropped from Gson's output,
 * so a partial order serializes only the keys that were set.
 */
package com.zenbevio.pay.utils;

/**
 * 支付订单；字段名即提交给支付 SDK 的 JSON 键名
 */
public class PayOrder {

    /**
     * There are no serialization annotations, so renaming any field renames its JSON key; the
     * names, underscores included, must stay exactly as they are.
     */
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
    /**
     * Like every field, money_order is text that nothing here formats or checks, so the caller
     * must supply the exact string to send.
     */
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
    /**
     * sign is stored like any other field; no code here computes or verifies it.
     */
    private String sign;
    private String sign_type;

    /**
     * Each setter overwrites its field as given, with no trimming or checks; passing null clears
     * the field, so it is left out of the JSON again.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public void setValid_order(String valid_order) {
        this.valid_order = valid_order;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setBusi_partner(String busi_partner) {
        this.busi_partner = busi_partner;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setFlag_modify(String flag_modify) {
        this.flag_modify = flag_modify;
    }

    public void setForce_bank(String force_bank) {
        this.force_bank = force_bank;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setInfo_order(String info_order) {
        this.info_order = info_order;
    }

    public void setMoney_order(String money_order) {
        this.money_order = money_order;
    }

    public void setName_goods(String name_goods) {
        this.name_goods = name_goods;
    }

    public void setNo_agree(String no_agree) {
        this.no_agree = no_agree;
    }

    public void setNo_goods(String no_goods) {
        this.no_goods = no_goods;
    }

    public void setNo_order(String no_order) {
        this.no_order = no_order;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOid_partner(String oid_partner) {
        this.oid_partner = oid_partner;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRisk_item(String risk_item) {
        this.risk_item = risk_item;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setShareing_data(String shareing_data) {
        this.shareing_data = shareing_data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }
}
