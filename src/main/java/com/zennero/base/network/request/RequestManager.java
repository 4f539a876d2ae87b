/*
 * Keeps one Volley queue for the app and a list of tags used to cancel requests in groups.
 * addRequest records each non-null tag, so cancelAll reaches only tagged requests.
 */
package com.zennero.base.network.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zennero.base.BaseApp;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Volley网络请求队列的管理
 */

public class RequestManager {

    public static RequestQueue requestQueue;

    private static List<Object> tags;

    static {
        // Built when the class is first used, so BaseApp.getContext must already return a context
        // at that point.
        requestQueue = Volley.newRequestQueue(BaseApp.getContext());
        tags = new ArrayList<>();
    }

    private RequestManager() {
        // no instances
    }

    public static void addRequest(Request<?> request, Object tag) {

        if (tag != null) {
            request.setTag(tag);
            // Duplicates are kept, one entry per tagged request.
            tags.add(tag);
        }
        getRequestQueue().add(request);
        LogUtil.info("GsonRequest", "addRequest url is ".concat(request.toString()));
        EventTracker.trackUrl(request.getUrl());


    }

    public static void cancelRequests(Object tag) {
        requestQueue.cancelAll(tag);
        // remove deletes one occurrence per pass, so the loop clears every copy of the tag.
        while(tags.contains(tag))
            tags.remove(tag);
    }


    public static void cancelAll() {
        synchronized (RequestManager.class) {
            for(Object tag : tags) {
                requestQueue.cancelAll(tag);
            }
            tags.clear();
        }
    }


    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

}
