/*
 * Payment-start callback that sends the getXyfapp entry's order number, RMB price and return URL,
 * along with the fragment, to XYFSDKConnector's pay method.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.model.PayParams;
import com.zennero.travel.thirdsdk.XYFSDKConnector;
import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$7 implements PayMethodLayout.PayStartListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$7(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startPayment() {
        // The entry is fetched once into a local, so all three arguments come from the same
        // object.
        PayParams.XYFEntity xyfApp = this.fragment.payInfo.getResult().getPayParams().getXyfapp();
        XYFSDKConnector.getInstance().pay(xyfApp.getNo_order(), xyfApp.getRmbprice(), xyfApp.getReturn_url(), this.fragment);
    }
}
