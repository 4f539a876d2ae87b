/*
 * Declares the callbacks a payment screen implements so PaymentPresenter can report order detail,
 * payment verification, order status and pre-authorisation outcomes back to it, including
 * onPreAuthCancelled for a status poll that ran out of time.
 */
package com.zennero.travel.mvp.pay.payment;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.response.IPayLinksPreAuthResponse;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.ResponseModel;

public interface PaymentContract {
    interface View2 extends BaseView {
        void onOrderDetailLoaded(OrderDetailResponse response);

        void onOrderDetailFailed();

        void showPayErrorDialog();

        void onPayStatusResponse(ResponseModel response);

        void goHomeAndShowOrders();

        void onCheckOrderStatus(OrderDetailResponse response);

        void logCheckOrderStatusFail();

        /**
         * Receives the raw status-check response, whereas onCheckOrderStatus receives full order
         * detail.
         */
        void onPayResultCode(ResponseModel response);

        void onPreAuthFailed(IPayLinksPreAuthResponse response);

        void onPreAuthResponse(IPayLinksPreAuthResponse response);

        void onPreAuthCancelled();
    }
}
