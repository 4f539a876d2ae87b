/*
 * Loads one tab's coupon list through a filtered MemberCouponApi request sent by ApiHelper. It
 * maps the outcome onto the caller's ResultCallback: responses go to onResult and failures to
 * onStart.
 */
package com.zennero.travel.mvp.coupon.coupon_list_content;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberCouponApi;
import com.zennero.travel.model.response.ListCouponsResponse;

public class CouponListContentModelImpl implements CouponListContentContract.CouponListContentModel {
    @Override
    public void loadCouponList(String statusType, String deptCode, String arrivalCode, final ResultCallback<ListCouponsResponse> callback) {

        // A failed request is passed on to the callback.
        ApiHelper.sendRequest(MemberCouponApi.listCouponsFiltered(new Response.Listener<ListCouponsResponse>() {
            @Override
            public void onResponse(ListCouponsResponse response) {
                deliverResult(response);
            }

            // Every response is passed on unchanged, including null lists and non-200 result
            // codes; CouponListContentFragment.showCouponList sorts those out.
            public void deliverResult(ListCouponsResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // onStart here means the request failed, and the presenter turns it into
                // showLoadFailed.
                callback.onStart();
            }
        }, statusType, deptCode, arrivalCode), this);
    }
}
