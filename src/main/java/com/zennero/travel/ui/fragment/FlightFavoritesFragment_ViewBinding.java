/*
 * Connects FlightFavoritesFragment's @BindView fields and its onClick handler to views of the
 * inflated layout, and releases them again. The constructor looks up each required id in source,
 * casts it to the field's type, and attaches a DebouncingOnClickListener to the refresh button and
 * to the switch row; both forward to target.onClick. unbind reverses this: it nulls every bound
 * field and removes both click listeners. A second call throws, because target was cleared by the
 * first.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class FlightFavoritesFragment_ViewBinding implements Unbinder {
    private FlightFavoritesFragment target;

    /**
     * These views are kept so that unbind can remove their listeners. The switch row has no field
     * in the fragment, so switchLlView is the only reference to it.
     */
    private View refreshBtnView;
    private View switchLlView;

    @UiThread
    public FlightFavoritesFragment_ViewBinding(final FlightFavoritesFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, when the id is missing or has
        // another type, so a layout without one of these views fails at bind time.
        target.mFavDetailTv = Utils.findRequiredViewAsType(source, R.id.fav_flights_detail_tv, "field 'mFavDetailTv'", TextView.class);
        target.mFavHeaderRl = Utils.findRequiredViewAsType(source, R.id.fav_flights_header_rl, "field 'mFavHeaderRl'", RelativeLayout.class);
        target.mLoadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'mLoadingRl'", RelativeLayout.class);
        target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
        // The refresh button is both a field and a click source, so it is found once, cast for the
        // field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onClick'");
        target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", CornerButton.class);
        refreshBtnView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession before they reach
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mNoNetworkFl = Utils.findRequiredViewAsType(source, R.id.no_network_fl, "field 'mNoNetworkFl'", FrameLayout.class);
        target.mNoResultFl = Utils.findRequiredViewAsType(source, R.id.no_result_fl, "field 'mNoResultFl'", FrameLayout.class);
        target.mNoticeTv1 = Utils.findRequiredViewAsType(source, R.id.notice_tv1, "field 'mNoticeTv1'", TextView.class);
        target.mNoticeTv2 = Utils.findRequiredViewAsType(source, R.id.notice_tv2, "field 'mNoticeTv2'", TextView.class);
        target.mFavRv = Utils.findRequiredViewAsType(source, R.id.fav_flights_rv, "field 'mFavRv'", RecyclerView.class);
        target.mSwitchIv = Utils.findRequiredViewAsType(source, R.id.switch_iv, "field 'mSwitchIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.switch_ll, "method 'onClick'");
        switchLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FlightFavoritesFragment target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFavDetailTv = null;
        target.mFavHeaderRl = null;
        target.mLoadingRl = null;
        target.mLoadingFl = null;
        target.mRefreshBtn = null;
        target.mNoNetworkFl = null;
        target.mNoResultFl = null;
        target.mNoticeTv1 = null;
        target.mNoticeTv2 = null;
        target.mFavRv = null;
        target.mSwitchIv = null;

        // Clearing the listeners removes the anonymous classes that hold target, so the views no
        // longer refer to the fragment.
        refreshBtnView.setOnClickListener(null);
        refreshBtnView = null;
        switchLlView.setOnClickListener(null);
        switchLlView = null;
    }
}
