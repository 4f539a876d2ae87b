/*
 * Loads one order's detail with the fixed type "BRB" and reports the outcome through an
 * OrderDetailCallback. Without a network it calls onNoNetwork at once. Otherwise it cancels
 * requests still pending for the current fragment, builds a Gson request and sends it one second
 * later. The answer then arrives as onSuccess (result code 200) or onError.
 */
package com.zennero.travel.mvp.brbOrderDetails;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.travel.App;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.model.BaseModel;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;

public class OrderDetailModel extends BaseModel {

    public void loadOrderDetail(String orderNo, final OrderDetailContract.OrderDetailCallback callback) {
        // Returns before any request is built or cancelled, so pending requests survive while
        // offline.
        if (NetworkUtils.isNetworkUnavailable()) {
            callback.onNoNetwork();
            return;
        }
        // Drop requests still pending for the current fragment before issuing a new one
        RequestManager.cancelRequests(App.mCurrentActivity.getSelectedFragment());
        // The order number is passed unchanged inside OrderDetailRequest; the "BRB" type is the
        // same for every call.
        final GsonRequest<OrderDetailResponse> orderDetailRequest = OrderApi2.getOrderDetail("BRB",
                new OrderDetailRequest(orderNo), new Response.Listener<OrderDetailResponse>() {
                    @Override
                    public void onResponse(OrderDetailResponse response) {

                        // A null body or any result code other than 200 counts as failure. A null
                        // body is reported with an empty message, which the presenter does not
                        // display.
                        if (response == null || response.getResultCode() != 200) {
                            callback.onError(response == null ? "" : response.getPromptMessage());
                            LogUtil.debug("Mira", "request brb order detail fail: " + (response == null ? "" : response.getPromptMessage()));
                            return;
                        }
                        LogUtil.debug("Mira", "request brb order detail success: " + response.toJson());
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport errors carry no message text, so the presenter only hides its
                        // loading state for them.
                        callback.onError("");
                    }
                });
        // The request is sent after a one second delay
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                ApiHelper.sendRequest(orderDetailRequest);
            }
        }, 1000);
    }
}
