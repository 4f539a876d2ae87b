/*
 * Switches the picker to its no-result state, recording an impression and hiding the list and side
 * bar, but only while the fragment still has a view.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import com.zennero.travel.analytics.Analytics;

final class NoResultRunnable implements Runnable {
    final HotelCityPickerFragment fragment;

    NoResultRunnable(HotelCityPickerFragment searchCityFragment) {
        fragment = searchCityFragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null) {
            Analytics.trackEvent("hotel_home_city_search_null_imp");
            fragment.cityNoResultView.setVisibility(View.VISIBLE);
            fragment.mHotCityRv.setVisibility(View.GONE);
            fragment.mSideBar.setVisibility(View.INVISIBLE);
        }
    }
}
