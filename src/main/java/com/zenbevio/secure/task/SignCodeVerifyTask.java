/*
 * Checks a gesture code: the single caller string goes out as signs, with the user number and
 * token from the payment context, encrypted under TRANS_SIGNSPASSWD_VERIFY. Its request matches
 * the code-setting request except that it sends no short_idcard, and its empty onSuccess leaves
 * the reply to whatever reads the returned object.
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

public class SignCodeVerifyTask extends PayBaseTask {

	private static final String TAG = "SignCodeVerifyTask";

	public SignCodeVerifyTask(Context context, AgreementConfig agreementSession, String loadingTitle) {
		super(context, agreementSession, loadingTitle);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		return buildRequest((String[]) objects);
	}

	/**
	 * At least one string is required, or ArrayIndexOutOfBoundsException is thrown; the payment
	 * context must already hold a BankSupportInfo for oidUserno and token.
	 */
	protected JSONObject buildRequest(String... params) {
		String signs = params[0];
		
		BankSupportInfo bankSupportInfo = payContext.getBankSupportInfo();
		OrderInfo payInfo = payContext.getOrderInfo();
		JSONObject requestData = HttpRequestHelper.buildCommonParams(context, payInfo);
		try {
			requestData.put("signs", signs);
			requestData.put("oid_userno", bankSupportInfo.oidUserno);
			requestData.put("token", bankSupportInfo.token);
		} catch (JSONException e) {
		}

		// only the field names are logged, the values carry the gesture code
		Logger.debug(TAG, "验证手势码请求报文:" + requestData.names());
		JSONObject ret = HttpRequestHelper.sendEncryptedRequest(context, requestData, payInfo, ServiceRequest.TRANS_SIGNSPASSWD_VERIFY);
		Logger.debug(TAG, "验证手势码返回报文:" + ret);
		return ret;
	}

	@Override
	public void onSuccess(JSONObject json) {
	}
}
