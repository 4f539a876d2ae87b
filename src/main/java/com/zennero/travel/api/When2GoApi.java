/*
 * Supplies URLs, JSON bodies and requests for the when-to-go flight search. monthUrl,
 * departureOrReturnDayUrl and refreshDayUrl only pick a URL from ApiUrl. The three build methods
 * only turn a When2GoData into a JSON string, leaving the caller to post it. fetchDateTags and
 * fetchDetail build and send their own POST requests. The month and day-refresh bodies read the
 * currency from CurrencyManager at build time.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.WhenToGoDetailRequest;
import com.zennero.travel.model.WhenToGoDetailResponse;
import com.zennero.travel.model.When2GoDayRefreshRequest;
import com.zennero.travel.model.request.When2GoDayRequest;
import com.zennero.travel.model.When2GoRequest;
import com.zennero.travel.util.currency.CurrencyManager;

public class When2GoApi {

    public static String monthUrl() {
        return ApiUrl.getInstance().getWhentogomonth();
    }

    public static String buildWhen2GoRequest(When2GoData data) {
        When2GoRequest request = new When2GoRequest();
        request.setCurrency(CurrencyManager.getCurrencyCode());
        // update receives the request's own lang and token, so the values the new request already
        // holds are passed back into it along with the search data.
        request.update(data, request.getLang(), request.getToken());
        return request.toJson();
    }

    /**
     * Year and month go in as given. The trip type is always "RT" and displayAll is false,
     * whatever data holds. The origin, destination and seat class in data must be non-null, since
     * each is dereferenced.
     */
    public static String buildDayRefreshRequest(When2GoData data, int year, int month) {
        When2GoDayRefreshRequest datRefreshRequest = new When2GoDayRefreshRequest();
        datRefreshRequest.setCurrency(CurrencyManager.getCurrencyCode());
        datRefreshRequest.setYear(year);
        datRefreshRequest.setMonth(month);
        datRefreshRequest.setDisplayAll(false);
        datRefreshRequest.setFrom(data.getFromCity().getCode());
        datRefreshRequest.setTo(data.getToCity().getCode());
        // The seat class is sent as the string from getMessage().
        datRefreshRequest.setSeatClass(data.getSeatClass().getMessage());
        datRefreshRequest.setIsDirectOnly(data.isDirectFlight());
        // Each city's flight type is sent next to its code, so origin and destination are both
        // described by code and by type.
        datRefreshRequest.setFromType(data.getFromCity().getFlightType());
        datRefreshRequest.setToType(data.getToCity().getFlightType());
        datRefreshRequest.setTripType("RT");
        return datRefreshRequest.toJson();
    }

    public static String buildDayRequest(When2GoData data, String flightType) {
        When2GoDayRequest request = new When2GoDayRequest();
        request.update(data, request.getLang(), request.getToken());
        // This runs after update, so the flightType argument is the value setDepartDate holds when
        // the request is serialised.
        request.setDepartDate(flightType);
        return request.toJson();
    }

    /**
     * true selects the departure-day URL and false the return-day URL; refreshDayUrl below makes
     * the same choice between the two refresh URLs.
     */
    public static String departureOrReturnDayUrl(boolean isDepart){
        return isDepart?ApiUrl.getInstance().getWhentogodepartureday():ApiUrl.getInstance().getWhentogoreturnday();
    }

    public static String refreshDayUrl(boolean isDepartDate) {
        return isDepartDate ? ApiUrl.getInstance().getWhenToGoRefreshDepartureDayUrl() :
                ApiUrl.getInstance().getWhenToGoRefreshReturnDayUrl();
    }

    /**
     * fetchDateTags and fetchDetail build the same WhenToGoDetailRequest body from when2GoData.
     * They differ in endpoint, response type and the sendRequest overload used.
     */
    public static void fetchDateTags(When2GoData when2GoData, Response.Listener<WhenToGoDateRange> listener, Response.ErrorListener errorListener) {
        WhenToGoDetailRequest request = new WhenToGoDetailRequest(when2GoData);
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getWhenToGoDateTagUrl(), WhenToGoDateRange.class,
                request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest);
    }

    public static void fetchDetail(When2GoData when2GoData, Response.Listener<WhenToGoDetailResponse> listener,
                                   Response.ErrorListener errorListener){
        WhenToGoDetailRequest request = new WhenToGoDetailRequest(when2GoData);
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getWhenToGoDetailUrl(), WhenToGoDetailResponse.class,
                request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, null);
    }

}
