/*
 * Builds, without sending, a GET request for the bookkeeper transactions of one booking reference;
 * the caller must queue it.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;

public class BookkeeperApi {

    public static GsonRequest getBookkeeperTransactions(String pnr, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The pnr is appended to the base URL as is, with no encoding or separator added here, and
        // the reply is delivered as a plain String.
        String url = ApiUrl.getInstance().getBookkeeperTransactionsUrl() + pnr;
        GsonRequest<String> request = new GsonRequest<>(Request.Method.GET,
                url, String.class, "", ApiHelper.getJsonHeaders(), listener, errorListener);
        return request;
    }
}
