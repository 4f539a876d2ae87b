/*
 * Sends a favorites query through ApiHelper and relays the outcome to a ResultCallback. A
 * successful response is cast and passed to onResult, while a request error calls onStart with no
 * argument, so the caller learns of a failure only through onStart.
 */
package com.zennero.travel.mvp.fav.fav_flight;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesFlightsResponse;

public class FavoritesModelImpl implements FavoritesContract.Model {
    @Override
    public void fetchFavorites(FavoritesRequest request, final ResultCallback<FavoritesFlightsResponse> callback) {
        ApiHelper.sendRequest(FavoritesApi.queryFavorites(request, new Response.Listener() {
            @Override
            public void onResponse(Object object) {
                // The listener is untyped, so the object is cast here; a non-null response of
                // another type would throw ClassCastException.
                deliverResult((FavoritesFlightsResponse) object);
            }

            public void deliverResult(final FavoritesFlightsResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onStart();
            }
        }), null);
    }

}
