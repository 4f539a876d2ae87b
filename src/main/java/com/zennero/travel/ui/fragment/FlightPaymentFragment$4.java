/*
 * Price-selection callback that copies the getWechat entry's RMB price into the fragment's
 * selectedPrice, then calls access$6200.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$4 implements PayMethodLayout.PriceSelectListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$4(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPriceSelected() {
        // The price is stored before access$6200 runs, so that call can read the new
        // selectedPrice.
        this.fragment.selectedPrice = this.fragment.payInfo.getResult().getPayParams().getWechat().getRmbprice();
        FlightPaymentFragment.access$6200(this.fragment);
    }
}
