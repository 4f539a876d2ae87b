/*
 * Starts an instalment payment for an order and reports the outcome through an ActionCallback. pay
 * posts a JSON request with the amount, the order id and a fixed period count to the pay URL. On a
 * response, it shows XYFPayFragment with the returned HTML in the main activity. When that
 * fragment detaches, the order detail is fetched, and its main status chooses between onSuccess
 * and onFinish2. The connector is a lazily created singleton and casts mActivity from the base
 * listener to MainActivity.
 */
package com.zennero.travel.thirdsdk;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.request.XyfPayRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.XYFResponse;
import com.zennero.travel.share.ActionCallback;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.XYFPayFragment;

public class XYFSDKConnector extends LifecycleListener {

    private static XYFSDKConnector ourInstance;

    public static XYFSDKConnector getInstance() {
        if (ourInstance == null) {
            ourInstance = new XYFSDKConnector();
        }
        return ourInstance;
    }

    private XYFSDKConnector() {
    }

    /**
     * 支付
     */
    public void pay(final String orderNo, String paid, final String flightIdentifier, final ActionCallback callback) {
        // paid and orderNo are passed through as given; the request body is built by toJson.
        XyfPayRequest request = new XyfPayRequest();
        request.setOrderAmount(paid);
        request.setOrderId(orderNo);
        // The number of instalment periods is always "3".
        request.setPeriods("3");
        GsonRequest xyflRequest = new GsonRequest<>(Request.Method.POST
                , ApiUrl.getInstance().getXyfPayUrl()
                , XYFResponse.class
                , request.toJson()
                , ApiHelper.getJsonHeaders()
                , new Response.Listener<XYFResponse>() {
            @Override
            public void onResponse(XYFResponse response) {

                // The payment outcome is not read from the fragment; the order is queried again
                // once the user leaves it.
                BaseFragment.DetachListener detachListener = new BaseFragment.DetachListener() {
                    @Override
                    public void onFragmentDetached() {
                        // Looks up the same orderNo captured from pay, so the status reflects that
                        // order after the payment page closes.
                        GsonRequest detailRequest = OrderApi2.getOrderDetail("FLIGHTS-DEFAULT", new OrderDetailRequest(orderNo)
                                , new Response.Listener<OrderDetailResponse>() {
                                    @Override
                                    public void onResponse(OrderDetailResponse response) {
                                        // Defaults to an empty status when the response or its
                                        // result is null, which leads to onFinish2.
                                        String status = "";
                                        if (response != null && response.getResult() != null) {
                                            status = response.getResult().getMainOrderStatus();
                                        }
                                        // Five statuses count as success; for example "PENDING"
                                        // calls onSuccess, while any other value, including the
                                        // empty default, calls onFinish2.
                                        if ("TICKETING".equals(status) || "ORDER_PAID".equals(status) || "PAID_SUCCESS".equals(status) || "PENDING".equals(status) || "SUCCESS".equals(status)) {
                                            if (callback != null) {
                                                callback.onSuccess();
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onFinish2();
                                            }
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A failed detail lookup ends with onFinish2 rather than
                                // onFailure, the same as an unrecognised status.
                                if (callback != null) {
                                    callback.onFinish2();
                                }
                            }
                        });
                        ApiHelper.sendRequest(detailRequest, this);
                    }
                };
                // Shows the payment HTML in a fragment; detachListener runs the status check when
                // the fragment detaches.
                XYFPayFragment.addPayFragment((MainActivity) mActivity, response.getPay_details_html(), flightIdentifier, detachListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed pay request reports onFailure with null, and no fragment is shown.
                if (callback != null) {
                    callback.onFailure(null);
                }
            }
        });
        ApiHelper.sendRequest(xyflRequest, this);
    }

}
