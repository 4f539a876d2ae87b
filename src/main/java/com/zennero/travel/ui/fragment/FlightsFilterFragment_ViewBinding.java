/*
 * ButterKnife binding for FlightsFilterFragment. The constructor finds each view by id in the
 * inflated layout, casts it, stores it in the fragment's fields and sends clicks on six views to
 * btnClick. It also resolves colors and drawables from the layout's context. The clickable views
 * are kept here as well so that unbind can detach their listeners. unbind clears the view fields
 * and listeners and works once per binding; a second call throws IllegalStateException.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class FlightsFilterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private FlightsFilterFragment target;

    /**
     * Views that carry click listeners, held only so unbind can remove those listeners; cancel_bt
     * has no fragment field and is reachable only through cancelView.
     */
    private View airLineButtonView;
    private View airportButtonView;
    private View timeFilterButtonView;
    private View doneFiltersView;
    private View clearAllFiltersView;
    private View cancelView;

    @UiThread
    public FlightsFilterFragment_ViewBinding(final FlightsFilterFragment target, View source) {
        this.target = target;

        View view;
        target.flightsFilterLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_layout, "field 'flightsFilterLayout'", RelativeLayout.class);
        target.flightsFilterBottomLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_left_layout, "field 'flightsFilterBottomLayout'", LinearLayout.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast, so the stored field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.airline_button_layout, "field 'airLineButtonLayout' and method 'btnClick'");
        target.airLineButtonLayout = Utils.castView(view, R.id.airline_button_layout, "field 'airLineButtonLayout'", RelativeLayout.class);
        airLineButtonView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable posted after the first one, so a rapid double tap reaches btnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.airport_button_layout, "field 'airportButtonLayout' and method 'btnClick'");
        target.airportButtonLayout = Utils.castView(view, R.id.airport_button_layout, "field 'airportButtonLayout'", RelativeLayout.class);
        airportButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_filter_button_layout, "field 'timeFiltersButtonLayout' and method 'btnClick'");
        target.timeFiltersButtonLayout = Utils.castView(view, R.id.time_filter_button_layout, "field 'timeFiltersButtonLayout'", RelativeLayout.class);
        timeFilterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.flightsFilterAirLineLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_airline_layout, "field 'flightsFilterAirLineLayout'", RelativeLayout.class);
        target.flightsFilterAirportLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_airport_layout, "field 'flightsFilterAirportLayout'", RelativeLayout.class);
        target.flightsFilterTimeLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_time_layout, "field 'flightsFilterTimeLayout'", LinearLayout.class);
        target.airLineRecyclerView = Utils.findRequiredViewAsType(source, R.id.airline_recycler_view, "field 'airLineRecyclerView'", RecyclerView.class);
        target.airportsRecyclerView = Utils.findRequiredViewAsType(source, R.id.airports_recycler_view, "field 'airportsRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.done_filters_bt, "field 'doneFiltersBtn' and method 'btnClick'");
        target.doneFiltersBtn = view;
        doneFiltersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.mDepartTimeTv = Utils.findRequiredViewAsType(source, R.id.depart_time_tv, "field 'mDepartTimeTv'", TextView.class);
        target.mDepartTimeDayBetweenTv = Utils.findRequiredViewAsType(source, R.id.depart_time_day_between_tv, "field 'mDepartTimeDayBetweenTv'", TextView.class);
        target.mArrivalTimeDayBetweenTv = Utils.findRequiredViewAsType(source, R.id.arrival_time_day_between_tv, "field 'mArrivalTimeDayBetweenTv'", TextView.class);
        target.mDepartSeekBar = Utils.findRequiredViewAsType(source, R.id.depart_seekBar, "field 'mDepartSeekBar'", SeekBar.class);
        target.mArrivalTimeTv = Utils.findRequiredViewAsType(source, R.id.arrival_time_tv, "field 'mArrivalTimeTv'", TextView.class);
        target.mArrivalSeekBar = Utils.findRequiredViewAsType(source, R.id.arrival_seekBar, "field 'mArrivalSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.clear_all_filters_bt, "field 'mClearAllFiltersBt' and method 'btnClick'");
        target.mClearAllFiltersBt = Utils.castView(view, R.id.clear_all_filters_bt, "field 'mClearAllFiltersBt'", CornerTextView.class);
        clearAllFiltersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // cancel_bt binds only the click handler, with no field on the fragment.
        view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'btnClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });

        // Colors and drawables are resolved once, at bind time, from the layout's context; unbind
        // leaves these fields set.
        Context context = source.getContext();
        target.selectedWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.grayColor = ContextCompat.getColor(context, R.color.bg_gray);
        target.transparent = ContextCompat.getColor(context, R.color.transparent);
        target.blueColor = ContextCompat.getColor(context, R.color.deep_sky_blue);
        target.orangeColor = ContextCompat.getColor(context, R.color.orange);
        target.blueArrivalSeekBar = ContextCompat.getDrawable(context, R.drawable.blue_arrival_seek_bar);
        target.blueDepartSeekBar = ContextCompat.getDrawable(context, R.drawable.blue_depart_seek_bar);
        target.blueArrivalImg = ContextCompat.getDrawable(context, R.drawable.img_blue_arrival);
        target.orangeArrivalImg = ContextCompat.getDrawable(context, R.drawable.img_orange_arrival);
        target.blueDepartImg = ContextCompat.getDrawable(context, R.drawable.img_blue_depart);
        target.orangeDepartImg = ContextCompat.getDrawable(context, R.drawable.img_orange_depart);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlightsFilterFragment target = this.target;
        // A second unbind finds target already null and fails at once instead of touching views
        // that were released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flightsFilterLayout = null;
        target.flightsFilterBottomLayout = null;
        target.airLineButtonLayout = null;
        target.airportButtonLayout = null;
        target.timeFiltersButtonLayout = null;
        target.flightsFilterAirLineLayout = null;
        target.flightsFilterAirportLayout = null;
        target.flightsFilterTimeLayout = null;
        target.airLineRecyclerView = null;
        target.airportsRecyclerView = null;
        target.doneFiltersBtn = null;
        target.mDepartTimeTv = null;
        target.mDepartTimeDayBetweenTv = null;
        target.mArrivalTimeDayBetweenTv = null;
        target.mDepartSeekBar = null;
        target.mArrivalTimeTv = null;
        target.mArrivalSeekBar = null;
        target.mClearAllFiltersBt = null;

        // Removing each listener drops the listener's reference back to the fragment held in its
        // target.
        airLineButtonView.setOnClickListener(null);
        airLineButtonView = null;
        airportButtonView.setOnClickListener(null);
        airportButtonView = null;
        timeFilterButtonView.setOnClickListener(null);
        timeFilterButtonView = null;
        doneFiltersView.setOnClickListener(null);
        doneFiltersView = null;
        clearAllFiltersView.setOnClickListener(null);
        clearAllFiltersView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
