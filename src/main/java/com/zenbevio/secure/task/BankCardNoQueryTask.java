/*
 * Checks a bank card number with the payment service. doInBackground takes the card number and a
 * query flag, adds order and session fields from payContext, and sends an encrypted card-number
 * check. A successful reply becomes a BankItem, is cached under the card number and is handed to
 * onBankItem. On error, a timeout ends the payment, unsupported cards show a toast, and every
 * other code calls onRetry.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenbevio.secure.model.AgreementConfig;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.BankSupportInfo;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.request.HttpRequestHelper;
import com.zenbevio.secure.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 银行卡校验
 * 
 */
public abstract class BankCardNoQueryTask extends PayBaseTask {

    /**
     * Maps each card number to the raw JSON of its last successful check. The map is per instance,
     * so only checks made through this same object can reuse an entry.
     */
    private Map cache = new HashMap();
    private static final String LOG_TAG = "BankCardnoQueryTask";
    public String cardNo = "";

    public BankCardNoQueryTask(Context context) {
        super(context);
    }

    public BankCardNoQueryTask(Context context, int loadingMessageId) {
        super(context, loadingMessageId);
    }

    public BankCardNoQueryTask(Context context, AgreementConfig payContext,
                               int loadingMessageId) {
        super(context, payContext, loadingMessageId);
    }

    public BankCardNoQueryTask(Context context, AgreementConfig payContext,
                       String loadingMessage) {
        super(context, payContext, loadingMessage);
	}

    private String getCachedResponse(String paramString) {
        if (this.cache.get(paramString) != null) {
            return (String) this.cache.get(paramString);
        }
        return "";
    }

    private void cacheResponse(String paramString1, String paramString2) {
        this.cache.put(paramString1, paramString2);
    }

    @Override
    protected Object doInBackground(Object[] objArray) {
        // Callers must pass an actual String[] of at least two elements, for example
        // executeDefault(new String[]{cardNo, flag}). Separate String arguments arrive as an
        // Object[] and fail this cast.
        return buildRequest((String[]) objArray);
    }

    protected JSONObject buildRequest(String... params) {
        // 银行卡号
        this.cardNo = params[0];
        // A cache hit skips the network. The stored reply is returned with token blanked, so
        // PayBaseTask.onResponse keeps the current session token, and the reply goes through the
        // success path again. If the stored text fails to parse, the request is sent as usual.
        String str = getCachedResponse(this.cardNo);
        if (!TextUtils.isEmpty(str)) {
            JSONObject localJSONObject = null;
            try {
                localJSONObject = new JSONObject(str);
                localJSONObject.put("token", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != localJSONObject) {
                return localJSONObject;
            }
        }
        // 查询标志
        String flag_query = params[1];
        BankSupportInfo bankSupportInfo = payContext.getBankSupportInfo();
        OrderInfo order = payContext.getOrderInfo();
        JSONObject jsonObject = HttpRequestHelper.buildCommonParams(context, order);
        try {
            String payMode = payContext.getOrderInfo().payMode;
            if ("3".equals(payMode)) {
                jsonObject.put("pay_type",order.payType);
            }
            jsonObject.put("user_id", order.userId);
            jsonObject.put("oid_userno", bankSupportInfo.oidUserNo);
            jsonObject.put("user_login", bankSupportInfo.userLogin);
            jsonObject.put("token", bankSupportInfo.token);
            //需要校验的银行卡信息
            jsonObject.put("cardno", this.cardNo);
            jsonObject.put("flag_query", flag_query);
        } catch (JSONException e) {
        }
        // The returned JSONObject becomes the task result, which BaseTask.onResponse routes by
        // ret_code.
        return HttpRequestHelper.sendEncryptedRequest(context, jsonObject, order, ServiceRequest.TRANS_CARDNO_CHECK);
    }

    public abstract void onRetry();

    public abstract void onBankItem(BankItem bankItem, String cardNo, String card_length);

    @Override
    public void onSuccess(JSONObject jsonObject) {
        BankItem bankItem = new BankItem();
        if (jsonObject != null) {
            bankItem.bankCode = jsonObject.optString("bankcode", "");
            bankItem.cardType = jsonObject.optString("cardtype", "");
            bankItem.bankName = jsonObject.optString("bankname", "");
            bankItem.bankPara = jsonObject.optString("bank_para", "");
            // idtype_list arrives as a JSON object encoded in a string, and each key is copied
            // with its string value into idTypes. If the field is missing or does not parse,
            // idTypes is left unset.
            String strCredentilsType = jsonObject.optString("idtype_list", "");
            JSONObject credentilsTypeArray = null;
            try {
                credentilsTypeArray = new JSONObject(strCredentilsType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != credentilsTypeArray) {
                Map map = new HashMap();
                Iterator it = credentilsTypeArray.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    map.put(key, credentilsTypeArray.optString(key, ""));
                }
                bankItem.idTypes = map;
            }
            String cardLength = jsonObject.optString("cardlength", "");
            cacheResponse(this.cardNo, jsonObject.toString());
            onBankItem(bankItem, this.cardNo, cardLength);
        }
    }

    @Override
    public void onError(JSONObject jsonObject, String errorCode, String errorMessage) {
        // Replaces PayBaseTask.onError entirely. A timeout gives the payment a fixed 1002 result,
        // and the two unsupported-card codes only show the message. Every other code goes to
        // onRetry, including the limit and risk codes that PayBaseTask handles.
        if (ResultCode.PAY_TIMEOUT.code.equals(errorCode)) {
            if (payContext != null) {
                payContext.onPayResult(new PayResult(
                        "{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
            }
        } else if (ResultCode.NOT_SUPPORT_BANKCARD.code.equals(errorCode)
                || ResultCode.SIGN_CARD_UNSUPPORT.code.equals(errorCode)) {
            StringUtils.showToast(context, errorMessage, Toast.LENGTH_SHORT);
        } else {
            onRetry();
        }
    }

}
