/*
 * Requests the where-to-go data: the preference options and the destination results for a search.
 * Both methods build a Where2GoRequest with the current language and currency, post it as JSON and
 * send it at once through ApiHelper. The parsed response goes to the caller's listener.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.request.Where2GoRequest;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.model.response.WhereToGoPreferenceResponse;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;

public class Where2GoApi {

    public static void fetchPreferences(Response.Listener<WhereToGoPreferenceResponse> listener, Response.ErrorListener errorListener) {
        Where2GoRequest request = new Where2GoRequest();
        request.setLang(LanguageUtils.getLanguageCode());
        request.setCurrency(CurrencyManager.getCurrencyCode());
        // The URL is read from a public field of ApiUrl rather than through a getter.
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().whereToGoPreferenceUrl,
                WhereToGoPreferenceResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), listener,
                errorListener);
        ApiHelper.sendRequest(gsonRequest);
    }

    /**
     * Copies the search out of where2GoData. The origin city and both dates must be set, since
     * each is dereferenced.
     */
    public static void fetchWhere2GoResults(boolean skipWait, Where2GoData where2GoData, Response.Listener<Where2GoResponse2> listener, Response.ErrorListener errorListener) {
        Where2GoRequest request = new Where2GoRequest();
        request.setLang(LanguageUtils.getLanguageCode());
        request.setCurrency(CurrencyManager.getCurrencyCode());
        request.setOrgCity(where2GoData.getFromCity().getCode());
        // Both dates reach DateUtils.formatShortDate as epoch milliseconds from getTime().
        request.setDepartDate(DateUtils.formatShortDate(where2GoData.getDepartureDate().getTime()));
        request.setReturnDate(DateUtils.formatShortDate(where2GoData.getReturnDate().getTime()));
        request.setZones(where2GoData.getZones());
        request.setBudget(where2GoData.getBudget());
        request.setTopics(where2GoData.getTopics());
        request.setVisa(where2GoData.getVisa());
        // skipWait is passed straight into the body; this method itself sends at once and never
        // waits.
        request.setSkipWait(skipWait);
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().where2GoResultUrl,
                Where2GoResponse2.class, request.toJson(), ApiHelper.getJsonHeaders(), listener,
                errorListener);
        ApiHelper.sendRequest(gsonRequest);
    }

}
