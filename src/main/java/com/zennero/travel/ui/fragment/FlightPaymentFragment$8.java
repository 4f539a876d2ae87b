/*
 * Price-selection callback that stores the getAsiapayapp entry's amount in the fragment's
 * selectedPrice, then calls access$6200.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$8 implements PayMethodLayout.PriceSelectListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$8(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPriceSelected() {
        // This entry reads getAmount rather than the getRmbprice used by the other price
        // listeners.
        this.fragment.selectedPrice = this.fragment.payInfo.getResult().getPayParams().getAsiapayapp().getAmount();
        FlightPaymentFragment.access$6200(this.fragment);
    }
}
