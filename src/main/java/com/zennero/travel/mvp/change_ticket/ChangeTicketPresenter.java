/*
 * Connects the refund view to a ChangeTicketModelImpl that the presenter creates itself. Each
 * public method issues one model request and maps its two callback outcomes onto view methods.
 * Submitting a refund and loading an existing refund report success through different view
 * methods.
 */
package com.zennero.travel.mvp.change_ticket;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.BookingRefundResponse;

import java.util.List;

public class ChangeTicketPresenter {
    private ChangeTicketContract.ChangeTicketView view;
    private ChangeTicketContract.ChangeTicketModel model;

    public ChangeTicketPresenter(ChangeTicketContract.ChangeTicketView view){
        this.view = view;
        // The model is created here and cannot be swapped, so every presenter talks to the
        // network-backed model.
        this.model = new ChangeTicketModelImpl();
    }

    /**
     * A successful submission goes to showRefund, not showRefundResult, and a failure goes to
     * showNoResult.
     */
    public void submitRefund(String orderNo, String refundReason, List<String> passengers){
        model.queryRefundForPassengers(orderNo, refundReason, passengers, new ResultCallback<BookingRefundResponse>() {
            @Override
            public void onResult(BookingRefundResponse bookingRefundResponse) {
                view.showRefund(bookingRefundResponse);
            }

            @Override
            public void onStart() {
                view.showNoResult();
            }
        });
    }

    /**
     * A response goes to showRefundResult, and a failure, signalled through onStart, goes to
     * showNoResult.
     */
    public void loadRefund(String orderNo){
        model.queryRefund(orderNo, new ResultCallback<BookingRefundResponse>() {
            @Override
            public void onResult(BookingRefundResponse bookingRefundResponse) {
                view.showRefundResult(bookingRefundResponse);
            }

            @Override
            public void onStart() {
                view.showNoResult();
            }
        });
    }
}
