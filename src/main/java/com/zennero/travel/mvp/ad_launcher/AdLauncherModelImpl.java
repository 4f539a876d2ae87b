/*
 * Fetches the launch ad through HomeApi and reports the outcome through a ResultCallback.
 */
package com.zennero.travel.mvp.ad_launcher;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.HomeApi;
import com.zennero.travel.model.response.LaunchAdResponse;

public class AdLauncherModelImpl implements AdLauncherContract.LaunchAdModel {
    @Override
    public void fetchLaunchAd(final ResultCallback<LaunchAdResponse> resultCallback) {
        HomeApi.launchAd(new Response.Listener<LaunchAdResponse>() {
            @Override
            public void onResponse(LaunchAdResponse launchAdResponse) {
                resultCallback.onResult(launchAdResponse);
            }
        }, new Response.ErrorListener() {
            // A network error is reported by calling onStart, not onResult. The presenter's
            // onStart shows no result, which closes the ad.
            @Override
            public void onErrorResponse(VolleyError error) {
                resultCallback.onStart();
            }
        });
    }
}
