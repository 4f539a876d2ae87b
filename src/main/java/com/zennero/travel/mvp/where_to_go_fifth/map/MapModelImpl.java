/*
 * Turns Where2GoApi's Volley listeners into a ResultCallback. A successful response is cast and
 * passed to onResult, while a network error only calls onStart and passes on no error detail.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.Where2GoApi;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoResponse2;

public class MapModelImpl implements MapContract.MapModel{

    @Override
    public void requestData(boolean saveBeforeSearch, Where2GoData params, final ResultCallback<Where2GoResponse2> callback) {

        // The listener is raw, so the response arrives as Object and is cast to Where2GoResponse2;
        // any other type would throw ClassCastException.
        Where2GoApi.fetchWhere2GoResults(saveBeforeSearch, params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Where2GoResponse2) response);
            }

            public void handleResponse(Where2GoResponse2 response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // MapPresenter's onStart only resets the click interceptor, so that is the whole
                // effect of a failed request; onResult is not called.
                callback.onStart();
            }
        });

    }

    @Override
    public Where2GoData getData() {
        // Returns the shared Where2GoData singleton, not the params object last passed to
        // requestData.
        return Where2GoData.getInstance();
    }
}
