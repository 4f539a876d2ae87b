/*
 * Declares the launch-ad view, which receives either a loaded ad or a no-result signal, and the
 * model, which fetches the ad through a callback.
 */
package com.zennero.travel.mvp.ad_launcher;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.LaunchAdResponse;

public interface AdLauncherContract {

    interface LaunchAdView extends BaseView {
        void onLaunchAdLoaded(LaunchAdResponse response);

        void showNoResult();
    }


    interface LaunchAdModel {
        void fetchLaunchAd(ResultCallback<LaunchAdResponse> resultCallback);
    }

}
