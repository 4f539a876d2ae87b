/*
 * Connects the main activity's lifecycle to the PayPal Android SDK through one shared instance. It
 * starts the PayPal service with a fixed configuration when the main activity is created and stops
 * it when that activity is destroyed. pay builds a USD payment from a decimal amount string and
 * starts the SDK's payment activity with request code 1001. onMainActivityResult later maps the
 * returned result code onto the PayListener last stored by pay or setPayPalListener. The service
 * start, the service stop and pay all use the inherited mActivity, so the main activity must be
 * created before pay is called.
 */
package com.zennero.travel.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.travel.listener.PayListener;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import org.json.JSONException;

public class PayPalSDKConnector extends LifecycleListener {

    private static final String TAG = "PayPalSDKConnector";
    private static final String CONFIG_ENVIRONMENT = "live";
    private static final String CONFIG_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";

    /**
     * The same configuration goes into the service intent and every payment intent, so both use
     * one environment and client id.
     */
    public static PayPalConfiguration config = new PayPalConfiguration()
            .environment(CONFIG_ENVIRONMENT)
            .clientId(CONFIG_CLIENT_ID);

    private static PayPalSDKConnector mPayPalSDKConnector = null;

    private PayListener mPayListener;

    public void setPayPalListener(PayListener payListener) {
        mPayListener = payListener;
    }

    private PayPalSDKConnector() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static PayPalSDKConnector getInstance() {
        if (mPayPalSDKConnector == null) {
            synchronized (PayPalSDKConnector.class) {
                if (mPayPalSDKConnector == null) {
                    mPayPalSDKConnector = new PayPalSDKConnector();
                }
            }
        }
        return mPayPalSDKConnector;
    }

    @Override
    public void onAppCreate(Application application) {

    }

    @Override
    public void onMainActivityCreate(Bundle savedInstanceState, Activity mainActivity) {
        super.onMainActivityCreate(savedInstanceState, mainActivity);
        // The service receives the configuration under the SDK's configuration extra key before it
        // is started.
        Intent intent = new Intent(mActivity, PayPalService.class);

        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);

        // A failure to start the service is only printed, so creation of the main activity carries
        // on.
        try {
            mActivity.startService(intent);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onMainActivityDestroy() {
        mActivity.stopService(new Intent(mActivity, PayPalService.class));
    }

    @Override
    public void onMainActivityOnStart() {

    }

    @Override
    public void onMainActivityResume() {

    }

    @Override
    public void onMainActivityPause() {

    }

    @Override
    public void onMainActivityStop() {

    }

    @Override
    public void onMainActivityNewIntent(Intent intent) {

    }

    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent intent) {
        // 1001 is the request code used when starting the PayPal payment activity
        if (requestCode == 1001) {
            // With RESULT_OK but no confirmation extra, no listener callback is made at all.
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = intent.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    try {
                        // toString(4) pretty-prints with a four-space indent; success is reported
                        // only after both logs succeed, and a JSONException from either reports
                        // failure instead.
                        Log.i(TAG, confirm.toJSONObject().toString(4));
                        Log.i(TAG, confirm.getProofOfPayment().toJSONObject().toString(4));
                        mPayListener.onPaySuccess();
                    } catch (JSONException e) {
                        mPayListener.onPayFailed(null);
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                mPayListener.onPayCanceled();
                Log.i(TAG, "The user canceled.");
            } else if (resultCode == 2) {
                mPayListener.onPayFailed(null);
                Log.i(TAG, "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }
    }

    /**
     * The listener is replaced on every call, and thirdId becomes the payment's invoice number.
     * With amount "12.50" the payment is 12.50 USD with intent "order". If amount or description
     * is null, failure is reported at once and no activity starts.
     */
    public void pay(String thirdId, String amount, String description, PayListener payListener) {
        mPayListener = payListener;

        if (amount != null && description != null) {
            PayPalPayment thingToBuy = getThingToBuy("order", amount, description);
            thingToBuy.invoiceNumber(thirdId);

            Intent intent = new Intent(mActivity, PaymentActivity.class);

            intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);

            intent.putExtra("com.paypal.android.sdk.payment", thingToBuy);

            mActivity.startActivityForResult(intent, 1001);
        } else if (mPayListener != null){
            mPayListener.onPayFailed(null);
        }
    }

    private PayPalPayment getThingToBuy(String paymentIntent, String amount, String description) {
        // new BigDecimal throws NumberFormatException for text it cannot parse, such as "12,50";
        // the currency is always USD.
        return new PayPalPayment(new BigDecimal(amount), "USD", description,
                paymentIntent);
    }

}
