/*
 * Payment-start callback that opens AsiaPayFragment through its start method. It passes the
 * hosting activity, the combo order id, the price to pay as a string, the getAsiapayapp entry and
 * the fragment.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$9 implements PayMethodLayout.PayStartListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$9(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startPayment() {
        // The cast throws ClassCastException unless fragment.activity is a MainActivity;
        // concatenating with "" turns getPriceToPay's value into its string form.
        AsiaPayFragment.start((MainActivity) this.fragment.activity, this.fragment.payInfo.getResult().getComboOrderId(),
                "" + this.fragment.payInfo.getResult().getPriceToPay(), this.fragment.payInfo.getResult().getPayParams().getAsiapayapp(), this.fragment);
    }
}
