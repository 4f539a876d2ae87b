/*
 * Builds and sends two hotel requests at once: a POST for home-page recommendations and a GET for
 * one hotel's address card. Both are passed to ApiHelper.sendRequest with null as the second
 * argument, so neither returns anything to the caller.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.HotelHomeRecommendRequest;
import com.zennero.travel.model.response.HotelAddressCard;
import com.zennero.travel.model.response.HotelHomeRecommendResponse;

public class HotelApi {
    public static void fetchHomeRecommend(HotelHomeRecommendRequest request,
                                          Response.Listener<HotelHomeRecommendResponse> listener,
                                          Response.ErrorListener errorListener) {
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().hotelHomeRecommendUrlV2,
                HotelHomeRecommendResponse.class,
                request.toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);

        ApiHelper.sendRequest(gsonRequest, null);
    }

    public static void fetchAddressCard(String hotelId,
                                        Response.Listener<HotelAddressCard> listener,
                                        Response.ErrorListener errorListener) {
        // The hotelId replaces every "{hotelId}" in the URL template, so an id of "42" turns each
        // "{hotelId}" into "42". A null hotelId makes String.replace throw NullPointerException
        // before any request is built.
        String url = ApiUrl.getInstance().hotelAddressCard
                .replace("{hotelId}", hotelId);
        // This GET form of the constructor takes no body argument, only the URL, reply class,
        // headers and listeners.
        GsonRequest request = new GsonRequest<>(
                Request.Method.GET,
                url,
                HotelAddressCard.class,
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener
        );
        ApiHelper.sendRequest(request, null);
    }


}
