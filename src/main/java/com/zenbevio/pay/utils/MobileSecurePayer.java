package com.zenbevio.pay.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the bank-card payment SDK's pay entry (its payment pages and service can't be had
 * here). It starts no payment: it answers on the caller's handler that the user cancelled
 * (ret_code "1006"), so the order stays unpaid.
 */
public class MobileSecurePayer {

    static final String RET_CODE_CANCELLED = "1006";

    /**
     * @return whether the request was accepted; false for an empty order
     */
    public boolean payTravle(String orderInfo, Handler callback, int what, Activity activity, boolean isTestMode) {
        if (orderInfo == null || orderInfo.isEmpty() || callback == null) {
            return false;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", RET_CODE_CANCELLED);
            result.put("ret_msg", "user cancelled");
        } catch (JSONException e) {
            return false;
        }
        Message msg = callback.obtainMessage(what, result.toString());
        callback.sendMessage(msg);
        return true;
    }
}
