/*
 * Builds Volley requests for flight details, the compare list and destination recommendations.
 * getFlightDetail and getDstRecommend return their GsonRequest for the caller to send.
 * getCompareList sends its request at once through ApiHelper.sendRequest and returns nothing. All
 * three post a JSON body with the shared JSON headers.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.CompareListReq;
import com.zennero.travel.model.request.DstRecommendRequest;
import com.zennero.travel.model.request.FlightDetailRequest;
import com.zennero.travel.model.response.CompareListResp;
import com.zennero.travel.model.response.DstRecommendResponse;
import com.zennero.travel.model.response.FlightDetailResponse;
import com.zennero.travel.util.LocationUtils;

public class FlightDetailApi {

    public static GsonRequest getFlightDetail(String fsk, Response.Listener<FlightDetailResponse> listener,
                                              Response.ErrorListener errorListener ) {
        // The flight search key is the only field set on the body.
        final FlightDetailRequest request = new FlightDetailRequest();
        request.setFsk(fsk);
        return  new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().apiFightDetailUrl,
                FlightDetailResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    public static void getCompareList(String fsk, Response.Listener<CompareListResp> listener,
                                      Response.ErrorListener errorListener) {

        final CompareListReq req = new CompareListReq(fsk);
        final GsonRequest request = new GsonRequest(Request.Method.POST, ApiUrl.getInstance().apiCompareListUrl,
                CompareListResp.class, req.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
        // The request is not returned, so the caller has no handle on it and learns the result
        // only through the two listeners.
        ApiHelper.sendRequest(request, null);
    }

    public static GsonRequest getDstRecommend(String cityId, Response.Listener<DstRecommendResponse> callback,
                                              Response.ErrorListener errorListener) {
        final DstRecommendRequest request = new DstRecommendRequest();
        request.setId(cityId);
        // Latitude and longitude are read from static text fields of LocationUtils when the
        // request is built. The body carries whatever location was last stored there.
        request.setLat(LocationUtils.latitudeText);
        request.setLng(LocationUtils.longitudeText);
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().dstRecommend, DstRecommendResponse.class, request.toJson(),
                ApiHelper.getJsonHeaders(), callback, errorListener);
    }
}
