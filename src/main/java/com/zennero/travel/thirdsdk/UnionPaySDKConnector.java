/*
 * Sends a card payment through the MobileSecurePayer SDK and maps the SDK's reply onto an
 * ActionCallback. pay copies the fields of the incoming payApp into a PayOrder, serialises it to
 * JSON and passes it to payTravle along with a Handler. The SDK later posts a message to that
 * Handler holding a JSON string with ret_code and ret_msg. The Handler turns the code into
 * onSuccess, onFinish2 or onFailure. The callback is also kept in mListener, so
 * onMainActivityResult can call onFinish2 when an activity result with request code 1 arrives.
 */
package com.zennero.travel.thirdsdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.share.ActionCallback;
import com.zennero.travel.model.PayParams;
import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.pay.utils.PayOrder;

import org.json.JSONObject;

public class UnionPaySDKConnector extends LifecycleListener {

    private static final String TAG = "UnionPaySDKConnector";
    /**
     * Created on the first getInstance call and reused after that, so mListener is shared by every
     * caller.
     */
    private static UnionPaySDKConnector ourInstance;
    /**
     * Holds the callback from the most recent pay call; each new pay call replaces it. Only
     * onMainActivityResult reads it.
     */
    ActionCallback mListener;

    public static UnionPaySDKConnector getInstance() {
        if (ourInstance == null) {
            ourInstance = new UnionPaySDKConnector();
        }
        return ourInstance;
    }

    private UnionPaySDKConnector() {

    }

    public void pay(PayParams.LianlianPayApp payApp, final ActionCallback callback){
        mListener = callback;
        // The no-argument Handler binds to the looper of the thread that calls pay. pay must
        // therefore run on a thread that has a looper, such as the main thread, or this
        // constructor throws.
        final Handler paymentHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only messages whose what is 1 are parsed. Any other what is reported as a
                // failure without looking at obj.
                if (msg.what == 1) {
                    // msg.obj is cast to a String and read as JSON. optString returns an empty
                    // string for a missing key, so a reply without ret_code ends in the final
                    // failure branch.
                    JSONObject result = BaseHelper.string2JSON((String) msg.obj);
                    String statusCodeString = result.optString("ret_code");
                    String strRet = result.optString("ret_msg");
                    LogUtil.info(TAG, strRet + "  " + statusCodeString);
                    // Example mapping: "0000" calls onSuccess, "2008" calls onFailure, "1006"
                    // calls onFinish2, and any other value such as "" calls onFailure.
                    if ("0000".equals(statusCodeString)) {
                        //支付成功
                        callback.onSuccess();
                    } else if ("2008".equals(statusCodeString)) {
                        //支付处理中
                        if("PROCESSING".equalsIgnoreCase(result.optString("result_pay"))) {
                            // Both outcomes of the result_pay check call onFailure(null), so a
                            // 2008 code never reaches onSuccess.
                            callback.onFailure(null);
                        }
                        else {
                            callback.onFailure(null);
                        }
                    } else if("1006".equals(statusCodeString)) {
                        // 1006 is the only code sent to onFinish2 rather than to success or
                        // failure.
                        callback.onFinish2();
                    }
                    else {
                        //交易失败
                        callback.onFailure(null);
                    }
                }
                else {
                    callback.onFailure(null);
                }
            }
        };
        // Each payApp getter feeds the setter of the same name. A new order field needs its own
        // line here before BaseHelper serialises the order.
        PayOrder baseInfo = new PayOrder();
        baseInfo.setUser_id(payApp.getUser_id());
        baseInfo.setDt_order(payApp.getDt_order());
        baseInfo.setAcct_name(payApp.getAcct_name());
        baseInfo.setValid_order(payApp.getValid_order());
        baseInfo.setBank_code(payApp.getBank_code());
        baseInfo.setBusi_partner(payApp.getBusi_partner());
        baseInfo.setCard_no(payApp.getCard_no());
        baseInfo.setFlag_modify(payApp.getFlag_modify());
        baseInfo.setForce_bank(payApp.getForce_bank());
        baseInfo.setId_no(payApp.getId_no());
        baseInfo.setId_type(payApp.getId_type());
        baseInfo.setInfo_order(payApp.getInfo_order());
        baseInfo.setMoney_order(payApp.getMoney_order());
        baseInfo.setName_goods(payApp.getName_goods());
        baseInfo.setNo_agree(payApp.getNo_agree());
        baseInfo.setNo_goods(payApp.getNo_goods());
        baseInfo.setNo_order(payApp.getNo_order());
        baseInfo.setNotify_url(payApp.getNotify_url());
        baseInfo.setOid_partner(payApp.getOid_partner());
        baseInfo.setPayload(payApp.getPayload());
        baseInfo.setPay_type(payApp.getPay_type());
        baseInfo.setPlatform(payApp.getPlatform());
        baseInfo.setRisk_item(payApp.getRisk_item());
        baseInfo.setProduct_type(payApp.getProduct_type());
        baseInfo.setShareing_data(payApp.getShareing_data());
        baseInfo.setSign(payApp.getSign());
        baseInfo.setSign_type(payApp.getSign_type());
        baseInfo.setOid_partner(payApp.getOid_partner());
        // The whole order goes to the SDK as this single JSON string.
        String orderInfo = BaseHelper.toJSONString(baseInfo);
        LogUtil.info(TAG, "no_order: " + payApp.getNo_order());
        MobileSecurePayer msp = new MobileSecurePayer();
        // The boolean result is only logged. The payment outcome comes later, asynchronously,
        // through paymentHandler.
        boolean res = msp.payTravle(orderInfo, paymentHandler, 1, mActivity, false);
        LogUtil.info(TAG, String.valueOf(res));
    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored. Any result with request code 1 is reported as
        // onFinish2, provided pay has run at least once and set mListener.
        if (requestCode == 1 && mListener != null) {
           mListener.onFinish2();
        }
    }
}
