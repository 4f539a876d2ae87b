/*
 * Payment-start callback for the getIgolawechatapp option. If WeChatSDKConnector reports WeChat as
 * available, it passes that entry's token id and the fragment to BaofooSDKConnector's weChatPay.
 * Otherwise it re-enables the pay button and shows the not_install_wechat message.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.thirdsdk.BaofooSDKConnector;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.view.PayMethodLayout;

final class FlightPaymentFragment$3 implements PayMethodLayout.PayStartListener {
    final FlightPaymentFragment fragment;

    FlightPaymentFragment$3(FlightPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void startPayment() {
        // The availability check comes before any payInfo access, so a missing WeChat app never
        // reaches the token lookup.
        if (WeChatSDKConnector.getInstance().isWXAvailable()) {
            BaofooSDKConnector.getInstance().weChatPay(this.fragment.payInfo.getResult().getPayParams().getIgolawechatapp().getTokenId(), this.fragment);
            return;
        }
        // Turning the button back on leaves the user able to tap pay again after the failed check.
        this.fragment.setPayButtonEnabled(true);
        ToastUtils.showMessage(App.getContext().getString(R.string.not_install_wechat));
    }
}
