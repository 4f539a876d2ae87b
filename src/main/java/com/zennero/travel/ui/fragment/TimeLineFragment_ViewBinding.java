/*
 * Connects a TimeLineFragment to its inflated layout. The constructor stores 32 view references
 * into fragment fields, hooks six views to the fragment's onBtnClick(View) through debouncing
 * listeners, and copies two colors and three strings from resources into fragment fields. unbind
 * reverses only the view part: it nulls each view field and detaches the six listeners. The
 * fragment field marks a live binding; it is set in the constructor and cleared first in unbind.
 * Construction must come before any use of the fragment's view fields.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.view.PullLoadingLayout;
import com.zennero.travel.view.TimeLineProgress;

public class TimeLineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null here to reject a second
     * call.
     */
    private TimeLineFragment fragment;
    /**
     * These are the six click targets, kept for unbind. filter_btn, all_flights_btn and sort_btn
     * have no fragment field, so these references are the only way to detach their listeners.
     */
    private View newVersionIvView;
    private View part1ClView;
    private View part3ClView;
    private View filterBtnView;
    private View allFlightsBtnView;
    private View sortBtnView;

    @UiThread
    public TimeLineFragment_ViewBinding(final TimeLineFragment fragment, View source) {
        this.fragment = fragment;
        View view;
        fragment.flightsLayout = Utils.findRequiredViewAsType(source, R.id.timeline_layout, "field 'flightsLayout'", RelativeLayout.class);
        fragment.topLl = Utils.findRequiredViewAsType(source, R.id.top_fl, "field 'topLl'", LinearLayout.class);
        fragment.cornerTv = Utils.findRequiredViewAsType(source, R.id.corner_tv, "field 'cornerTv'", CornerTextView.class);
        fragment.cornerRl = Utils.findRequiredViewAsType(source, R.id.corner_rl, "field 'cornerRl'", CornerRelativeLayout.class);
        fragment.infoTV = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTV'", TextView.class);
        // new_version_iv is both a field and a click target. It is found once, cast-checked as
        // ImageView, then retained so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.new_version_iv, "field 'newVersionIv' and method 'onBtnClick'");
        fragment.newVersionIv = Utils.castView(view, R.id.new_version_iv, "field 'newVersionIv'", ImageView.class);
        newVersionIvView = view;
        // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
        // main thread, so rapid taps on any bound view trigger onBtnClick once. The anonymous
        // class captures fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners route to onBtnClick, which receives the tapped view so it can
                // branch on which one it was.
                fragment.onBtnClick(v);
            }
        });
        fragment.cornerTv2 = Utils.findRequiredViewAsType(source, R.id.corner_tv2, "field 'cornerTv2'", CornerTextView.class);
        fragment.cornerRl2 = Utils.findRequiredViewAsType(source, R.id.corner_rl2, "field 'cornerRl2'", CornerRelativeLayout.class);
        fragment.infoTV2 = Utils.findRequiredViewAsType(source, R.id.info_tv2, "field 'infoTV2'", TextView.class);
        fragment.mTimeProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'mTimeProgress'", TimeLineProgress.class);
        fragment.mResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.results_recycler_view, "field 'mResultsRecyclerView'", RecyclerView.class);
        fragment.allFlightsIv = Utils.findRequiredViewAsType(source, R.id.all_flights_iv, "field 'allFlightsIv'", ImageView.class);
        fragment.allFlightsTv = Utils.findRequiredViewAsType(source, R.id.all_flights_tv, "field 'allFlightsTv'", TextView.class);
        fragment.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLl'", LinearLayout.class);
        fragment.noFlightsResultLayout = Utils.findRequiredViewAsType(source, R.id.no_flights_result_layout, "field 'noFlightsResultLayout'", RelativeLayout.class);
        fragment.noFlightsTv = Utils.findRequiredViewAsType(source, R.id.no_flights_tv, "field 'noFlightsTv'", TextView.class);
        fragment.loadingGiv = Utils.findRequiredViewAsType(source, R.id.loading_giv, "field 'loadingGiv'", ImageView.class);
        fragment.noFlightsIv = Utils.findRequiredViewAsType(source, R.id.no_flights_iv, "field 'noFlightsIv'", ImageView.class);
        fragment.mPullLoadingLayout = Utils.findRequiredViewAsType(source, R.id.pull_loading, "field 'mPullLoadingLayout'", PullLoadingLayout.class);
        fragment.searchll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchll'", LinearLayout.class);
        // The part1_cl and part3_cl containers are clickable CornerLinearLayouts. The date and
        // price text views bound after each container are plain fields with no listener.
        view = Utils.findRequiredView(source, R.id.part1_cl, "field 'part1CL' and method 'onBtnClick'");
        fragment.part1CL = Utils.castView(view, R.id.part1_cl, "field 'part1CL'", CornerLinearLayout.class);
        part1ClView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBtnClick(v);
            }
        });
        fragment.dateTv1 = Utils.findRequiredViewAsType(source, R.id.date_tv1, "field 'dateTv1'", TextView.class);
        fragment.priceTv1 = Utils.findRequiredViewAsType(source, R.id.price_tv1, "field 'priceTv1'", TextView.class);
        fragment.dateTv2 = Utils.findRequiredViewAsType(source, R.id.date_tv2, "field 'dateTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.part3_cl, "field 'part3CL' and method 'onBtnClick'");
        fragment.part3CL = Utils.castView(view, R.id.part3_cl, "field 'part3CL'", CornerLinearLayout.class);
        part3ClView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBtnClick(v);
            }
        });
        fragment.dateTv3 = Utils.findRequiredViewAsType(source, R.id.date_tv3, "field 'dateTv3'", TextView.class);
        fragment.priceTv3 = Utils.findRequiredViewAsType(source, R.id.price_tv3, "field 'priceTv3'", TextView.class);
        fragment.mDepartureTitleTv = Utils.findRequiredViewAsType(source, R.id.departure_title_tv, "field 'mDepartureTitleTv'", TextView.class);
        fragment.mArriveTitleTv = Utils.findRequiredViewAsType(source, R.id.arrive_title_tv, "field 'mArriveTitleTv'", TextView.class);
        fragment.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_title_tv, "field 'mDateTv'", TextView.class);
        fragment.mIndexTv = Utils.findRequiredViewAsType(source, R.id.index_tv, "field 'mIndexTv'", CornerTextView.class);
        fragment.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // filter_btn is bound only for its click, so the description names just the method and no
        // fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.filter_btn, "method 'onBtnClick'");
        filterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_flights_btn, "method 'onBtnClick'");
        allFlightsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sort_btn, "method 'onBtnClick'");
        sortBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onBtnClick(v);
            }
        });
        // Resource values are read after every view is bound. They come from the source view's
        // context, so they follow that context's configuration and theme.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns a resolved ARGB int on both old and new API levels, so
        // the fragment holds ready-to-use colors rather than resource ids.
        fragment.deepSkyBlue = ContextCompat.getColor(context, R.color.blue);
        fragment.darkBlue = ContextCompat.getColor(context, R.color.dark_blue);

        // The strings are copied once, at bind time. A fragment keeps these values until a new
        // binding overwrites them.
        fragment.stopStr = res.getString(R.string.stops);
        fragment.totalPrice = res.getString(R.string.total_price);
        fragment.roundTripTotalPrice = res.getString(R.string.round_trip_total_price);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment reference is read and cleared before anything else, so calling unbind twice
        // throws IllegalStateException.
        TimeLineFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Only view fields are cleared. deepSkyBlue, darkBlue and the three strings are plain
        // values and stay on the fragment.
        target.flightsLayout = null;
        target.topLl = null;
        target.cornerTv = null;
        target.cornerRl = null;
        target.infoTV = null;
        target.newVersionIv = null;
        target.cornerTv2 = null;
        target.cornerRl2 = null;
        target.infoTV2 = null;
        target.mTimeProgress = null;
        target.mResultsRecyclerView = null;
        target.allFlightsIv = null;
        target.allFlightsTv = null;
        target.bottomLl = null;
        target.noFlightsResultLayout = null;
        target.noFlightsTv = null;
        target.loadingGiv = null;
        target.noFlightsIv = null;
        target.mPullLoadingLayout = null;
        target.searchll = null;
        target.part1CL = null;
        target.dateTv1 = null;
        target.priceTv1 = null;
        target.dateTv2 = null;
        target.part3CL = null;
        target.dateTv3 = null;
        target.priceTv3 = null;
        target.mDepartureTitleTv = null;
        target.mArriveTitleTv = null;
        target.mDateTv = null;
        target.mIndexTv = null;
        target.mTitleTv = null;
        // Clearing each listener frees the captured fragment from the view. All six stored views
        // are non-null here because the constructor assigns each one before it returns.
        newVersionIvView.setOnClickListener(null);
        newVersionIvView = null;
        part1ClView.setOnClickListener(null);
        part1ClView = null;
        part3ClView.setOnClickListener(null);
        part3ClView = null;
        filterBtnView.setOnClickListener(null);
        filterBtnView = null;
        allFlightsBtnView.setOnClickListener(null);
        allFlightsBtnView = null;
        sortBtnView.setOnClickListener(null);
        sortBtnView = null;
    }
}
