/*
 * Requests data for the payment-completed screen through PaymentCompletedRepository and passes the
 * results to the view. Each load method wraps its request in a ResultCallback. The user-page and
 * reward results reach the view only when the response is present and its result code is 200,
 * while the order detail is forwarded as received. Rejected responses are dropped without telling
 * the view.
 */
package com.zennero.travel.mvp.pay.payment_completed;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.request.OrderRequest;
import com.zennero.travel.model.response.MyPageResp;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightsPaymentRewardResponse;

public class PaymentCompletedPresenter {

    private PaymentCompletedContract.View2 view;
    private PaymentCompletedContract.Model model;

    public PaymentCompletedPresenter(PaymentCompletedContract.View2 view2) {
        this.view = view2;
        // The presenter builds its own repository, so the model cannot be supplied from outside.
        this.model = new PaymentCompletedRepository();
    }

    public void loadUserPage() {
        model.fetchMyPage(new ResultCallback<MyPageResp>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onResult(MyPageResp resp) {
                // The WeChat link needs both the data payload and a 200 code; anything else leaves
                // the view untouched.
                if (resp == null || resp.getData() == null || resp.getResultCode() != 200) {
                    return;
                }
                view.showWechatLink(resp);
            }
        });
    }

    public void loadPaymentReward(OrderRequest request) {
        model.fetchRewardInfo(request, new ResultCallback<FlightsPaymentRewardResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onResult(FlightsPaymentRewardResponse resp) {
                // Only the result code is checked here, not the payload, unlike the user-page
                // load.
                if (resp == null || resp.getResultCode() != 200) {
                    return;
                }
                view.showCutPrice(resp);
            }
        });
    }

    public void loadOrderDetail(String orderId, OrderDetailRequest request) {
        model.fetchOrderDetail(orderId, request, new ResultCallback<OrderDetailResponse>() {

            @Override
            public void onStart() {
                // The no-result state is shown as soon as the request starts, before any response
                // exists.
                view.showNoResult();
            }

            @Override
            public void onResult(OrderDetailResponse resp) {
                // The response goes to the view unchecked, so a null or non-200 response reaches
                // it as is.
                view.onOrderDetailLoaded(resp);
            }
        });
    }
}
