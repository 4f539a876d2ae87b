/*
 * Sends two requests through ApiHelper.sendRequest: a JSON POST for the flight payment reward of
 * an order, and a GET for announcements whose URL is filled in from a template.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.OrderRequest;
import com.zennero.travel.model.response.AnnouceResponse;
import com.zennero.travel.model.response.flight.FlightsPaymentRewardResponse;
import com.zennero.travel.util.currency.CurrencyManager;

public class AnnouncementApi {

    /**
     * The single-argument sendRequest tags this request with the selected fragment of the current
     * activity.
     */
    public static void requestFlightsPaymentReward(OrderRequest request, Response.Listener<FlightsPaymentRewardResponse> listener, Response.ErrorListener errorListener) {
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().flightsPaymentRewordUrl,
                FlightsPaymentRewardResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener));
    }

    /**
     * Placeholders are replaced literally. For example, a template ending in
     * "/{businessCategory}/{lang}?c={currency}", with "flight", "en" and currency code "USD",
     * becomes "/flight/en?c=USD". A null argument makes String.replace throw.
     */
    public static void requestAnnouncement(String businessCategory, String lang, Response.Listener<AnnouceResponse> listener, Response.ErrorListener errorListener) {
        String announcementURL = ApiUrl.getInstance().announcement;
        announcementURL = announcementURL.replace("{businessCategory}", businessCategory);
        announcementURL = announcementURL.replace("{lang}", lang);
        announcementURL = announcementURL.replace("{currency}", CurrencyManager.getCurrency().getCurrCode());
        // A GET carries only the base headers, with no JSON content headers. It is queued under a
        // fixed tag instead of the current fragment.
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.GET, announcementURL, AnnouceResponse.class, ApiHelper.getBaseHeaders(), listener, errorListener), "requestnnoucement");
    }
}
