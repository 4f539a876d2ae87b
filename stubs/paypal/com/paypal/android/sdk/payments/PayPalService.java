// Stand-in for com.paypal.android.sdk.payments.PayPalService (PayPal payments SDK): not served by
// Maven Central. Reaches no PayPal server.
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PayPalService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
