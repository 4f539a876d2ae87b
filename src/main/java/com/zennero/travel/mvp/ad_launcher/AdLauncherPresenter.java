/*
 * Connects the launch-ad view to its model: loadLaunchAd starts a fetch and sends the outcome back
 * to the view.
 */
package com.zennero.travel.mvp.ad_launcher;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.LaunchAdResponse;

public class AdLauncherPresenter {

    private AdLauncherContract.LaunchAdView view;
    private AdLauncherContract.LaunchAdModel model;

    public AdLauncherPresenter(AdLauncherContract.LaunchAdView view) {
        this.view = view;
        model = new AdLauncherModelImpl();
    }

    public void loadLaunchAd() {
        model.fetchLaunchAd(new ResultCallback<LaunchAdResponse>() {
            @Override
            public void onStart() {
                view.showNoResult();

            }

            @Override
            public void onResult(LaunchAdResponse launchAdResponse) {
                view.onLaunchAdLoaded(launchAdResponse);

            }
        });
    }
}
