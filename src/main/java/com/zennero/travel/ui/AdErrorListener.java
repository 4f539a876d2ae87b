/*
 * Handles a failed launch-ad request by leaving the launch screen, but only while the gallery
 * pager is not visible; any exception thrown while closing is swallowed.
 */
package com.zennero.travel.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AdErrorListener implements Response.ErrorListener {
    final LeadingFragment fragment;

    AdErrorListener(LeadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (!(fragment.viewPager.getVisibility() == View.VISIBLE)) {
            try {
                fragment.goToMain();
            } catch (Exception ignored) {
            }
        }
    }
}
