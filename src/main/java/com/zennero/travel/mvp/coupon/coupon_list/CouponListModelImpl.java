/*
 * Fetches data for the coupon overview screen and hands each answer to the caller's
 * ResultCallback. The coupon list goes out as a filtered request through ApiHelper. The messages
 * come from the shared MessageCenterPresenter instance. The two methods report failure
 * differently: the list through onResult(null), the messages through onStart.
 */
package com.zennero.travel.mvp.coupon.coupon_list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberCouponApi;
import com.zennero.travel.model.response.CouponMessageResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.presenter.MessageCenterPresenter;

public class CouponListModelImpl implements CouponListContract.CouponListModel {
    @Override
    public void getCouponList(final String couponType, String deptCode, String arrivalCode, final ResultCallback<ListCouponsResponse> callback) {
        // The three filter strings are forwarded in the order received, and this model is passed
        // to sendRequest together with the built request.
        ApiHelper.sendRequest(MemberCouponApi.listCouponsFiltered(new Response.Listener<ListCouponsResponse>() {
            @Override
            public void onResponse(ListCouponsResponse response) {
                deliverResult(response);
            }

            public void deliverResult(ListCouponsResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed list request reaches the callback as onResult(null), so the caller sees
                // it exactly like a null response.
                callback.onResult(null);
            }
        }, couponType, deptCode, arrivalCode), this);
    }

    @Override
    public void getCouponMessage(final ResultCallback<CouponMessageResponse> callback) {
        MessageCenterPresenter.getInstance().loadCouponMessageList(new Response.Listener<CouponMessageResponse>() {
            @Override
            public void onResponse(CouponMessageResponse response) {
                deliverResult(response);
            }

            public void deliverResult(CouponMessageResponse result) {
                callback.onResult(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed message load is signalled through onStart instead of onResult;
                // CouponListPresenter turns that into showNoResult.
                callback.onStart();
            }
        });
    }
}
