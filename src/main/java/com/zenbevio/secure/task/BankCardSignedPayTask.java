/*
 * Pays with an already signed bank card. doInBackground takes the password type, password, SMS
 * code and add-info flag. It combines them with the card, order and session fields, derives
 * pay_type from the pay mode and card type, and sends the request encrypted. The reply becomes a
 * PayResult for onPaySuccess or onPayFailed, or triggers a callback asking for SMS verification,
 * extra information, a password or a retry. Sensitive fields are masked before the request is
 * logged.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.AgreementConfig;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankSupportInfo;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PayTypeEnum;
import com.zenbevio.secure.request.HttpRequestHelper;
import com.zenbevio.secure.util.Logger;
import com.zenbevio.secure.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 银行卡签约支付
 *
 */
public abstract class BankCardSignedPayTask extends PayBaseTask {

    private static final String LOG_TAG = "BankCardSignedPayTask";
    BankCard bankCard;
    /**
     * When true, onError skips its 7003/99999 branch, so those codes fall through to the later
     * checks. Only the constructor that takes flag_addinfo sets it.
     */
    private boolean addInfoRequired = false;

    public BankCardSignedPayTask(Context context, AgreementConfig payContext,
                                 BankCard bankCard, int loadingMessageId) {
        super(context, payContext, loadingMessageId);
        this.bankCard = bankCard;
    }

    public BankCardSignedPayTask(Context context, AgreementConfig payContext,
                                 BankCard bankCard, String loadingMessage) {
        super(context, payContext, loadingMessage);
        this.bankCard = bankCard;
    }

    public BankCardSignedPayTask(Context context, AgreementConfig payContext,
                                 BankCard bankCard, String loadingMessage, boolean flag_addinfo) {
        super(context, payContext, loadingMessage);
        this.bankCard = bankCard;
        this.addInfoRequired = flag_addinfo;
    }

    @Override
    protected Object doInBackground(Object[] objArray) {
        // Needs an actual String[] of at least four elements, in the order read by buildRequest.
        // Separate String arguments arrive as an Object[] and fail the cast.
        return buildRequest((String[]) objArray);
    }

    protected JSONObject buildRequest(String... params) {
        // 密码类型
        String type_passwd = params[0];
        // 支付密码
        String pay_passwd = params[1];
        // 短信校验码
        String verify_code = params[2];
        // 附加校验信息
        String flag_addinfo = params[3];

        BankSupportInfo bankSupportInfo = payContext.getBankSupportInfo();
        OrderInfo order = payContext.getOrderInfo();
        JSONObject jsonObject = HttpRequestHelper.buildCommonParams(context, order);
        try {
            jsonObject.put("user_id", order.userId);
            jsonObject.put("oid_userno", bankSupportInfo.oidUserNo);
            jsonObject.put("user_login", bankSupportInfo.userLogin);
            jsonObject.put("token", bankSupportInfo.token);

            // pay_type depends on both pay mode and card type. cardType "0" picks the first value
            // of each pair and any other card type picks the second: mode "1" with cardType "0"
            // sends "D", and with cardType "1" sends "E". Mode "3" takes its type from PayTypeEnum
            // and also sends the order number and amount. Any other mode sends no pay_type.
            // payMode and cardType must not be null, since equals is called on them.
            String payMode = order.payMode;
            if (payMode.equals("0")) {
                jsonObject.put("pay_type", (bankCard.cardType.equals("0") ? "2" : "3"));

            } else if (payMode.equals("1")) {
                jsonObject.put("pay_type", (bankCard.cardType.equals("0") ? "D" : "E"));
            } else if (payMode.equals("2")) {
                jsonObject.put("pay_type", (bankCard.cardType.equals("0") ? "G" : "F"));
            } else if (payMode.equals("4")) {
                jsonObject.put("pay_type", (bankCard.cardType.equals("0") ? "M" : "N"));
            } else if (payMode.equals("3")) {
                jsonObject.put("pay_type", PayTypeEnum.getTravelPayTypeByCardType(order.payType, bankCard.cardType));
                jsonObject.put("no_order", order.noOrder);
                jsonObject.put("money_order", order.moneyOrder);
            }

            jsonObject.put("cardno", bankCard.cardNo);
            jsonObject.put("bankcode", bankCard.bankCode);
            jsonObject.put("cust_name", "");
            jsonObject.put("acctname", bankCard.acctName);
            jsonObject.put("bind_mob", bankCard.bindMob);

            jsonObject.put("validate", bankCard.validate);
            jsonObject.put("cvv2", bankCard.cvv2);
            jsonObject.put("idno", bankCard.idNo);
            //协议号
            jsonObject.put("agreementno", bankCard.agreementNo);
            jsonObject.put("flag_wcard", "1");
            jsonObject.put("type_passwd", type_passwd);
            jsonObject.put("pay_passwd", pay_passwd);
            jsonObject.put("verify_code", verify_code);
            jsonObject.put("flag_addinfo", flag_addinfo);
            jsonObject.put("idtype", bankCard.idType);
        } catch (JSONException e) {
            Logger.error(LOG_TAG, "签约支付组织请求JSON对象报文失败", e);
        }
        // Logs a copy with pay_passwd, cvv2, validate, verify_code and token replaced by ***. The
        // request that is sent keeps the real values.
        Logger.debug(LOG_TAG, "银行卡签约支付请求报文:" + maskForLog(jsonObject,
                "pay_passwd", "cvv2", "validate", "verify_code", "token"));
        return HttpRequestHelper.sendEncryptedRequest(context, jsonObject, order, ServiceRequest.TRANS_BANKCARD_SIGN_PAY);
    }

