/*
 * Price-selection callback that copies the getAlipay entry's RMB price into the fragment's
 * selectedPrice, then calls access$6200.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$20 implements PayMethodLayout.PriceSelectListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$20(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPriceSelected() {
        // A null payInfo, result, payParams or alipay entry here throws NullPointerException.
        this.fragment.selectedPrice = this.fragment.payInfo.getResult().getPayParams().getAlipay().getRmbprice();
        FlightPaymentFragment.access$6200(this.fragment);
    }
}
