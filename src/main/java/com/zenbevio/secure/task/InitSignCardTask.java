/*
 * Builds and sends the standalone card-signing initialisation request, then parses the reply into
 * a SignCardInfo. buildRequest starts from HttpRequestHelper.buildCommonParams, merges every
 * non-empty entry of the order's params and then flag_pay_product, and posts the result encrypted
 * under TRANS_CARDAUTHSIGN_INIT. onSuccess reads the response fields, defaulting absent ones to an
 * empty string, and hands the filled object to the onInitResult hook.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.SignCardInfo;
import com.zenbevio.secure.request.HttpRequestHelper;
import com.zenbevio.secure.util.Logger;
import com.zenbevio.secure.util.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class InitSignCardTask extends BaseTask {

	private static final String TAG = "InitSignCardTask";
	private OrderInfo payInfo;
	private InitSignCardTask(Context ctx) {
		super(ctx);
	}

	public InitSignCardTask(Context ctx, OrderInfo payInfo, String loadingTitle) {
		super(ctx, loadingTitle);
		this.context = ctx;
		this.payInfo = payInfo;
	}

	/**
	 * Adds the pair only when value is neither null nor empty, so a blank order field never
	 * reaches the request and never overwrites a common parameter with an empty string.
	 */
	private void putIfNotEmpty(JSONObject j, String key, String value) throws JSONException {
		if (!TextUtils.isEmpty(value))
			j.put(key, value);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		// The cast succeeds only when the task was executed with a String array; buildRequest does
		// not read the strings.
		return buildRequest((String[]) objects);
	}

	protected JSONObject buildRequest(String... str) {
		JSONObject requestData = HttpRequestHelper.buildCommonParams(context, payInfo);
		try {
			JSONObject params = payInfo.params;
			if (null != params) {
				// A later put replaces an earlier one, so a params key that matches a common
				// parameter overrides it; optString turns non-string values into their text form.
				for (Iterator<String> it = params.keys(); it.hasNext();) {
					String key = it.next();
					String value = params.optString(key, "");
					putIfNotEmpty(requestData, key, value);
				}
			}
			// Put after the params loop, so a non-empty flagPayProduct wins over a
			// flag_pay_product key taken from params.
			putIfNotEmpty(requestData, "flag_pay_product", payInfo.flagPayProduct);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Logger.debug(TAG, "单独签约初始化请求报文:" + requestData.toString());
		JSONObject ret = HttpRequestHelper.sendEncryptedRequest(context, requestData, payInfo, ServiceRequest.TRANS_CARDAUTHSIGN_INIT);
		Logger.debug(TAG, "单独签约初始化返回报文:" + ret);
		return ret;
	}

	/**
	 * Does nothing here; subclasses override it to receive the parsed result.
	 */
	public void onInitResult(SignCardInfo info) {
	}

	@Override
	public void onSuccess(JSONObject json) {
		SignCardInfo signCardInfo = new SignCardInfo();
		signCardInfo.retCode = json.optString("ret_code", "");
		signCardInfo.retMsg = json.optString("ret_msg", "");
		signCardInfo.transcode = json.optString("transcode", "");
		signCardInfo.token = json.optString("token", "");
		signCardInfo.oidUserno = json.optString("oid_userno", "");
		signCardInfo.nameTrader = json.optString("name_trader", "");
		signCardInfo.bankPara = json.optString("bank_para", "");

		//银行卡信息
		signCardInfo.bankcode = json.optString("bankcode", "");
		signCardInfo.bankname = json.optString("bankname", "");
		signCardInfo.cardtype = json.optString("cardtype", "");
		signCardInfo.cardlength = json.optString("cardlength", "");
		signCardInfo.bankmemo = json.optString("bankmemo", "");

		signCardInfo.servicePhone = json.optString("service_phone", "");

		// idtype_list arrives as text that holds a JSON object and is parsed here; when it is
		// absent or unparsable, idTypeList is left unset rather than set to an empty map.
		String idtypeListStr = json.optString("idtype_list", "");
		JSONObject idtypeListJson = null;
		try {
			if (!StringUtils.isEmpty(idtypeListStr)) {
				idtypeListJson = new JSONObject(idtypeListStr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (null != idtypeListJson) {
			HashMap<String, String> idTypeList = new HashMap<String, String>();
			for (Iterator<String> it = idtypeListJson.keys(); it.hasNext();) {
				String key = it.next();
				String value = idtypeListJson.optString(key, "");
				idTypeList.put(key, value);
			}
			signCardInfo.idTypeList = idTypeList;
		}

		onInitResult(signCardInfo);
	}
}
