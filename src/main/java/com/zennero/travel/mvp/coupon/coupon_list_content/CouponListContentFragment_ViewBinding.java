/*
 * Looks up the six views of a CouponListContentFragment's layout by id, stores them in its fields,
 * and clears those fields again in unbind. No click listeners are set, so unbind only has to null
 * fields.
 */
package com.zennero.travel.mvp.coupon.coupon_list_content;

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
    private CouponListContentFragment fragment;

    /**
     * Runs on the main thread. Each lookup throws IllegalStateException naming the field when the
     * id is missing or the view has another class.
     */
    @UiThread
    public CouponListContentFragment_ViewBinding(CouponListContentFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mLoadWld = Utils.findRequiredViewAsType(source, R.id.load_wld, "field 'mLoadWld'", AnimationView.class);
        fragment.mEmptyListLayout = Utils.findRequiredViewAsType(source, R.id.empty_list_layout, "field 'mEmptyListLayout'", RelativeLayout.class);
        fragment.mCouponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'mCouponRecyclerView'", RecyclerView.class);
        fragment.mCouponListLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_layout, "field 'mCouponListLayout'", RelativeLayout.class);
        fragment.mRefreshRl = Utils.findRequiredViewAsType(source, R.id.refresh_rl, "field 'mRefreshRl'", RelativeLayout.class);
        fragment.mRefreshPll = Utils.findRequiredViewAsType(source, R.id.refresh_pll, "field 'mRefreshPll'", PullLoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListContentFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference before anything else makes a second unbind call fail at the check
        // above.
        this.fragment = null;

        // After this the fragment's view fields are null, so code that runs later must check
        // getView() first, as showCouponList and showLoadFailed do.
        target.mLoadWld = null;
        target.mEmptyListLayout = null;
        target.mCouponRecyclerView = null;
        target.mCouponListLayout = null;
        target.mRefreshRl = null;
        target.mRefreshPll = null;
    }
}
