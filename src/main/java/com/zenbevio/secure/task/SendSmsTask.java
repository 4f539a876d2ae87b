/*
 * Requests an SMS verification code for the current payment. The caller's three strings are sent
 * with the user number and token from the payment context's BankSupportInfo, encrypted under
 * TRANS_VERIFYCODE_SEND. The reply is returned from doInBackground, and onSuccess does nothing
 * with it.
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

public class SendSmsTask extends PayBaseTask {

	private static final String TAG = "SendSmsTask";

	public SendSmsTask(Context context, AgreementConfig agreementSession, int id) {
		super(context, agreementSession, id);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		return buildRequest((String[]) objects);
	}

	/**
	 * params must hold at least three strings, in the order tno_smscd, short_bankcard, id_msg;
	 * fewer throws ArrayIndexOutOfBoundsException. The payment context must already hold a
	 * BankSupportInfo, because its oidUserno and token are read.
	 */
	protected JSONObject buildRequest(String... params) {
		String tnoSmscd = params[0];
		String shortBankcard = params[1];
		String idMsg = params[2];

		BankSupportInfo bankSupportInfo = payContext.getBankSupportInfo();
		OrderInfo orderInfo = payContext.getOrderInfo();
		JSONObject requestData = HttpRequestHelper.buildCommonParams(context, orderInfo);
		
		try {
			requestData.put("tno_smscd", tnoSmscd);
			requestData.put("short_bankcard", shortBankcard);
			requestData.put("id_msg", idMsg);
			requestData.put("oid_userno", bankSupportInfo.oidUserno);
			requestData.put("token", bankSupportInfo.token);
		} catch (JSONException e) {
		}

		Logger.debug(TAG, "发送短信请求");
		JSONObject ret = HttpRequestHelper.sendEncryptedRequest(context, requestData, orderInfo, ServiceRequest.TRANS_VERIFYCODE_SEND);
		Logger.debug(TAG, "发送短信返回报文:" + ret);
		return ret;
	}

	@Override
	public void onSuccess(JSONObject json) {

	}

}
