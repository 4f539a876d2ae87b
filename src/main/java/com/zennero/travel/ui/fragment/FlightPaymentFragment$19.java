/*
 * Payment-start callback that passes the getIgolaalipayapp entry's token id, together with the
 * fragment, to BaofooSDKConnector's alipay method.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.thirdsdk.BaofooSDKConnector;
import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$19 implements PayMethodLayout.PayStartListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$19(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startPayment() {
        // payInfo is read when payment starts, not at construction, so the token comes from
        // whatever payInfo holds at that moment.
        BaofooSDKConnector.getInstance().alipay(this.fragment.payInfo.getResult().getPayParams().getIgolaalipayapp().getTokenId(), this.fragment);
    }
}
