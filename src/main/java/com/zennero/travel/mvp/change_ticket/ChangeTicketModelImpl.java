/*
 * Sends the refund lookup and refund application requests through ApiHelper with Volley listeners.
 * It turns each outcome into a ResultCallback call: the parsed response goes to onResult and any
 * Volley error goes to onStart. The calls are asynchronous, and the callback fires later from the
 * listener.
 */
package com.zennero.travel.mvp.change_ticket;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.BookingRefundApi;
import com.zennero.travel.model.BookingRefundResponse;

import java.util.List;

public class ChangeTicketModelImpl implements ChangeTicketContract.ChangeTicketModel {
    @Override
    public void queryRefundForPassengers(String orderNo, String refundReason, List<String> passengerIds, final ResultCallback<BookingRefundResponse> callback) {
        // The request is built by BookingRefundApi with both listeners attached, then queued. The
        // model itself is passed as the second argument to sendRequest.
        ApiHelper.sendRequest(BookingRefundApi.applyBookingRefund(orderNo, refundReason, passengerIds, new Response.Listener<BookingRefundResponse>() {
            @Override
            public void onResponse(BookingRefundResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is reported through onStart, which the presenter takes as failure, and
                // the VolleyError's details go no further.
                callback.onStart();
            }
        }), this);
    }

    @Override
    public void queryRefund(String orderNo, final ResultCallback<BookingRefundResponse> callback) {
        ApiHelper.sendRequest(BookingRefundApi.getBookingRefund(orderNo, new Response.Listener<BookingRefundResponse>() {
            @Override
            public void onResponse(BookingRefundResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onStart();
            }
        }), this);
    }
}
