/*
 * Wraps the carnival endpoints. carnivalMain and carnivalExchange post the JSON of a freshly built
 * RequestModel. The join, query-record and confirm builders post a caller-made JSON string, and
 * their listeners get the raw response body as a String. Only carnivalExchange sends its own
 * request; the others return it for the caller to queue.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.RequestModel;
import com.zennero.travel.model.ricecarnival.ExchangeResponse;
import com.zennero.travel.model.ricecarnival.MainResponse;

public class CarnivalApi {

    /**
     * The body is a new RequestModel's JSON, so only what that model fills in by itself is sent.
     */
    public static GsonRequest carnivalMain(Response.Listener<MainResponse> responseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getCarnivalMainUrl(),
                MainResponse.class, new RequestModel().toJson(), ApiHelper.getJsonHeaders(), responseListener, errorListener);
    }

    /**
     * Queued at once through ApiHelper with a null context argument, whereas carnivalMain leaves
     * sending to the caller.
     */
    public static void carnivalExchange(Response.Listener<ExchangeResponse> responseListener, Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getCarnivalExchangeUrl(),
                ExchangeResponse.class, new RequestModel().toJson(), ApiHelper.getJsonHeaders(), responseListener, errorListener);
        ApiHelper.sendRequest(request, null);
    }

    /**
     * The response is not mapped to a model. The listener gets the body text, and the caller owns
     * the body's format.
     */
    public static GsonRequest joinCarnivalGame(String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getCarnivalJoinGameUrl(),
                String.class, body, ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    public static GsonRequest queryCarnivalRecord(String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getCarnivalQueryRecordUrl(),
                String.class, body, ApiHelper.getJsonHeaders(), listener, errorListener);
    }

    public static GsonRequest confirmCarnivalGame(String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getCarnivalConfirmGameUrl(),
                String.class, body, ApiHelper.getJsonHeaders(), listener, errorListener);
    }
}
