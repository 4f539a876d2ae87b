/*
 * Sends the three order-details requests through ApiHelper and reports each outcome to an
 * OrderDetailsCallback. The order-detail request checks the network first, cancels requests for
 * the current activity's selected fragment, then sends after a one-second delay. The invite and
 * Brb entrance requests go out at once, with null as the second argument.
 */
package com.zennero.travel.mvp.flightorderdetails;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.travel.App;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.model.BaseModel;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.BrbEntranceInfoResponse;
import com.zennero.travel.model.response.OrderDetailResponse;

public class OrderDetailsModel extends BaseModel {

    public void requestOrderDetail(String orderId, final OrderDetailsContract.OrderDetailsCallback callback) {

        // With no network, onNoNetwork is called and no request is built or sent.
        if (NetworkUtils.isNetworkUnavailable()) {
            callback.onNoNetwork();
        } else {
            // App.mCurrentActivity must be non-null here, because its selected fragment is read.
            RequestManager.cancelRequests(App.mCurrentActivity.getSelectedFragment());
            final GsonRequest orderRequest = OrderApi2.getOrderDetail("FLIGHTS-DEFAULT", new OrderDetailRequest(orderId),
                    new Response.Listener<OrderDetailResponse>() {
                        @Override
                        public void onResponse(OrderDetailResponse orderDetailResponse) {
                            handleResponse(orderDetailResponse);
                        }

                        private void handleResponse(OrderDetailResponse orderDetailResponse) {

                            // A null body, or any result code other than 200, counts as a failure.
                            // The prompt message is passed on, or an empty string when the body is
                            // null, and the presenter then hides loading and shows no text.
                            if (orderDetailResponse == null || orderDetailResponse.getResultCode() != 200) {
                                String errorMsg = orderDetailResponse == null ? "" : orderDetailResponse.getPromptMessage();
                                callback.onOrderDetailFailed(errorMsg);
                                return;
                            }
                            callback.onOrderDetailLoaded(orderDetailResponse);

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network errors report an empty message, so the presenter shows no
                            // text for them.
                            callback.onOrderDetailFailed("");
                        }
                    }
            );

            // 延迟一秒再发送请求
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the looper of the thread that called requestOrderDetail, which needs
                    // a Looper for new Handler() to work. The request sent is the one built above,
                    // one second earlier.
                    ApiHelper.sendRequest(orderRequest);
                }
            }, 1000);
        }
    }

    public void requestInviteEntrance(final OrderDetailsContract.OrderDetailsCallback orderDetailsCallback) {
        ApiHelper.sendRequest(MemberApi.fetchInviteEntranceConfig(new Response.Listener<InviteEntranceConfResponse>() {
            @Override
            public void onResponse(InviteEntranceConfResponse inviteEntranceConfResponse) {
                handleResponse(inviteEntranceConfResponse);
            }

            private void handleResponse(InviteEntranceConfResponse inviteEntranceConfResponse) {
                // The body is passed on unchecked, so a null response reaches the callback as it
                // is.
                orderDetailsCallback.onInviteEntranceLoaded(inviteEntranceConfResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                orderDetailsCallback.onInviteEntranceFailed();
            }
        }), null);
    }

    public void requestBrbEntranceInfo(String orderNo, final OrderDetailsContract.OrderDetailsCallback callback) {
        ApiHelper.sendRequest(MemberApi.fetchBrbEntranceInfo(orderNo, new Response.Listener<BrbEntranceInfoResponse>() {
            @Override
            public void onResponse(BrbEntranceInfoResponse brbEntranceInfoResponse) {
                handleResponse(brbEntranceInfoResponse);
            }

            private void handleResponse(BrbEntranceInfoResponse brbEntranceInfoResponse) {

                // toJson is called for the log, so the body must be non-null at this point.
                LogUtil.debug("BrbEntrance", "get BrbEntranceInfoResponse successful: " + brbEntranceInfoResponse.toJson());
                callback.onBrbEntranceLoaded(brbEntranceInfoResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the failure itself is reported; the error's details are neither logged nor
                // passed on.
                LogUtil.debug("BrbEntrance", "get BrbEntranceInfoResponse fail: ");
                callback.onBrbEntranceFailed();
            }
        }), null);
    }
}
