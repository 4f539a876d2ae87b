/*
 * Looks up site settings by code or by the caller's connection and fetches the country list. Each
 * method builds a GET request with JSON headers and sends it at once through ApiHelper with a null
 * context. The parsed response goes to the caller's listener.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.CountryListResponse;
import com.zennero.travel.model.SiteResponse;

public class SiteApi {

    /**
     * The code is passed to ApiUrl to build the URL, so the lookup key travels in the URL, not in
     * a body.
     */
    public static void siteByCode(String code, Response.Listener<SiteResponse> listener, Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest<>(Request.Method.GET, ApiUrl.getInstance().getSiteByCodeUrl(code),
                SiteResponse.class, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(request, null);
    }

    /**
     * No parameter is sent from the client; the URL alone selects this lookup.
     */
    public static void siteByIp(Response.Listener<SiteResponse> listener, Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest<>(Request.Method.GET, ApiUrl.getInstance().getSiteByIPUrl(),
                SiteResponse.class, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(request, null);
    }

    public static void countryList(Response.Listener<CountryListResponse> listener, Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest<>(Request.Method.GET, ApiUrl.getInstance().getCountryListUrl(),
                CountryListResponse.class, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(request, null);
    }
}
