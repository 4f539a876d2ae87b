/*
 * Confirms an SMS code. It sends the caller's tno_smscd, short_bankcard and cd_smscd with the user
 * number and token from the payment context's BankSupportInfo, encrypted under
 * TRANS_VERIFYCODE_CONFIRM. The body shares tno_smscd and short_bankcard with the send-SMS request
 * and carries cd_smscd where that request carries id_msg. onSuccess is empty, so the reply is only
 * returned.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.AgreementConfig;
import com.zenbevio.secure.model.BankSupportInfo;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.request.HttpRequestHelper;
import com.zenbevio.secure.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifySmsTask extends PayBaseTask {

    private static final String TAG = "VerifySmsTask";

    public VerifySmsTask(Context context, AgreementConfig agreementSession, String loadingTitle) {
        super(context, agreementSession, loadingTitle);
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return buildRequest((String[]) objects);
    }

    /**
     * params must hold at least three strings, in the order tno_smscd, short_bankcard, cd_smscd;
     * fewer throws ArrayIndexOutOfBoundsException. A BankSupportInfo must already be set in the
     * payment context, because its oidUserno and token are read.
     */
    protected JSONObject buildRequest(String... params) {
        String tnoSmscd = params[0];
        String shortBankcard = params[1];
        String cdSmscd = params[2];

        BankSupportInfo bankSupportInfo = payContext.getBankSupportInfo();
        OrderInfo orderInfo = payContext.getOrderInfo();
        JSONObject requestData = HttpRequestHelper.buildCommonParams(context, orderInfo);

        try {
            requestData.put("tno_smscd", tnoSmscd);
            requestData.put("short_bankcard", shortBankcard);
            requestData.put("cd_smscd", cdSmscd);
            requestData.put("oid_userno", bankSupportInfo.oidUserno);
            requestData.put("token", bankSupportInfo.token);
        } catch (JSONException e) {
        }

        // only the field names are logged, the values carry the SMS code
        Logger.debug(TAG, "短信验证请求报文:" + requestData.names());
        JSONObject ret = HttpRequestHelper.sendEncryptedRequest(context, requestData, orderInfo, ServiceRequest.TRANS_VERIFYCODE_CONFIRM);
        Logger.debug(TAG, "短信验证返回报文:" + ret);
        return ret;
    }

    @Override
    public void onSuccess(JSONObject json) {

    }

}
