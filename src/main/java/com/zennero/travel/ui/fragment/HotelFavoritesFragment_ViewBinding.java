/*
 * Binds HotelFavoritesFragment's four view fields, routes the refresh button to its onClick, and
 * undoes both in unbind. Each lookup throws if its id is missing or of another type. The refresh
 * button has no field in the fragment, so refreshBtnView is the only reference kept for removing
 * its DebouncingOnClickListener. A second unbind throws, since target is cleared by the first
 * call.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotelFavoritesFragment_ViewBinding implements Unbinder {
    private HotelFavoritesFragment target;

    private View refreshBtnView;

    @UiThread
    public HotelFavoritesFragment_ViewBinding(final HotelFavoritesFragment target, View source) {
        this.target = target;

        View view;
        target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
        target.mNoNetworkFl = Utils.findRequiredViewAsType(source, R.id.no_network_fl, "field 'mNoNetworkFl'", FrameLayout.class);
        target.mNoResultFl = Utils.findRequiredViewAsType(source, R.id.no_result_fl, "field 'mNoResultFl'", FrameLayout.class);
        target.mFavRv = Utils.findRequiredViewAsType(source, R.id.fav_hotel_rv, "field 'mFavRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onClick'");
        refreshBtnView = view;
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
        HotelFavoritesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingFl = null;
        target.mNoNetworkFl = null;
        target.mNoResultFl = null;
        target.mFavRv = null;

        // Removing the listener lets the button drop its reference to the fragment.
        refreshBtnView.setOnClickListener(null);
        refreshBtnView = null;
    }
}
