/*
 * Fetches the where-to-go preference data over the network through Where2GoApi and passes the
 * outcome to a ResultCallback. A successful response goes to onResult, while a Volley error calls
 * onStart with no data, which SearchDialogPresenter's callback treats as the failure path.
 */
package com.zennero.travel.mvp.where_to_go_fifth.search_dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.Where2GoApi;
import com.zennero.travel.model.response.WhereToGoPreferenceResponse;

public class PreferenceRemoteDataSource implements SearchDialogContract.PreferenceDataSource {
    @Override
    public void loadPreferences(final ResultCallback<WhereToGoPreferenceResponse> callback) {
        Where2GoApi.fetchPreferences(new Response.Listener<WhereToGoPreferenceResponse>() {
            @Override
            public void onResponse(WhereToGoPreferenceResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onStart();
            }
        });
    }
}
