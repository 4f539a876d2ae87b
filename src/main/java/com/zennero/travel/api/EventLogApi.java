/*
 * Posts event logs as EventLog JSON bodies to eventLogUrl. The overloads differ in whether a tag
 * goes into the body and whether the caller supplies listeners. Every send passes null as the
 * Volley tag, so none of these requests is grouped with the current fragment.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.EventLog;
import com.zennero.travel.model.log.ApiEventLog;
import com.zennero.travel.model.response.ResponseModel;

public class EventLogApi {
    public static void sendEventLog(String event, Object object, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        GsonRequest<ResponseModel> gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().eventLogUrl, ResponseModel.class,
                new EventLog(event, object).toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, null);
    }

    /**
     * The tag here goes into the EventLog body, not the Volley queue, which still gets null.
     */
    public static void sendEventLog(String event, Object object, String tag, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        GsonRequest<ResponseModel> gsonRequest = new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().eventLogUrl, ResponseModel.class,
                new EventLog(event, object, tag).toJson(), ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, null);
    }
    /**
     * Convenience form that needs no listeners; both outcomes are only written to the log.
     */
    public static void sendEventLog(String event, Object object) {
        sendEventLog(event, object, new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel response) {
                // Successful replies are also logged at error level under "eventLog".
                LogUtil.error("eventLog", response.toJson());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Appending "" turns a null message into the text "null", so the log call always
                // gets a string.
                LogUtil.error("eventLog_error", error.getMessage() + "");
            }
        });
    }
    /**
     * Sends the log under a fixed event name, using the log's own id as the body tag.
     */
    public static void sendApiErrorLog(ApiEventLog log, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        EventLogApi.sendEventLog("app_backend_api_error_collect", log, log.getId(), listener, errorListener);
    }
}
