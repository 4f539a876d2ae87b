/*
 * Sends three member-rights requests at once: the rights home page, the rights detail and a paged
 * activity-value detail. Each is a POST whose JSON body comes from RequestModel or a subclass of
 * it, and each reply is parsed into its own response type. All three go out through the
 * one-argument ApiHelper.sendRequest, so none returns a request to the caller.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.RequestModel;
import com.zennero.travel.model.response.MemberActivityValueDetailResponse;
import com.zennero.travel.model.response.MemberRightDetailResponse;
import com.zennero.travel.model.response.MemberRightHomeResponse;

public class MemberRightsApi {
    /**
     * The body is the JSON of a RequestModel built with no arguments. fetchMemberRightDetail below
     * sends the same body to the detail URL.
     */
    public static void fetchMemberRightHome(Response.Listener<MemberRightHomeResponse> listener,
                                            Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().memberRightHomeUrl,
                MemberRightHomeResponse.class,
                new RequestModel().toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
        ApiHelper.sendRequest(request);
    }

    public static void fetchMemberRightDetail(Response.Listener<MemberRightDetailResponse> listener,
                                              Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().memberRightDeltailUrl,
                MemberRightDetailResponse.class,
                new RequestModel().toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
        ApiHelper.sendRequest(request);
    }

    /**
     * pageNum and pageSize are handed to ActivityValueRequest unchanged, with no range check. A
     * caller asking for page 2 of 20 passes 2 and 20 exactly as given.
     */
    public static void fetchMemberActivityValueDetail(int pageNum, int pageSize,
                                                      Response.Listener<MemberActivityValueDetailResponse> listener,
                                                      Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().memberActivityValueDetailUrl,
                MemberActivityValueDetailResponse.class,
                new ActivityValueRequest(pageNum, pageSize).toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
        ApiHelper.sendRequest(request);
    }

    /**
     * Private subclass that only stores the two paging values alongside whatever RequestModel
     * holds. Its body comes from the inherited toJson.
     */
    private static class ActivityValueRequest extends RequestModel {
        private int pageNum;
        private int pageSize;

        public ActivityValueRequest(int pageNum, int pageSize) {
            this.pageNum = pageNum;
            this.pageSize = pageSize;
        }
    }
}