    public abstract void onRetry();

    public abstract void onPayFailed(PayResult payResult, String ret_code, String ret_msg);

    public abstract void onPaySuccess(PayResult payResult);

    public abstract void onNeedVerify();

    public abstract void onPasswordRequired(String type_passwd);

    public abstract void onNeedAddInfo(JSONObject object);

    /**
     * Does nothing by default. onError calls it before the common error handling when binary_help
     * contains a 1.
     */
    public void onBinaryHelp(JSONObject object) {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONObject retJsonObject;
        try {
            // Starts from a fixed 0000 success body. If the reply carries pay_notify, that string
            // is parsed and used instead, with ret_code and ret_msg forced to the success values.
            // Otherwise the order fields are copied, with partner_sign and partner_sign_type
            // renamed to sign and sign_type.
            retJsonObject = new JSONObject("{'ret_code':'0000','ret_msg':'交易成功!'}");
            // 若pay_notify有内容，则取回
            if (!StringUtils.isEmpty(jsonObject.optString("pay_notify", ""))) {
                retJsonObject = new JSONObject(jsonObject.optString("pay_notify", ""));
                retJsonObject.put("ret_code", "0000");
                retJsonObject.put("ret_msg", "交易成功!");
            } else {
                retJsonObject.put("dt_order", jsonObject.optString("dt_order", ""));
                retJsonObject.put("info_order", jsonObject.optString("info_order", ""));
                retJsonObject.put("money_order", jsonObject.optString("money_order", ""));
                retJsonObject.put("no_order", jsonObject.optString("no_order", ""));
                retJsonObject.put("oid_partner", jsonObject.optString("oid_partner", ""));
                retJsonObject.put("result_pay", jsonObject.optString("result_pay", ""));
                retJsonObject.put("settle_date", jsonObject.optString("settle_date", ""));
                retJsonObject.put("sign", jsonObject.optString("partner_sign", ""));
                retJsonObject.put("sign_type", jsonObject.optString("partner_sign_type", ""));
                retJsonObject.put("oid_paybill", jsonObject.optString("oid_paybill", ""));
                retJsonObject.put("agreementno", jsonObject.optString("agreementno", ""));
            }
            onPaySuccess(new PayResult(retJsonObject.toString()));
        } catch (JSONException e) {
            Logger.error(LOG_TAG, "支付成功组织返回JSON对象报文失败", e);
        }
    }

