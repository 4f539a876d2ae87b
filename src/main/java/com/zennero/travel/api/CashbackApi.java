/*
 * Builds, without sending, the cashback POST request with the JSON headers; the caller queues the
 * returned request itself.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.CashbackRequest;
import com.zennero.travel.model.response.CashbackResponse;

public class CashbackApi {

    public static GsonRequest getCashback(Response.Listener<CashbackResponse> listener, Response.ErrorListener errorListener) {
        // The body is a freshly created CashbackRequest with no fields set here, so the JSON
        // depends only on that class's defaults.
        CashbackRequest request = new CashbackRequest();
        String url = ApiUrl.getInstance().getCashbackUrl();
        return new GsonRequest<>(Request.Method.POST, url, CashbackResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }
}
