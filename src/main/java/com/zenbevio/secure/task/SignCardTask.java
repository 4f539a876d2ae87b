/*
 * Submits the card-signing request. It sends the caller's verification code, mobile, validity,
 * CVV2 and user number, the token from the session's SignCardInfo and, when a BankItem was given,
 * the card and holder details, all encrypted under TRANS_CARDAUTHSIGN. onError sends a result code
 * ending in 888888 to onNeedVerify instead of the base error handling. For other errors it may
 * call onBinaryHelp before the base handling runs.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.AgreementConfig;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.SignCardInfo;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.request.HttpRequestHelper;
import com.zenbevio.secure.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title: 单独签约任务
 */
public abstract class SignCardTask extends BaseTask {

	private static final String TAG = "SignCardTask";
	protected AgreementConfig session = null;
	/**
	 * Separate reference to the constructor's context, used both for building and for sending the
	 * request.
	 */
	private Context context2;
	private OrderInfo payInfo;
	private BankItem bankItem;

	/**
	 * agreementSession must be non-null; its OrderInfo reference is read once here and reused for
	 * every request.
	 */
	public SignCardTask(Context context, AgreementConfig agreementSession, String loadingTitle) {
		super(context, loadingTitle);
		this.context2 = context;
		this.session = agreementSession;
		this.payInfo = agreementSession.getOrderInfo();
	}
	
	public SignCardTask(Context context, AgreementConfig agreementSession, String loadingTitle, BankItem bankItem) {
		super(context, loadingTitle);
		this.context2 = context;
		this.session = agreementSession;
		this.payInfo = agreementSession.getOrderInfo();
		if (bankItem != null) {
			this.bankItem = bankItem;
		}
	}

	@Override
	protected Object doInBackground(Object... objects) {
		return buildRequest((String[]) objects);
	}

	/**
	 * Expects at least five strings in this order: verify code, bind mobile, validity, cvv2, user
	 * number. The session's SignCardInfo must already be set, because its token is read.
	 */
	protected JSONObject buildRequest(String... params) {
		String verifyCode = params[0];
		String bindMob = params[1];
		String validate = params[2];
		String cvv2 = params[3];
		String oidUserno = params[4];
		SignCardInfo signCardInfo = session.getSignCardInfo();
		JSONObject requestData = HttpRequestHelper.buildCommonParams(context2, payInfo);
		try {
			requestData.put("oid_userno", oidUserno);
			requestData.put("verify_code", verifyCode);
			requestData.put("bind_mob", bindMob);
			requestData.put("validate", validate);
			requestData.put("cvv2", cvv2);
			requestData.put("token", signCardInfo.token);
			// Card and identity fields are sent only when the task was built with a BankItem.
			if (bankItem != null) {
				requestData.put("card_no", bankItem.cardNo);
				requestData.put("cardtype", bankItem.cardType);
				requestData.put("id_type", bankItem.idType);
				requestData.put("id_no", bankItem.idNo);
				requestData.put("acct_name", bankItem.acctName);
				requestData.put("bankcode", bankItem.bankCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// only the field names are logged, the values carry card data
		Logger.debug(TAG, "签约请求报文:" + requestData.names());
		JSONObject ret = HttpRequestHelper.sendEncryptedRequest(context2, requestData, payInfo, ServiceRequest.TRANS_CARDAUTHSIGN);
		Logger.debug(TAG, "签约返回报文:" + ret);
		return ret;
	}

	@Override
	public void onSuccess(JSONObject json) {

	}

	@Override
	public void onError(JSONObject json, String errorCode, String errorMSG) {
		// endsWith rather than equals, so any code that ends in 888888 counts, whatever comes
		// before it; errorCode must be non-null. This branch skips super.onError.
		if (errorCode.endsWith(ResultCode.APPLY_SUCC_NEED_VERIFY.getCode())) {
			onNeedVerify();
		} else {
			String helper = json.optString("binary_help", "");
			// Any 1 anywhere in binary_help triggers the hook, for example "01" or "10", and the
			// hook runs before the base error handling.
			if (helper.indexOf("1") >= 0) {
				onBinaryHelp(json);
			}
			super.onError(json, errorCode, errorMSG);
		}
	}

	public abstract void onNeedVerify();

	/**
	 * Empty by default; subclasses override it to react to the binary_help flag and receive the
	 * whole error JSON.
	 */
	public void onBinaryHelp(JSONObject jsonObject) {

	}

}
