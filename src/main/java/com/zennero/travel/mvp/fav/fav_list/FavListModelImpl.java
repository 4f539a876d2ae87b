/*
 * Sends a favorite-removal request through FavoritesApi.removeFavorites and reports the outcome
 * through a ResultCallback. A Volley response is passed to onResult. A Volley error is passed to
 * onStart, and the error itself is not forwarded.
 */
package com.zennero.travel.mvp.fav.fav_list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.ResponseModel;

public class FavListModelImpl implements FavListContract.FavListModel {

    @Override
    public void fetchFavorites(FavoritesRequest request, final ResultCallback<ResponseModel> callback) {
        FavoritesApi.removeFavorites(request, new Response.Listener<ResponseModel>() {

            @Override
            public void onResponse(ResponseModel response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // onStart gets no argument, so the caller learns only that the request failed.
                callback.onStart();
            }
        });
    }
}
