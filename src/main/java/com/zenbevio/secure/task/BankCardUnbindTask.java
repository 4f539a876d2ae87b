/*
 * Removes a card's signing agreement. doInBackground takes the agreement number and a bank flag,
 * adds the session's user number, token and login from payContext, logs the request with the token
 * masked and sends it encrypted. A successful reply needs no handling, and errors go through
 * PayBaseTask.onError.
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

/**
 * 
 * 银行卡解约
 * 
 */
public class BankCardUnbindTask extends PayBaseTask {

	private static final String LOG_TAG = "BankCardUnbindTask";

	public BankCardUnbindTask(Context context, AgreementConfig payContext, String loadingMessage) {
		super(context, payContext, loadingMessage);
	}

	@Override
	protected Object doInBackground(Object[] objArray) {
		// Needs an actual String[] of at least two elements: the agreement number, then the bank
		// flag.
		return buildRequest((String[]) objArray);
	}

	protected JSONObject buildRequest(String... params) {
		String agreementNo = params[0];
        String flagBank = params[1];

		BankSupportInfo bankSupportInfo = payContext.getBankSupportInfo();
		OrderInfo order = payContext.getOrderInfo();
		JSONObject jsonObject = HttpRequestHelper.buildCommonParams(context, order);
		try {
			jsonObject.put("oid_userno", bankSupportInfo.oidUserNo);
			jsonObject.put("agreementno", agreementNo);//协议号
			jsonObject.put("flag_bank", flagBank);
			jsonObject.put("token", bankSupportInfo.token);
			jsonObject.put("user_login", bankSupportInfo.userLogin);
		} catch (JSONException e) {
		}
		Logger.debug(LOG_TAG, "银行卡解约请求报文:" + maskForLog(jsonObject, "token"));
		return HttpRequestHelper.sendEncryptedRequest(context, jsonObject, order, ServiceRequest.TRANS_BANKCARD_REMOVE);
	}

	/**
	 * Success does nothing here, although PayBaseTask.onResponse still stores any new token in the
	 * reply.
	 */
	@Override
	public void onSuccess(JSONObject objJson) {

	}
}
