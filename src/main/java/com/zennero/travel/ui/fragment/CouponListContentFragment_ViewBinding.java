/*
 * Connects six view fields of CouponListContentFragment to views found by id in a layout, and
 * clears them again. The constructor fills the fields from source. unbind sets them to null and
 * drops its reference to the target, so it can run only once per binding.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AnimationView;
import com.zennero.travel.view.PullLoadingLayout;

public class CouponListContentFragment_ViewBinding implements Unbinder {
    private CouponListContentFragment target;

    @UiThread
    public CouponListContentFragment_ViewBinding(CouponListContentFragment target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class, so binding either fills all six fields or fails.
        target.mLoadWld = Utils.findRequiredViewAsType(source, R.id.load_wld, "field 'mLoadWld'", AnimationView.class);
        target.mEmptyListLayout = Utils.findRequiredViewAsType(source, R.id.empty_list_layout, "field 'mEmptyListLayout'", RelativeLayout.class);
        target.mCouponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'mCouponRecyclerView'", RecyclerView.class);
        target.mCouponListLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_layout, "field 'mCouponListLayout'", RelativeLayout.class);
        target.mRefreshRl = Utils.findRequiredViewAsType(source, R.id.refresh_rl, "field 'mRefreshRl'", RelativeLayout.class);
        target.mRefreshPll = Utils.findRequiredViewAsType(source, R.id.refresh_pll, "field 'mRefreshPll'", PullLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListContentFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields stay null until a new binding is made.
        target.mLoadWld = null;
        target.mEmptyListLayout = null;
        target.mCouponRecyclerView = null;
        target.mCouponListLayout = null;
        target.mRefreshRl = null;
        target.mRefreshPll = null;
    }
}
