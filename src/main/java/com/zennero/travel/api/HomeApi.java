/*
 * Requests the home screen data: hot-sale items, the launch ad, the flight explore feed, the hotel
 * bottom banner and tab ads. All but findFlightExplore send their request at once through
 * ApiHelper, and findFlightExplore returns its request for the caller to queue. The GET requests
 * carry only headers, while the POST ones send a JSON body built from a request model.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.App;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.FindFlightExploreResponse;
import com.zennero.travel.model.request.HomeReq;
import com.zennero.travel.model.request.RequestModel;
import com.zennero.travel.model.response.HotSaleResponse;
import com.zennero.travel.model.response.LaunchAdResponse;
import com.zennero.travel.model.response.TabAdResponse;
import com.zennero.travel.model.response.hotel.HotelBanner2;
import com.zennero.travel.presenter.MemberAccount;

public class HomeApi {
    /**
     * The fixed "hot" type, the current city and the offset are all handed to ApiUrl's URL
     * builder, so each offset value yields a different URL.
     */
    public static void hotSale(Response.Listener<HotSaleResponse> listener, Response.ErrorListener
            errorListener, int offset, City currentCity) {
        GsonRequest request = new GsonRequest<>(
                Request.Method.GET,
                ApiUrl.getInstance().getHotSaleURL("hot", currentCity, offset),
                HotSaleResponse.class,
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener
        );
        ApiHelper.sendRequest(request, App.getContext());
    }

    public static void launchAd(Response.Listener<LaunchAdResponse> listener, Response.ErrorListener
            errorListener) {
        ApiHelper.sendRequest(new GsonRequest<>(
                Request.Method.GET,
                ApiUrl.getInstance().getLaunchAdUrl(),
                LaunchAdResponse.class,
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener
        ), App.getContext());
    }

    public static GsonRequest findFlightExplore(Response.Listener<FindFlightExploreResponse> listener, Response.ErrorListener
            errorListener, City currentCity) {
        // The body holds the current city's code and the member GUID. currentCity must not be
        // null, since getCode is called on it.
        HomeReq request = new HomeReq(currentCity.getCode(), MemberAccount.getGuid());
        GsonRequest fligRequest = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getFindFlightExploreUrl(), FindFlightExploreResponse.class,
                request.toJson(), ApiHelper.getJsonHeaders(),
                listener, errorListener);
        // Volley caching is turned off for this request, so each send asks the server again rather
        // than using a cached reply.
        fligRequest.setShouldCache(false);
        return fligRequest;
    }

    /**
     * Only a success listener is taken; the error listener passed on is null.
     */
    public static void hotelBottom(Response.Listener<HotelBanner2> listener) {
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.GET, ApiUrl.getInstance().getHotelBottomUrl(), HotelBanner2.class,
                ApiHelper.getJsonHeaders(), listener, null);
        gsonRequest.setShouldCache(false);
        ApiHelper.sendRequest(gsonRequest, null);
    }

    public static void tabAd(Response.Listener<TabAdResponse> listener, Response.ErrorListener
            errorListener) {
        GsonRequest newRequest = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getTabAdUrl(),
                TabAdResponse.class, new RequestModel().toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
        // Uses the one-argument sendRequest overload, with no context, unlike hotSale and
        // launchAd.
        ApiHelper.sendRequest(newRequest);
    }
}
