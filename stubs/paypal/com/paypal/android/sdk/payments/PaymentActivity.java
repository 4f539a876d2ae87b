// Stand-in for com.paypal.android.sdk.payments.PaymentActivity (PayPal payments SDK): not served by
// Maven Central. No payment can be made here: every payment is answered as cancelled.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
