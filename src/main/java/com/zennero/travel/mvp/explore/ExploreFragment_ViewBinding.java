/*
 * Fills ExploreFragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each id in source and assigns the match to the target; a required lookup
 * fails when the view is missing or has the wrong type. unbind sets the same fields to null, and
 * the fragment's null checks on those fields depend on this.
 */
package com.zennero.travel.mvp.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class ExploreFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this marks the bindings as cleared.
     */
    private ExploreFragment target;

    @UiThread
    public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
        this.target = target;

        target.mMainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mMainLl'", LinearLayout.class);
        target.mNoNetworkFl = Utils.findRequiredViewAsType(source, R.id.no_network_fl, "field 'mNoNetworkFl'", FrameLayout.class);
        target.mRefreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'mRefreshBtn'", CornerButton.class);
        target.mNoNetworkIv = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'mNoNetworkIv'", ImageView.class);
        target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentFrame'", LinearLayout.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
        // Looked up as a plain View, with no type check.
        target.mLoadingRl = Utils.findRequiredView(source, R.id.loading_rl, "field 'mLoadingRl'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExploreFragment target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainLl = null;
        target.mNoNetworkFl = null;
        target.mRefreshBtn = null;
        target.mNoNetworkIv = null;
        target.contentFrame = null;
        target.mSv = null;
        target.mLoadingRl = null;
    }
}
