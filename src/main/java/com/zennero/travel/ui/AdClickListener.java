/*
 * Click handler for the launch ad shown by LeadingFragment. The first tap on an ad with a link
 * opens that link in a web page fragment. Later taps, or any tap when there is no link, close the
 * launch screen and open the ad's named page in the main activity. The two branches depend on each
 * other through the fragment's linkOpened flag, which is read and set here.
 */
package com.zennero.travel.ui;

import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.ui.fragment.H5Fragment;

final class AdClickListener implements View.OnClickListener {
    final LeadingFragment fragment;

    AdClickListener(LeadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Taps that App.isDoubleRequest counts as repeats are dropped.
        if (!App.isDoubleRequest(view)) {
            // The ad link opens only once; later clicks go to the ad's page
            if (!StringUtils.isEmpty(fragment.adResponse.getLink()) && !fragment.linkOpened) {
                fragment.activity.addFragment(H5Fragment.newInstance(fragment.adResponse.getLink(), true, true,
                        fragment.activity.getString(R.string.zennero_name)));
                fragment.linkOpened = true;
            } else if (!TextUtils.isEmpty(fragment.adResponse.getPageName())) {
                // Takes the same steps as goToMain and then switches page; both casts require the
                // host activity to be a MainActivity.
                fragment.close();
                ((MainActivity) fragment.activity).mMainTab.setVisibility(View.VISIBLE);
                ((MainActivity) fragment.activity).openPage(fragment.adResponse.getPageName());
            }
        }
    }
}