    @Override
    public void onError(JSONObject jsonObject, String errorCode, String errorMessage) {
        // Checks run in order and the first match wins. Codes starting with 7003 or 99999, unless
        // addInfoRequired is set, get PayBaseTask handling plus onBinaryHelp, and onRetry for
        // codes ending in 700305. Next come SMS verification, extra information and the two
        // processing codes. Everything else is a failure.
        if ((errorCode.startsWith("7003") || errorCode.startsWith("99999")) && !addInfoRequired) {
            if (jsonObject.optString("binary_help", "").indexOf("1") >= 0) {
                onBinaryHelp(jsonObject);
            }
            // Timeout and limit or risk codes become the payment result there. Any other code
            // shows its message as a toast.
            super.onError(jsonObject, errorCode, errorMessage);
            if (errorCode.endsWith("700305")) {
                onRetry();
            }
        } else if (errorCode.endsWith(ResultCode.APPLY_SUCC_NEED_VERIFY.code)) {
            onNeedVerify();
        } else if (errorCode.endsWith(ResultCode.NEED_ADD_INFO.code)) {
            onNeedAddInfo(jsonObject);
        } else if (errorCode.endsWith("032008") || errorCode.endsWith("012005")) {
            // 处理中，组织支付结果数据
            try {
                // A processing reply still goes to onPayFailed, but as a PayResult with ret_code
                // 2008 and result_pay forced to PROCESSING. The server's own ret_code and ret_msg
                // are passed as the other two arguments.
                JSONObject resultToJsonObject = new JSONObject();
                resultToJsonObject.put("ret_code", "2008");
                resultToJsonObject.put("ret_msg", jsonObject.optString("ret_msg", ""));
                resultToJsonObject.put("dt_order", jsonObject.optString("dt_order", ""));
                resultToJsonObject.put("info_order", jsonObject.optString("info_order", ""));
                resultToJsonObject.put("money_order", jsonObject.optString("money_order", ""));
                resultToJsonObject.put("no_order", jsonObject.optString("no_order", ""));
                resultToJsonObject.put("oid_partner", jsonObject.optString("oid_partner", ""));
                resultToJsonObject.put("result_pay", "PROCESSING");
                resultToJsonObject.put("settle_date", jsonObject.optString("settle_date", ""));
                resultToJsonObject.put("sign", jsonObject.optString("partner_sign", ""));
                resultToJsonObject.put("sign_type", jsonObject.optString("partner_sign_type", ""));
                resultToJsonObject.put("info_order", jsonObject.optString("info_order", ""));
                resultToJsonObject.put("oid_paybill", jsonObject.optString("oid_paybill", ""));
                onPayFailed(new PayResult(resultToJsonObject.toString()),
                        jsonObject.optString("ret_code", ""),
                        jsonObject.optString("ret_msg", ""));
            } catch (JSONException e) {
                Logger.error(LOG_TAG, "支付失败组织返回JSON对象报文失败", e);
            }
        } else {
            // 如果是失败组织支付数据
            try {
                // Other failures report 1005 with the server's ret_msg and order fields. The exact
                // code 100000 instead calls onPasswordRequired with the reply's type_passwd, and
                // the built result is not used.
                JSONObject resultToJsonObject = new JSONObject(
                        "{'ret_code':'1005','ret_msg':'支付处理失败!'}");
                resultToJsonObject.put("ret_msg", jsonObject.optString("ret_msg", ""));
                resultToJsonObject.put("dt_order", jsonObject.optString("dt_order", ""));
                resultToJsonObject.put("info_order", jsonObject.optString("info_order", ""));
                resultToJsonObject.put("money_order", jsonObject.optString("money_order", ""));
                resultToJsonObject.put("no_order", jsonObject.optString("no_order", ""));
                resultToJsonObject.put("oid_partner", jsonObject.optString("oid_partner", ""));
                resultToJsonObject.put("result_pay", jsonObject.optString("result_pay", ""));
                resultToJsonObject.put("settle_date", jsonObject.optString("settle_date", ""));
                resultToJsonObject.put("sign", jsonObject.optString("partner_sign", ""));
                resultToJsonObject.put("sign_type", jsonObject.optString("partner_sign_type", ""));
                resultToJsonObject.put("info_order", jsonObject.optString("info_order", ""));
                resultToJsonObject.put("oid_paybill", jsonObject.optString("oid_paybill", ""));
                if (errorCode.equals("100000")) {
                    this.onPasswordRequired(jsonObject.optString("type_passwd", ""));
                } else {
                    onPayFailed(new PayResult(resultToJsonObject.toString()),
                            jsonObject.optString("ret_code", ""),
                            jsonObject.optString("ret_msg", ""));
                }
            } catch (JSONException e) {
                Logger.error(LOG_TAG, "支付失败组织返回JSON对象报文失败", e);
            }
        }
    }

}
