/*
 * Price-selection callback that copies the getIgolawechatapp entry's RMB price into the fragment's
 * selectedPrice, then calls access$6200.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$2 implements PayMethodLayout.PriceSelectListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$2(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPriceSelected() {
        // The price is stored before access$6200 runs, so that call can read the updated
        // selectedPrice.
        this.fragment.selectedPrice = this.fragment.payInfo.getResult().getPayParams().getIgolawechatapp().getRmbprice();
        FlightPaymentFragment.access$6200(this.fragment);
    }
}
