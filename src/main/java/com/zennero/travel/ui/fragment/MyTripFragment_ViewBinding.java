/*
 * Connects a MyTripFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It also attaches debounced click listeners that all
 * forward to the fragment's single onClick. unbind reverses this: it clears the fields and
 * detaches every listener. The private View fields keep their own references to the four clickable
 * views, so unbind can reach them even for the flight and hotel buttons, which have no field on
 * the fragment.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class MyTripFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to tell whether the binding has already been cleared.
     */
    private MyTripFragment target;

    /**
     * References to the clickable views, kept separately from the fragment's fields so unbind can
     * remove their listeners.
     */
    private View viewHistoryIv;
    private View viewRefreshBtn;
    private View viewFindFlightButton;
    private View viewFindHotelButton;

    @UiThread
    public MyTripFragment_ViewBinding(final MyTripFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type. The
        // quoted description is only used in that error message.
        target.mLoadingFl = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'mLoadingFl'", FrameLayout.class);
        target.mNoNetworkFl = Utils.findRequiredViewAsType(source, R.id.no_network_fl, "field 'mNoNetworkFl'", FrameLayout.class);
        target.mNoResultFl = Utils.findRequiredViewAsType(source, R.id.no_result_fl, "field 'mNoResultFl'", FrameLayout.class);
        target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
        // The view is looked up once and then cast, because the same instance needs both the
        // fragment field and a click listener.
        view = Utils.findRequiredView(source, R.id.history_iv, "field 'mHistoryIv' and method 'onClick'");
        target.mHistoryIv = Utils.castView(view, R.id.history_iv, "field 'mHistoryIv'", ImageView.class);
        viewHistoryIv = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTripRv = Utils.findRequiredViewAsType(source, R.id.trip_rv, "field 'mTripRv'", RecyclerView.class);
        target.mLoadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'mLoadingRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mRefreshBtn' and method 'onClick'");
        target.mRefreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'mRefreshBtn'", CornerButton.class);
        viewRefreshBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The flight and hotel buttons only get a listener. The fragment has no field for them, so
        // the local field is the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.find_flight_button, "method 'onClick'");
        viewFindFlightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_hotel_button, "method 'onClick'");
        viewFindHotelButton = view;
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
        MyTripFragment target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingFl = null;
        target.mNoNetworkFl = null;
        target.mNoResultFl = null;
        target.mLeftArrowIv = null;
        target.mHistoryIv = null;
        target.mTripRv = null;
        target.mLoadingRl = null;
        target.mRefreshBtn = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // fragment, so the views no longer call back into it after unbind.
        viewHistoryIv.setOnClickListener(null);
        viewHistoryIv = null;
        viewRefreshBtn.setOnClickListener(null);
        viewRefreshBtn = null;
        viewFindFlightButton.setOnClickListener(null);
        viewFindFlightButton = null;
        viewFindHotelButton.setOnClickListener(null);
        viewFindHotelButton = null;
    }
}
