/*
 * Builds the POST request that queries best prices. It posts the request object's JSON to the
 * best-price URL from the ApiUrl singleton and parses the reply as a BestPriceResponse.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.BestPriceRequest;
import com.zennero.travel.model.response.BestPriceResponse;

public class BestPriceApi {
    public static String getBestPriceUrl2() {
        return ApiUrl.getInstance().getBestPriceUrl();
    }

    /**
     * Returns the request unsent, so the caller must queue it. getBestPriceUrl2 asks ApiUrl for
     * the URL again on every call, so each new request uses whatever URL ApiUrl holds at that
     * moment.
     */
    public static GsonRequest queryBestPrice(BestPriceRequest request, Response.Listener<BestPriceResponse> listener,
                                             Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST,
                getBestPriceUrl2(),
                BestPriceResponse.class,
                request.toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
    }
}
