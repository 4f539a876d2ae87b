/*
 * Builds, without sending, POST requests that list the member's coupons from
 * getMemberListCouponsUrl. Both methods fill a MemberListCouponsRequest and attach the JSON
 * headers, which carry the member token when one is stored. The caller queues the returned
 * request.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.MemberListCouponsRequest;
import com.zennero.travel.model.response.ListCouponsResponse;

public class MemberCouponApi {
    public static GsonRequest listReadyCoupons(Response.Listener<ListCouponsResponse> listener, Response.ErrorListener errorListener) {
        MemberListCouponsRequest request = new MemberListCouponsRequest();
        // Fixed to status READY; order and business type are left unset.
        request.setStatus("READY");
        final GsonRequest<ListCouponsResponse> gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrl
                .getInstance().getMemberListCouponsUrl(), ListCouponsResponse.class, request.toJson(), ApiHelper
                .getJsonHeaders(), listener, errorListener);

        return gsonRequest;
    }

    /**
     * The listeners come first and the filters last. Status, business type and order are passed
     * through as given, without checks.
     */
    public static GsonRequest listCouponsFiltered(Response.Listener<ListCouponsResponse> listener,
                                                  Response.ErrorListener errorListener, String status,
                                                  String businessType, String order) {

        MemberListCouponsRequest request = new MemberListCouponsRequest();
        request.setOrder(order);
        request.setBusinessType(businessType);
        request.setStatus(status);
        final GsonRequest<ListCouponsResponse> gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrl
                .getInstance().getMemberListCouponsUrl(), ListCouponsResponse.class, request.toJson(), ApiHelper
                .getJsonHeaders(), listener, errorListener);

        return gsonRequest;
    }
}
