/*
 * Runs an Alipay payment for an order string and reports the outcome to an ActionCallback. pay
 * starts a new thread that calls PayTask.payV2, which blocks until Alipay returns. That thread
 * posts the result map as a Message to a Handler created on the calling thread. The handler parses
 * the map with PayResult2 and calls onSuccess, onFinish2 for a cancel, or onFailure.
 */
package com.zennero.travel.thirdsdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.travel.share.ActionCallback;

import java.util.Map;

public class AlipaySDKConnector extends LifecycleListener {

    private static AlipaySDKConnector ourInstance = null;

    public static AlipaySDKConnector getInstance() {
        if(ourInstance == null){
            ourInstance = new AlipaySDKConnector();
        }
        return ourInstance;
    }

    private AlipaySDKConnector() {
    }


    public void pay(final String orderInfo, final ActionCallback callback) {

        // Bound to the calling thread's Looper, so pay must be called from a thread that has one,
        // normally the main thread. The callback then runs on that thread.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                PayResult2 payResult = new PayResult2((Map<String, String>) msg.obj);
                if (callback != null) {
                    if (payResult.isSuccess()) {
                        callback.onSuccess();
                    } else if (payResult.isCancelled()){
                        callback.onFinish2();
                    } else{
                        callback.onFailure(null);
                    }
                }
                return false;
            }
        });


        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = Message.obtain();
                msg.obj = result;
                // An uptime of 0 is already past, so the message is handled as soon as the
                // handler's queue reaches it.
                handler.sendMessageAtTime(msg, 0);

            }
        };


        // run the payment off the main thread
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Copies the three known keys out of the raw map and ignores any others. A null map leaves all
     * fields null, which isSuccess and isCancelled both reject, so pay reports a failure.
     */
    class PayResult2 {

        private String resultStatus;
        private String result;
        private String memo;

        public PayResult2(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }

        public boolean isSuccess() {
            // Status 9000 and 8000 both count as success, so the caller's onSuccess covers both.
            return "9000".equals(resultStatus) || "8000".equals(resultStatus);
        }

        public boolean isCancelled() {
            // Only 6001 counts as a cancel; any other status, including null, falls through to
            // onFailure in pay.
            return "6001".equals(resultStatus);
        }
    }

}
