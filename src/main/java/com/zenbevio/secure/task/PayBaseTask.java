/*
 * Adds payment handling on top of BaseTask. onResponse first copies any non-empty token in the
 * reply into payContext's bank-support info, so later requests send the new token. onError ends
 * the payment through payContext.onPayResult for timeout and for limit or risk codes, instead of
 * showing a toast.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.AgreementConfig;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

/**
 * 支付请求基类，异常处理
 * 
 */
public abstract class PayBaseTask extends BaseTask {

    public AgreementConfig payContext = null;

    public PayBaseTask(Context context) {
        super(context);
    }

    public PayBaseTask(Context context, int loadingMessageId) {
        super(context, loadingMessageId);
    }

	public PayBaseTask(Context context, AgreementConfig payContext, int loadingMessageId) {
        super(context, loadingMessageId);
        this.payContext = payContext;
    }

    public PayBaseTask(Context context, AgreementConfig payContext, String loadingMessage) {
        super(context, loadingMessage);
        this.payContext = payContext;
    }

	@Override
	public void onError(JSONObject jsonObject, String errorCode, String errorMessage) {
		if (ResultCode.PAY_TIMEOUT.code.equals(errorCode)) {
			// A timeout becomes a fixed 1002 result. With a null payContext the error is dropped
			// and no toast is shown.
			if (payContext != null)
			payContext.onPayResult(new PayResult("{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
		}
		else if(ResultCode.CARDNO_QUERY_OVER_AMTLIMIT.code.equals(errorCode)
				|| ResultCode.NEW_SIGNPAY_RISK_DENY.code.equals(errorCode)
				|| ResultCode.NEW_SIGNPAY_OVER_AMTLIMIT.code.equals(errorCode)) {
			// These codes pass the server's whole reply on as the payment result.
			if (payContext != null)
				payContext.onPayResult(new PayResult(jsonObject.toString()));
		}
		else
			super.onError(jsonObject, errorCode,errorMessage);
	}

	@Override
	protected void onResponse(JSONObject result) {
		// The token is stored before super.onResponse runs, so onSuccess and onError already see
		// the new value.
		if(result != null) {
			String str_token=result.optString("token","");
			if(!TextUtils.isEmpty(str_token)){
			    if((payContext != null) && (payContext.getBankSupportInfo() != null)){
			    	payContext.getBankSupportInfo().token=str_token;
			    }
			}
		}
		super.onResponse(result);
	}
}
