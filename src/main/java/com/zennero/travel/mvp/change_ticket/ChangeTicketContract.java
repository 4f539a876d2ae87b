/*
 * Declares the two roles of the refund screen: a model that runs the refund requests and reports
 * through ResultCallback, and a view that receives either a refund response or a no-result signal.
 */
package com.zennero.travel.mvp.change_ticket;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.BookingRefundResponse;

import java.util.List;

public interface ChangeTicketContract {

    interface ChangeTicketModel {

        void queryRefund(String orderId, ResultCallback<BookingRefundResponse> resultCallback);

        /**
         * Refunds only the listed passengers of the order, with the given reason.
         */
        void queryRefundForPassengers(String orderId, String refundReason, List<String> passengers, ResultCallback<BookingRefundResponse> resultCallback);

    }

    interface ChangeTicketView extends BaseView {

        void showNoResult();

        void showRefund(BookingRefundResponse bookingRefundResponse);

        void showRefundResult(BookingRefundResponse bookingRefundResponse);

    }
}
