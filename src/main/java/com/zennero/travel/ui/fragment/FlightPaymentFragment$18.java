/*
 * Price-selection callback that copies the getIgolaalipayapp entry's RMB price into the fragment's
 * selectedPrice, then calls the fragment's access$6200.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$18 implements PayMethodLayout.PriceSelectListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$18(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPriceSelected() {
        // Throws NullPointerException if payInfo or any getter in this chain returns null, so
        // payInfo must be loaded first.
        this.fragment.selectedPrice = this.fragment.payInfo.getResult().getPayParams().getIgolaalipayapp().getRmbprice();
        FlightPaymentFragment.access$6200(this.fragment);
    }
}
