/*
 * Fetches a WeexPathResponse by GET from the full URL given as path and sends it at once through
 * ApiHelper.sendRequest, with null as the second argument. The reply reaches the caller only
 * through the listeners.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.WeexPathResponse;

public class WeexPathApi {

    public static void getWeexPath(String path, Response.Listener<WeexPathResponse> responseListener,
                                 Response.ErrorListener errorListener) {

        GsonRequest request = new GsonRequest(Request.Method.GET, path, WeexPathResponse.class, ApiHelper.getJsonHeaders(),
                responseListener, errorListener);

        ApiHelper.sendRequest(request, null);
    }
}
