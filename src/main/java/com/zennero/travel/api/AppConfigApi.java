/*
 * Fetches app configuration from the server: the current notice and the update info for a named
 * hybrid bundle. Both methods build a GET request with JSON headers and send it at once through
 * ApiHelper with the application context. The parsed response goes to the caller's listener.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.App;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.response.HybirdUpdateResponse;
import com.zennero.travel.model.response.NoticeResponse;
import com.zennero.travel.util.ApiVersionUtils;

public class AppConfigApi {

    private final static String TAG = "ac";

    /**
     * Does nothing when ApiUrl has not been initialised, so in that case neither listener is ever
     * called.
     */
    public static void fetchNotice(Response.Listener<NoticeResponse> listener,
                                   Response.ErrorListener errorListener) {
        if (ApiUrl.getInstance() != null) {
            String url = ApiUrl.getInstance().getNoticeUrl();
            GsonRequest request = new GsonRequest<>(Request.Method.GET, url,
                    NoticeResponse.class, ApiHelper.getJsonHeaders(), listener,
                    errorListener);
            ApiHelper.sendRequest(request, App.getContext());
        }
    }

    public static void fetchHybirdUpdate(String fileName, String version,
                                         Response.Listener<HybirdUpdateResponse> listener,
                                         Response.ErrorListener errorListener) {
        // Unlike fetchNotice there is no null check on ApiUrl here. {appVersion} is filled with the
        // installed app's version name.
        String url = ApiUrl.getInstance().hybirdUpdateUrl.replace("{project}", fileName).replace("{appVersion}", ApiVersionUtils.getAppVersion()).replace("{jsVersion}", version);
        GsonRequest request = new GsonRequest<>(Request.Method.GET, url,
                HybirdUpdateResponse.class, ApiHelper.getJsonHeaders(), listener,
                errorListener);
        ApiHelper.sendRequest(request, App.getContext());
    }
}
