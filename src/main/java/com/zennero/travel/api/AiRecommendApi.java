/*
 * Builds JSON POST requests for AI flight recommendations and for the user's attitude toward one
 * recommendation. Each request goes to ApiHelper.sendRequest, which tags it with the current
 * activity's selected fragment and a 60-second timeout. Results come back only through the Volley
 * listeners passed in.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.AiAttitudeParam;
import com.zennero.travel.model.AiRecommendResultWrapper;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.AiRecommendRequest;
import com.zennero.travel.model.response.AiRecommendResp;
import com.zennero.travel.model.response.ResponseModel;

public class AiRecommendApi {

    /**
     * Sends session and result as an AiRecommendRequest body to aiRecommendUrl, and the reply is
     * parsed into AiRecommendResp.
     */
    public static void recommend(String session, String result, Response.Listener<AiRecommendResp> listener, Response.ErrorListener errorListener) {
        AiRecommendRequest recommendRequest = new AiRecommendRequest(session, result);
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().aiRecommendUrl, AiRecommendResp.class,
                recommendRequest.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener));
    }

    /**
     * The reply is parsed only as the generic ResponseModel, not as a recommendation.
     */
    public static void sendAttitude(String aiResultID, String fsk, AiRecommendResultWrapper.Attitude attitude, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        AiAttitudeParam param = new AiAttitudeParam();
        param.setAiResultID(aiResultID);
        param.setFsk(fsk);
        // The attitude value is turned into its string form by the static getAttitudeStr helper of
        // the response bean before it is put in the declare field.
        param.setDeclare(AiRecommendResp.PackageFlightsBean.RecommendDataBean.getAttitudeStr(attitude));
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().aiRecommendAttitudeUrl, ResponseModel.class,
                param.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener));
    }

    /**
     * Same body, headers and response type as recommend; only the target URL,
     * aiRecommendNearbyUrl, differs.
     */
    public static void recommendNearby(String session, String result, Response.Listener<AiRecommendResp> listener, Response.ErrorListener errorListener) {
        AiRecommendRequest recommendRequest = new AiRecommendRequest(session, result);
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().aiRecommendNearbyUrl, AiRecommendResp.class,
                recommendRequest.toJson(), ApiHelper.getJsonHeaders(), listener, errorListener));
    }
}
