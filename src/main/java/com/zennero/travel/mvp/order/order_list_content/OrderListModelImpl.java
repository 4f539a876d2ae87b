/*
 * Loads order list data, order messages and hotel cashback configuration over Volley, and keeps
 * the list's sort type in temporary preferences. Each network method wraps the caller's
 * ResultCallback in a Volley listener pair: a response goes to onResult and an error goes to
 * onStart, which callers treat as the failure path. No method blocks; callbacks fire whenever the
 * request completes.
 */
package com.zennero.travel.mvp.order.order_list_content;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.model.request.OrderListRequest;
import com.zennero.travel.model.response.HotelCashbackConfigResponse;
import com.zennero.travel.model.response.OrderListResponse;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.util.PreferenceUtils;

public class OrderListModelImpl implements OrderListContract.OrderListModel{

    @Override
    public void loadOrderList(Object tag, OrderListRequest request, final ResultCallback<OrderListResponse> resultCallback) {
        // Cancels requests already queued under this tag first, so a repeated load replaces the
        // earlier one and only the latest response reaches the callback.
        RequestManager.cancelRequests(tag);
        ApiHelper.sendRequest(OrderApi2.getOrderList2(request, new Response.Listener<OrderListResponse>() {
            @Override
            public void onResponse(OrderListResponse response) {
                resultCallback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are reported through onStart; the presenter maps that to its error
                // display.
                resultCallback.onStart();
            }
        }), tag);
    }

    @Override
    public void setSortType(String sortType) {
        PreferenceUtils.putTempValue("sort_type", (Object) sortType);
    }

    @Override
    public String getSortType() {
        // Falls back to createTime when no sort type has been stored; the cast relies on
        // setSortType being the writer of this key, and it stores a String.
        return (String)PreferenceUtils.getTempValue("sort_type", (Object) "createTime");
    }

    @Override
    public void markMessagesRead(String... orderNumbers) {
        // Sent with no response listener and no tag, so the outcome is not reported to any caller.
        ApiHelper.sendRequest(OrderApi2.deleteOrders(null, null, orderNumbers), null);
    }

    @Override
    public void loadOrderMessage(final ResultCallback<OrderMessageResponse> resultCallback) {
        MessageCenterPresenter.getInstance().loadOrderMessageList(new Response.Listener<OrderMessageResponse>() {
            @Override
            public void onResponse(OrderMessageResponse response) {
                resultCallback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onStart();
            }
        });
    }

    @Override
    public void loadCashbackConfig(final ResultCallback<HotelCashbackConfigResponse> resultCallback) {
        // Sent without a tag, unlike loadOrderList, so earlier cashback requests are not cancelled
        // first.
        ApiHelper.sendRequest(OrderApi2.getHotelCashbackConfig(new Response.Listener<HotelCashbackConfigResponse>() {
            @Override
            public void onResponse(HotelCashbackConfigResponse response) {
                resultCallback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onStart();
            }
        }));
    }
}
