/*
 * Binds the order list content fragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It wires four clickable views to the
 * fragment's onBtnClick through debouncing listeners and copies two strings from the layout's
 * resources into the fragment. unbind reverses this once: it clears the fragment fields and
 * removes the listeners, so it must follow the constructor and may run only once.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AnimationView;
import com.zennero.travel.view.PullLoadingLayout;

public class OrderListContentFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; a null value marks this binding as already
     * released, which is what the guard in unbind checks.
     */
    private OrderListContentFragment target;

    /**
     * Click views are held here, and two of them also in the fragment, because unbind detaches
     * their listeners after the fragment fields are cleared; find_flight_button and refresh_btn
     * have no fragment field at all.
     */
    private View findHotelButtonView;
    private View sortWayView;
    private View findFlightButtonView;
    private View refreshBtnView;

    @UiThread
    public OrderListContentFragment_ViewBinding(final OrderListContentFragment target, View source) {
        this.target = target;

        target.mLoadWld = Utils.findRequiredViewAsType(source, R.id.load_wld_a, "field 'mLoadWld'", AnimationView.class);
        target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
        // The description string names the field and method being bound, so a layout without this
        // id fails at binding with a message naming them.
        View view = Utils.findRequiredView(source, R.id.find_hotel_button, "field 'mFindHotelButton' and method 'onBtnClick'");
        target.mFindHotelButton = view;
        findHotelButtonView = view;
        // DebouncingOnClickListener forwards the click through doClick while dropping rapid
        // repeats, so a fast double tap reaches onBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.mEmptyListLayout = Utils.findRequiredViewAsType(source, R.id.empty_list_layout, "field 'mEmptyListLayout'", RelativeLayout.class);
        target.mNoNetworkFl = Utils.findRequiredView(source, R.id.no_network_fl, "field 'mNoNetworkFl'");
        target.mOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'mOrderRecyclerView'", RecyclerView.class);
        target.mOrderListLayout = Utils.findRequiredViewAsType(source, R.id.order_list_layout, "field 'mOrderListLayout'", CoordinatorLayout.class);
        target.mRefreshRl = Utils.findRequiredViewAsType(source, R.id.refresh_rl, "field 'mRefreshRl'", RelativeLayout.class);
        target.mRefreshPll = Utils.findRequiredViewAsType(source, R.id.refresh_pll, "field 'mRefreshPll'", PullLoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.sll_sort_way, "field 'mSortWaySll' and method 'onBtnClick'");
        target.mSortWaySll = view;
        sortWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.mSortWayTv = Utils.findRequiredViewAsType(source, R.id.tv_sort_way, "field 'mSortWayTv'", TextView.class);
        findFlightButtonView = Utils.findRequiredView(source, R.id.find_flight_button, "method 'onBtnClick'");
        findFlightButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        refreshBtnView = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onBtnClick'");
        refreshBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });

        // Strings come from the layout's own context, so they follow that context's configuration;
        // they are read once here and unbind does not clear them.
        Resources res = source.getContext().getResources();
        target.mUnfinished = res.getString(R.string.unfinished);
        target.mFinished = res.getString(R.string.finished);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListContentFragment target = this.target;
        // A second unbind throws instead of passing silently; target is read into a local and
        // this.target nulled first, so the rest of the method works on the local copy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadWld = null;
        target.mEmptyTv = null;
        target.mFindHotelButton = null;
        target.mEmptyListLayout = null;
        target.mNoNetworkFl = null;
        target.mOrderRecyclerView = null;
        target.mOrderListLayout = null;
        target.mRefreshRl = null;
        target.mRefreshPll = null;
        target.mSortWaySll = null;
        target.mSortWayTv = null;

        // Removing a listener drops the anonymous listener's reference to the fragment, so the
        // view no longer keeps the fragment reachable after unbind.
        findHotelButtonView.setOnClickListener(null);
        findHotelButtonView = null;
        sortWayView.setOnClickListener(null);
        sortWayView = null;
        findFlightButtonView.setOnClickListener(null);
        findFlightButtonView = null;
        refreshBtnView.setOnClickListener(null);
        refreshBtnView = null;
    }
}
