/*
 * Fetches the agreement documents for a bank and payment product and gives them to subclasses as a
 * list of Agreement title and URL pairs. Unlike the tasks that call buildCommonParams, it builds
 * the request body by hand with transcode 8003 inside it and passes no service constant to
 * sendEncryptedRequest. onError is empty, so onAgreementList is the only callback that reports
 * back.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.model.Agreement;
import com.zenbevio.secure.model.AgreementConfig;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.request.HttpRequestHelper;
import com.zenbevio.secure.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QueryAgreementTask extends BaseTask {

	private String bankCode;
	private AgreementConfig session;
	private boolean enabled = true;

	public QueryAgreementTask(Context context, String loadingTitle, AgreementConfig session, String bankCode, boolean enabled) {
		super(context, loadingTitle);
		this.session = session;
		this.bankCode = bankCode;
		this.enabled = enabled;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return buildRequest((String[]) params);
	}

	protected JSONObject buildRequest(String... params) {
		// Without a session or an order there is nothing to send, so null is returned and no
		// request is made.
		if (null == session) {
			return null;
		}
		OrderInfo orderInfo = session.getOrderInfo();
		if (null == orderInfo) {
			return null;
		}

		JSONObject requestData = new JSONObject();
		try {
			requestData.put("api_version", "1.0");
			// A null bankCode leaves bank_code out, because org.json removes a key when put is
			// given a null value.
			requestData.put("bank_code", bankCode);
			requestData.put("flag_pay_product", orderInfo.flagPayProduct);
			requestData.put("prod_id", "10");
			requestData.put("ver_sdk", "2.5.0");
			// Hyphens are stripped from the machine id, so "ab-12-cd" becomes "ab12cd".
			requestData.put("machine_id", DeviceInfo.getInstance(context).getMachineId().replaceAll("-", ""));
			requestData.put("transcode", "8003");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONObject ret = HttpRequestHelper.sendEncryptedRequest(context, requestData, orderInfo, null);
		return ret;
	}

	public abstract void onAgreementList(List<Agreement> result);

	@Override
	public void onSuccess(JSONObject json) {
		if (null != json) {
			List<Agreement> agreementList = new ArrayList<Agreement>();

			JSONArray array = json.optJSONArray("agreement_list");
			if (null != array) {
				JSONObject item = null;
				for (int i = 0, length = array.length(); i < length; i++) {
					// Reset on each pass so that a failed getJSONObject yields an empty Agreement
					// instead of reusing the previous element; the list length therefore equals
					// the array length.
					item = null;
					try {
						item = array.getJSONObject(i);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Agreement a = new Agreement();
					if (null != item) {
						a.title = item.optString("agreement_title", "");
						a.url = item.optString("agreement_url", "");
					}
					agreementList.add(a);
				}
			}

			// Called with an empty list when agreement_list is absent; never called when json is
			// null.
			onAgreementList(agreementList);
		}
	}

	/**
	 * The empty override keeps BaseTask.onError from running for this task.
	 */
	@Override
	public void onError(JSONObject json, String errorCode, String errorMSG) {

	}

}
