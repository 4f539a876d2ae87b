/*
 * Builds POST requests for a member's favorite flights: query, remove, add and batch remove. Each
 * one posts a JSON body with JSON headers and has Gson parse the reply into a response model.
 * Query and batch remove return the request for the caller to send. Remove and add hand the
 * request to ApiHelper.sendRequest at once.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.App;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.FavorFlightParam;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesFlightsResponse;
import com.zennero.travel.model.response.ResponseModel;

public class FavoritesApi {

    public static String getFavoriteRemoveUrl() {
        return ApiUrl.getInstance().getFavoriteRemove();
    }

    public static String getFavoriteQueryUrl() {
        return ApiUrl.getInstance().getFavoriteFlightQuery();
    }

    public static String getFavoriteBatchRemoveUrl() {
        return ApiUrl.getInstance().getFavoriteBatchRemove();
    }

    public static GsonRequest queryFavorites(FavoritesRequest request, Response.Listener<FavoritesFlightsResponse> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST,
                getFavoriteQueryUrl(),
                FavoritesFlightsResponse.class,
                request.toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
    }

    /**
     * Passes the request to ApiHelper.sendRequest together with the selected fragment of
     * App.mCurrentActivity. That static field must therefore be non-null when this runs, or the
     * call throws NullPointerException before anything is sent.
     */
    public static void removeFavorites(FavoritesRequest request, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        GsonRequest stringRequest = new GsonRequest<>(Request.Method.POST,
                getFavoriteRemoveUrl(),
                ResponseModel.class,
                request.toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);

        ApiHelper.sendRequest(stringRequest, App.mCurrentActivity.getSelectedFragment());

    }

    /**
     * Reads the URL straight from the favoriteFlightAdd field rather than through a getter. It
     * uses the one-argument sendRequest, so no fragment is involved.
     */
    public static void addFavorite(FavorFlightParam param, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener) {
        GsonRequest request = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().favoriteFlightAdd,
                ResponseModel.class, param.toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
        ApiHelper.sendRequest(request);

    }

    /**
     * Same body and reply type as removeFavorites, but it uses the batch-remove URL and returns
     * the request unsent.
     */
    public static GsonRequest batchRemoveFavorites(FavoritesRequest request, Response.Listener<ResponseModel> listener, Response.ErrorListener errorListener){
        return new GsonRequest<>(Request.Method.POST,
                getFavoriteBatchRemoveUrl(),
                ResponseModel.class,
                request.toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
    }
}
