/*
 * Adapts MessageCenterPresenter's Volley listeners to ResultCallback. A response, null or not,
 * goes to onResult, and a VolleyError is reported by calling onStart.
 */
package com.zennero.travel.mvp.order.order_list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.presenter.MessageCenterPresenter;

public class OrderMessageLoaderImpl implements OrderListContract.OrderMessageLoader {
    @Override
    public void loadOrderMessage(ResultCallback<OrderMessageResponse> callback) {
        MessageCenterPresenter.getInstance().loadOrderMessageList(new Response.Listener<OrderMessageResponse>() {
            @Override
            public void onResponse(OrderMessageResponse response) {
                notifyCallback(response);
            }

            public void notifyCallback(OrderMessageResponse messageResponse) {
                callback.onResult(messageResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error details are discarded; the callback only learns that no response came.
                callback.onStart();
            }
        });
    }
}
