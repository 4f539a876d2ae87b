/*
 * Price-selection callback that copies the getXyfapp entry's RMB price into the fragment's
 * selectedPrice, then calls access$6200.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$6 implements PayMethodLayout.PriceSelectListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$6(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPriceSelected() {
        // Throws NullPointerException if any link from payInfo down to the getXyfapp entry is
        // null.
        this.fragment.selectedPrice = this.fragment.payInfo.getResult().getPayParams().getXyfapp().getRmbprice();
        FlightPaymentFragment.access$6200(this.fragment);
    }
}
