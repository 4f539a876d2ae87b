/*
 * Payment-start callback for the getWechat option. If WeChatSDKConnector reports WeChat as
 * available, it calls that connector's pay with the entry's mchId, its prepayId and the fragment.
 * Otherwise it re-enables the pay button and shows the not_install_wechat message.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$5 implements PayMethodLayout.PayStartListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$5(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startPayment() {
        if (WeChatSDKConnector.getInstance().isWXAvailable()) {
            // The getter chain is walked twice, once for each argument; both reads come from the
            // same payInfo.
            WeChatSDKConnector.getInstance().pay(this.fragment.payInfo.getResult().getPayParams().getWechat().getMchId(), this.fragment.payInfo.getResult().getPayParams().getWechat().getPrepayId(), this.fragment);
            return;
        }
        // Re-enabling the button lets the user tap pay again after WeChat was not found.
        this.fragment.setPayButtonEnabled(true);
        ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
    }
}
