/*
 * Turns payment result broadcasts into Handler messages. The owner supplies a Handler, and
 * onReceive maps PAY_SUCCESS_ACTION to a message with what PAY_SUCCESS (0) and PAY_FAIL_ACTION to
 * PAY_FAIL (1), ignoring other actions.
 */
package com.zennero.travel.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

public class PaymentStatueReceiver extends BroadcastReceiver {
    private static final String TAG = "PaymentStatueReceiver";

    public static final int PAY_SUCCESS = 0;

    public static final int PAY_FAIL = 1;

    public static final String PAY_SUCCESS_ACTION = "com.zennero.travel.ui.fragment.PaymentFragment.PAY_SUCCESS";

    public static final String PAY_FAIL_ACTION = "com.zennero.travel.ui.fragment.PaymentFragment.PAY_FAIL";

    private final Handler mHandler;

    public PaymentStatueReceiver(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "WebSocketReceiver");
        String action = intent.getAction();
        // A switch on a String throws NullPointerException when the intent has no action;
        // unrecognized actions send nothing.
        switch (action) {
            case PAY_SUCCESS_ACTION:
                mHandler.sendEmptyMessage(PAY_SUCCESS);
                break;
            case PAY_FAIL_ACTION:
                mHandler.sendEmptyMessage(PAY_FAIL);
                break;
            default:
                break;
        }
    }
}
