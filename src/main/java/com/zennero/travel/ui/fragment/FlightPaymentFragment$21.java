/*
 * Payment-start callback that hands the getAlipay entry's alipay_body, together with the fragment,
 * to AlipaySDKConnector's pay method.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.thirdsdk.AlipaySDKConnector;
import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$21 implements PayMethodLayout.PayStartListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$21(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startPayment() {
        // The body is read at tap time, so it reflects the payInfo the fragment holds when payment
        // starts.
        AlipaySDKConnector.getInstance().pay(this.fragment.payInfo.getResult().getPayParams().getAlipay().getAlipay_body(), this.fragment);
    }
}
