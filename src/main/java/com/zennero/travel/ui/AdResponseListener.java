/*
 * Receives the launch-ad reply from the network. A reply that is null, has no image URL or has a
 * result code other than 200 is ignored. An accepted reply is handed to a FetchAdTask run on a
 * parallel executor and is not shown on screen here.
 */
package com.zennero.travel.ui;

import com.android.volley.Response;
import com.zennero.base.util.AsyncTaskUtil;
import com.zennero.travel.util.FetchAdTask;
import com.zennero.travel.model.response.LaunchAdResponse;

final class AdResponseListener implements Response.Listener<LaunchAdResponse> {
    final LeadingFragment fragment;

    AdResponseListener(LeadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(LaunchAdResponse response) {
        // Only fetch the ad again when it differs from the cached one
        if (response != null && response.getImageUrl() != null &&
                response.getResultCode() == 200) {
            // A null cached ad counts as different, so a valid reply on a launch with nothing
            // cached starts a fetch.
            if (fragment.adResponse == null || !fragment.adResponse.equals(response))
                AsyncTaskUtil.executeParallel(new FetchAdTask(response));
        }
    }
}
