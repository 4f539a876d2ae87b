/*
 * Adapts three back-end loads for the payment-completed screen onto the shared ResultCallback, so
 * the presenter sees one callback shape whichever API class serves the call. The member page and
 * reward calls wrap Volley listeners. Each listener forwards a parsed body to onResult and turns
 * any VolleyError into onStart, which carries no error detail. The order detail call passes the
 * caller's callback through unchanged.
 */
package com.zennero.travel.mvp.pay.payment_completed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.AnnouncementApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.request.OrderRequest;
import com.zennero.travel.model.response.MyPageResp;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightsPaymentRewardResponse;
import com.zennero.travel.mvp.pay.payment.PaymentApi;

/**
 * Loads the member page, the payment reward and the order detail for the payment-completed
 * screen. A network error is reported through onStart.
 */
public class PaymentCompletedRepository implements PaymentCompletedContract.Model {

    @Override
    public void fetchMyPage(final ResultCallback<MyPageResp> callback) {
        // The request built by MemberApi is queued through ApiHelper together with this repository
        // instance.
        ApiHelper.sendRequest(MemberApi.fetchMyPage(new Response.Listener<MyPageResp>() {
            @Override
            public void onResponse(MyPageResp response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onStart();
            }
        }), this);
    }

    @Override
    public void fetchRewardInfo(OrderRequest request, final ResultCallback<FlightsPaymentRewardResponse> callback) {
        // The OrderRequest goes to AnnouncementApi as given; nothing here checks it.
        AnnouncementApi.requestFlightsPaymentReward(request, new Response.Listener<FlightsPaymentRewardResponse>() {
            @Override
            public void onResponse(FlightsPaymentRewardResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onStart();
            }
        });
    }

    @Override
    public void fetchOrderDetail(String orderType, OrderDetailRequest request, ResultCallback<OrderDetailResponse> callback) {
        // A new PaymentApi is made on each call, and its own handling of success and failure
        // decides which callback methods run.
        new PaymentApi().fetchOrderDetail(orderType, request, callback);
    }
}
