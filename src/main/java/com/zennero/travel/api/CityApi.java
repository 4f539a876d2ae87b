/*
 * Supplies city and airport endpoint URLs, some with query strings built from user text, and sends
 * one request for the top cities near a list of cities. Most methods only read a URL from the
 * ApiUrl singleton and leave the request to the caller. getNearestTopCities builds and queues its
 * own POST.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.EncodeUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.NearestTopCityByListRequest;
import com.zennero.travel.model.response.NearestTopCityByListResponse;
import com.zennero.travel.util.LanguageUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 城市相关API
 */
public class CityApi {
    /**
     * Like the other no-argument getters here, this returns a URL only; no request is built or
     * sent.
     */
    public static String getGeoCoderUrl2() {
        return ApiUrl.getInstance().getGeoCoderUrl();
    }

    public static String getWhenToGoDestinationUrl2() {
        return ApiUrl.getInstance().getWhenToGoDestinationUrl();
    }

    public static String getNearestCityUrl2() {
        return ApiUrl.getInstance().getNearestCityUrl();
    }

    /**
     * Text, language and the current epoch time in milliseconds become query parameters. The
     * timestamp makes the URL different on every call, even for the same search text.
     */
    public static String getFindAirportUrl2(String content) {
        Long timeStamp = new Date().getTime();
        content = EncodeUtils.encode(content);
        String language = EncodeUtils.encode(LanguageUtils.getLanguageCode());
        return ApiUrl.getInstance().getFindAirportUrl() + "?text=" + content + "&lang=" + language + "&timestamp=" + timeStamp.toString();
    }

    /**
     * URLEncoder with UTF-8 turns "new york" into "new+york". The language code is appended
     * without encoding, unlike in getFindAirportUrl2.
     */
    public static String getHotelCityUrl(String content) {
        try {
            content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // If the encoding is rejected, the URL is still built, with an empty key.
            content = "";
        }
        return ApiUrl.getInstance().hotelCitySearch + "?key=" + content + "&lang=" + LanguageUtils.getLanguageCode();
    }

    public static String getHotCityUrl2() {
        return ApiUrl.getInstance().getHotCityUrl();
    }

    public static String getWhenWhereOriginCityUrl2() {
        return ApiUrl.getInstance().getWhenWhereOriginCityUrl();
    }

    /**
     * lastUpdateTime is passed to ApiUrl unchanged, and the URL is assembled there.
     */
    public static String getCityUpdateUrl2(String lastUpdateTime) {
        return ApiUrl.getInstance().getCityUpdateUrl(lastUpdateTime);
    }

    public static String getCountryUrl2() {
        return ApiUrl.getInstance().getCountryUrl();
    }

    /**
     * tripType and seatClass must be non-null because getMessage is called on both.
     */
    public static void getNearestTopCities(List<City> cities, TripType tripType, SeatClass seatClass, Response.Listener<NearestTopCityByListResponse> listener,
                                           Response.ErrorListener errorListener) {
        NearestTopCityByListRequest request = new NearestTopCityByListRequest();
        request.setTripType(tripType.getMessage());
        request.setCabin(seatClass.getMessage());
        List<String> cityCodes = new ArrayList<>();
        for (City city : cities) {
            // Null cities and cities without a code are skipped. For example, [PEK, null, a city
            // with a null code] yields ["PEK"]. An empty list is still sent, with no codes.
            if (city != null && city.getCode() != null) {
                cityCodes.add(city.getCode());
            }
        }
        request.setCityCodes(cityCodes);

        GsonRequest<NearestTopCityByListResponse> gsonRequest = new GsonRequest<>(
                Request.Method.POST, ApiUrl.getInstance().nearestTopCityListUrl, NearestTopCityByListResponse.class,
                request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);

        // Pending requests under this tag are cancelled first, so rapid repeated calls leave only
        // the newest one in flight.
        RequestManager.cancelRequests("NearestTopCityFromList");
        ApiHelper.sendRequest(gsonRequest, "NearestTopCityFromList");
    }
}
