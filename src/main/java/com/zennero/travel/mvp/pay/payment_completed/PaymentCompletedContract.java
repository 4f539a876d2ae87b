package com.zennero.travel.mvp.pay.payment_completed;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.request.OrderRequest;
import com.zennero.travel.model.response.MyPageResp;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightsPaymentRewardResponse;

/**
 * Contract of the payment-completed screen: what the presenter shows and what it loads.
 */
public interface PaymentCompletedContract {

    interface View2 {
        void showWechatLink(MyPageResp resp);

        void showCutPrice(FlightsPaymentRewardResponse resp);

        void showNoResult();

        void onOrderDetailLoaded(OrderDetailResponse resp);
    }

    /**
     * Each request answers through onResult, or through onStart when it fails.
     */
    interface Model {
        void fetchMyPage(ResultCallback<MyPageResp> callback);

        void fetchRewardInfo(OrderRequest request, ResultCallback<FlightsPaymentRewardResponse> callback);

        void fetchOrderDetail(String orderType, OrderDetailRequest request, ResultCallback<OrderDetailResponse> callback);
    }
}
