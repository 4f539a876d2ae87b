/*
 * Sends the trip list and trip flights requests at once through ApiHelper.sendRequest instead of
 * returning them, so replies reach the caller only through the given listeners. Both post the
 * caller-built request's JSON with the shared JSON headers to a URL field of the ApiUrl singleton.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.MyTripFlightsRequest;
import com.zennero.travel.model.request.MyTripRequest;
import com.zennero.travel.model.response.MyTripFlightsResponse;
import com.zennero.travel.model.response.MyTripResponse;

public class MyTripApi {

    public static void getMyTrips(MyTripRequest request,
                                  Response.Listener<MyTripResponse> listener, Response.ErrorListener errorListener) {
        // A raw GsonRequest is used, so the compiler does not check the listener's type against
        // MyTripResponse.
        ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, ApiUrl.getInstance().myTripsUrl,
                MyTripResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener));
    }

    public static void getMyTripFlights(MyTripFlightsRequest request,
                                        Response.Listener<MyTripFlightsResponse> listener, Response.ErrorListener errorListener) {
        ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, ApiUrl.getInstance().myTripsFlightsUrl,
                MyTripFlightsResponse.class,request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener));
    }
}
