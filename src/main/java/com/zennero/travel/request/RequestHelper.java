/*
 * Wraps Volley requests built as GsonRequest objects behind a single callback type. Each helper
 * creates a GET or POST request with the JSON headers from ApiHelper and wires two listeners: a
 * success listener that hands the typed response to the callback, and an error listener that hands
 * it null. It then passes the request to ApiHelper for sending. The POST helpers tie the request
 * to the selected fragment of App.mCurrentActivity, so they need a current activity.
 * postModelWithCode also forwards a code to the send method that takes a timeout.
 */
package com.zennero.travel.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.App;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.BaseModel;

import java.util.Map;

public class RequestHelper {

    public static <T> void getRequest(String url, String param, Class<T> clazz, ResultCallback<T> callback) {

        // Appends the param string after a question mark as it is, so it must already be a query
        // string; a null param sends the bare url.
        if (param != null) {
            url = url + "?" + param;
        }
        GsonRequest<T> request = new GsonRequest<>(Request.Method.GET, url, clazz, ApiHelper.getJsonHeaders(),
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            // A failure reaches the callback as null and the VolleyError is
                            // dropped, so callers cannot tell a network error from a null
                            // response.
                            callback.onResult(null);
                        }
                    }
                });
        // Unlike the POST helpers, passes null instead of a fragment.
        ApiHelper.sendRequest(request, null);
    }

    public static <T> void postModel(String url, BaseModel model, Class<T> clazz, ResultCallback<T> callback) {
        // The model's JSON from BaseModel.toJson becomes the request body.
        final GsonRequest<T> request = new GsonRequest<>(Request.Method.POST, url, clazz, model.toJson(), ApiHelper.getJsonHeaders(),
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
        ApiHelper.sendRequest(request, App.mCurrentActivity.getSelectedFragment());
    }

    public static <T> void postParams(String url, Map<String, String> params, Class<T> clazz, ResultCallback<T> callback) {
        // Passes the map to GsonRequest in place of the JSON body that postModel uses.
        final GsonRequest<T> request = new GsonRequest<>(Request.Method.POST, url, clazz, params, ApiHelper.getJsonHeaders(),
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
        ApiHelper.sendRequest(request, App.mCurrentActivity.getSelectedFragment());
    }

    public static <T> void postModelWithCode(String url, BaseModel model, Class<T> clazz, int code, ResultCallback<T> callback) {
        final GsonRequest<T> request = new GsonRequest<>(Request.Method.POST, url, clazz, model.toJson(), ApiHelper.getJsonHeaders(),
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (callback != null) {
                            callback.onResult(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
        // Builds the same request as postModel, but hands the code to
        // ApiHelper.sendRequestWithTimeout.
        ApiHelper.sendRequestWithTimeout(request, App.mCurrentActivity.getSelectedFragment(), code);
    }

    /**
     * Receives the typed response on success and null on any error from these helpers.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
