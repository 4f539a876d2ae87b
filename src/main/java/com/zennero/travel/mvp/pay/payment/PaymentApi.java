/*
 * Wraps the order and payment endpoints as asynchronous Volley requests and records two Umeng
 * analytics events. Each request method pairs a success listener, which hands the parsed response
 * to the ResultCallback's onResult, with an error listener that reports any failure through that
 * same callback. OrderApi2 or BookingRefundApi builds the request object, and ApiHelper sends it.
 * The class has no fields, so its methods can be called in any order and from several screens at
 * once.
 */
package com.zennero.travel.mvp.pay.payment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.App;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.BookingRefundApi;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.model.request.CheckOrderStatusRequest;
import com.zennero.travel.model.request.IPayLinksPreAuthRequest;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.IPayLinksPreAuthResponse;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.MemberAccount;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PaymentApi {
    /**
     * Fetches the to-pay detail of an order of the given type. It is sent with a 1000 * 60 =
     * 60,000 ms (one minute) timeout, and this instance is passed to ApiHelper along with it.
     */
    public void fetchToPayDetail(final String orderType, OrderDetailRequest request, final ResultCallback<OrderDetailResponse> resultCallback) {
        final Response.Listener<OrderDetailResponse> listener = new Response.Listener<OrderDetailResponse>() {
            @Override
            public void onResponse(OrderDetailResponse response) {
                resultCallback.onResult(response);
            }
        };
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure is signalled through onStart rather than a separate error method, so
                // callers treat onStart as their failure path. The VolleyError itself is dropped
                // and its details never reach the caller.
                resultCallback.onStart();
            }
        };
        final Request orderDetailRequest = OrderApi2.getToPayDetail(orderType, request, listener, errorListener);
        ApiHelper.sendRequestWithTimeout(orderDetailRequest, this, 1000 * 60);
    }

    /**
     * Records the submit event with the member's GUID, the order id, a fixed item label and the
     * amount as attributes. The amount is sent exactly as given, so any formatting must happen
     * before the call.
     */
    public void trackSubmitPayment(String orderId, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", MemberAccount.getGuid());
        map.put("orderid", orderId);
        map.put("item", "ExampleTravel Android");
        map.put("amount", amount);
        MobclickAgent.onEvent(App.getContext(), "__submit_payment", map);
    }

    /**
     * Builds the same four attributes as trackSubmitPayment but records them under the finish
     * event name, so both events carry matching order ids.
     */
    public void trackFinishPayment(String orderId, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", MemberAccount.getGuid());
        map.put("orderid", orderId);
        map.put("item", "ExampleTravel Android");
        map.put("amount", amount);
        MobclickAgent.onEvent(App.getContext(), "__finish_payment", map);
    }

    /**
     * Unlike fetchToPayDetail, this sends with ApiHelper.sendRequest and no explicit timeout. It
     * is also the call the presenter's polling loop makes on every tick.
     */
    public void fetchOrderDetail(final String orderType, OrderDetailRequest request, final ResultCallback<OrderDetailResponse> resultCallback) {
        final Response.Listener<OrderDetailResponse> listener = new Response.Listener<OrderDetailResponse>() {
            @Override
            public void onResponse(OrderDetailResponse response) {
                resultCallback.onResult(response);
            }
        };
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onStart();
            }
        };
        final Request orderDetailRequest = OrderApi2.getOrderDetail(orderType, request, listener, errorListener);
        ApiHelper.sendRequest(orderDetailRequest, this);
    }


    /**
     * Payment verification gets the longest timeout in this class: 2 * 1000 * 60 = 120,000 ms, or
     * two minutes.
     */
    public void verifyPayment(OrderDetailRequest request, final ResultCallback<ResponseModel> resultCallback) {
        final Response.Listener<ResponseModel> listener = new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response) {
                resultCallback.onResult(response);
            }
        };
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onStart();
            }
        };
        final Request orderDetailRequest = OrderApi2.payVerify(request, listener, errorListener);
        ApiHelper.sendRequestWithTimeout(orderDetailRequest, this, 2 * 1000 * 60);
    }

    /**
     * Built by BookingRefundApi rather than OrderApi2. It is the only request here that passes
     * neither this instance nor a timeout to ApiHelper.
     */
    public void checkOrderStatus(CheckOrderStatusRequest request, final ResultCallback<ResponseModel> resultCallback) {
        final Response.Listener<ResponseModel> listener = new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response) {
                resultCallback.onResult(response);
            }
        };
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onStart();
            }
        };
        final Request orderDetailRequest = BookingRefundApi.checkOrderStatus(request, listener, errorListener);
        ApiHelper.sendRequest(orderDetailRequest);
    }

    /**
     * Requests card pre-authorisation with a 30 * 1000 = 30,000 ms timeout. It passes null to
     * ApiHelper where the other timed requests pass this instance.
     */
    public void preAuth(IPayLinksPreAuthRequest request, final ResultCallback<IPayLinksPreAuthResponse> resultCallback) {
        final Response.Listener<IPayLinksPreAuthResponse> listener = new Response.Listener<IPayLinksPreAuthResponse>() {
            @Override
            public void onResponse(IPayLinksPreAuthResponse response) {
                resultCallback.onResult(response);
            }
        };
        final Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onStart();
            }
        };
        Request orderDetailRequest = OrderApi2.iPayLinksPreAuth(request, listener, errorListener);
        ApiHelper.sendRequestWithTimeout(orderDetailRequest, null, 30 * 1000);
    }
}
