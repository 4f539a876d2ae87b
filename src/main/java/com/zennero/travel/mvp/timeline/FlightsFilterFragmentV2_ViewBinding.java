/*
 * Connects a flight-filter fragment to its inflated layout. The constructor looks up each view by
 * resource id under the given root, casts it where the fragment field has a narrower type, and
 * stores it into the fragment's fields. Twenty-eight of those views also get a debounced click
 * listener that forwards to the fragment's btnClick, and this binder keeps its own reference to
 * each of them. unbind reverses the work once: it nulls the fragment's view fields, detaches every
 * listener and drops its own references, so it must follow a finished construction and run at most
 * once.
 */
package com.zennero.travel.mvp.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.RangeSeekBar;

/**
 * Implements Unbinder, so the fragment can hold this object and call unbind when its views go
 * away. The only state is the bound fragment and the clickable views listed below.
 */
public class FlightsFilterFragmentV2_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, which uses null
     * here to detect a second call.
     */
    private FlightsFilterFragmentV2 target;

    /**
     * Each of these holds a view that got a click listener, so unbind can call
     * setOnClickListener(null) on it. The fragment's own fields are nulled before that step, so
     * they cannot serve for it.
     */
    private View viewNonstopIv;
    private View viewNoCodeshareIv;
    private View viewTimeFilterButtonLayout;
    private View viewAirlineButtonLayout;
    private View viewAirportButtonLayout;
    private View viewLayoverButtonLayout;
    private View viewAircraftButtonLayout;
    private View viewOthersButtonLayout;
    private View viewPriceRl;
    private View viewLayoverRl1;
    private View viewLayoverRl2;
    private View viewLayoverRl3;
    private View viewLayoverRl4;
    private View viewAircraftL;
    private View viewAircraftM;
    private View viewAircraftS;
    private View viewOtherRl1;
    private View viewOtherRl2;
    private View viewOtherRl3;
    private View viewCodeshareTv;
    private View viewDirectTv;
    private View viewClearAllFiltersBt;
    private View viewStopButtonLayout;
    private View viewStopsRl1;
    private View viewStopsRl2;
    private View viewStopsRl3;
    /**
     * The confirm and cancel views are stored only here, because no fragment field receives them.
     * Without these two fields unbind could not reach them to clear their listeners.
     */
    private View viewFilterConfirmBtn;
    private View viewCancelBt;

    /**
     * Annotated to run on the UI thread because it reads views and attaches listeners to them.
     * Lookups proceed strictly in order. Each one throws IllegalStateException, quoting its
     * description string, when the id is absent from source or the view has the wrong class. Any
     * field or listener set before the failing lookup stays set, and no binder is returned that
     * could unbind it.
     */
    @UiThread
    public FlightsFilterFragmentV2_ViewBinding(final FlightsFilterFragmentV2 target,
            View source) {
        // Stored for unbind. The listeners below capture the final parameter instead, so clearing
        // this field later does not stop them from reaching the fragment.
        this.target = target;

        // Scratch variable reused for each view that needs both a fragment field and a listener;
        // every such lookup overwrites it.
        View view;
        // Typed lookup: finds the view under source and casts it to RelativeLayout in one step. A
        // layout that puts another class at this id fails here rather than at the view's first
        // use.
        target.mFlightsFilterHeaderLayout = Utils.findRequiredViewAsType(
                source, R.id.flights_filter_header_layout, "field 'mFlightsFilterHeaderLayout'",
                RelativeLayout.class);
        // Untyped lookup: the result is a plain View, so the field takes it without a cast, and
        // only a missing id can make it fail.
        target.mDividerF1 = Utils.findRequiredView(source, R.id.divider_f1, "field 'mDividerF1'");
        target.mInnerDivider = Utils.findRequiredView(source, R.id.inner_divider,
                "field 'mInnerDivider'");
        // Clickable views are fetched untyped first, so the same object can be cast into the
        // fragment field and also kept for listener removal. The description names both the field
        // and btnClick, so a missing id reports both bindings it breaks.
        view = Utils.findRequiredView(source, R.id.nonstop_iv, "field 'mNonstopIv' and method "
                + "'btnClick'");
        // castView repeats the id and a shorter description only to build its error message when
        // the found view is not an ImageView.
        target.mNonstopIv = Utils.castView(view, R.id.nonstop_iv, "field 'mNonstopIv'", ImageView.class);
        // Keeps the uncast reference so unbind can detach the listener after the fragment field
        // has already been nulled.
        viewNonstopIv = view;
        // DebouncingOnClickListener shares one enabled flag among all its instances. After a click
        // it ignores further clicks, on this or any other debounced view, until a message it posts
        // to the main thread re-enables it. Two taps that both land before that message runs, say
        // on this icon and on the confirm button, yield a single btnClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls this same method and passes the clicked
                // view, and that view is the only hint of which control fired. For example, a tap
                // on nonstop_iv arrives as the ImageView also stored in mNonstopIv.
                target.btnClick(v);
            }
        });
        // Same four steps as the icon above: one lookup, a cast to ImageView for the field, a
        // stored reference and a forwarding listener. Dropping any one of them breaks the field,
        // the click or the later cleanup.
        view = Utils.findRequiredView(source, R.id.no_codeshare_iv, "field 'mNoCodeshareIv' and "
                + "method 'btnClick'");
        target.mNoCodeshareIv = Utils.castView(view, R.id.no_codeshare_iv, "field 'mNoCodeshareIv'", ImageView.class);
        viewNoCodeshareIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The views from here up to the time-filter button are bound for reading only. None gets a
        // listener, so unbind needs nothing for them beyond nulling the fragment field.
        target.mFilterRl = Utils.findRequiredViewAsType(source, R.id.filter_rl, "field 'mFilterRl'", RelativeLayout.class);
        target.mDividerF2 = Utils.findRequiredView(source, R.id.divider_f2, "field 'mDividerF2'");
        // The stops_button_view, _tv and _iv ids are separate from the stop_button_* trio bound
        // further down. Both sets must exist in the layout, or construction throws at whichever
        // one is missing first.
        target.mStopsButtonView = Utils.findRequiredView(source, R.id.stops_button_view, "field 'mStopsButtonView'");
        target.mStopsButtonTv = Utils.findRequiredViewAsType(source, R.id.stops_button_tv, "field 'mStopsButtonTv'", TextView.class);
        target.mStopsButtonIv = Utils.findRequiredView(source, R.id.stops_button_iv, "field 'mStopsButtonIv'");
        // The time-filter tab binds only its container. The airline, airport, layover, aircraft
        // and others tabs below each bind a view, a TextView and an icon before their container.
        // In every tab the container is the only clickable part.
        view = Utils.findRequiredView(source, R.id.time_filter_button_layout, "field 'mTimeFilterButtonLayout' and method 'btnClick'");
        target.mTimeFilterButtonLayout = Utils.castView(view, R.id.time_filter_button_layout, "field 'mTimeFilterButtonLayout'", RelativeLayout.class);
        viewTimeFilterButtonLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // mAirlineButtonIv is fetched untyped, unlike the ImageView fields elsewhere, so its field
        // receives a plain View with no type check.
        target.mAirlineButtonView = Utils.findRequiredView(source, R.id.airline_button_view, "field 'mAirlineButtonView'");
        target.mAirlineButtonTv = Utils.findRequiredViewAsType(source, R.id.airline_button_tv, "field 'mAirlineButtonTv'", TextView.class);
        target.mAirlineButtonIv = Utils.findRequiredView(source, R.id.airline_button_iv, "field 'mAirlineButtonIv'");
        view = Utils.findRequiredView(source, R.id.airline_button_layout, "field 'mAirlineButtonLayout' and method 'btnClick'");
        target.mAirlineButtonLayout = Utils.castView(view, R.id.airline_button_layout, "field 'mAirlineButtonLayout'", RelativeLayout.class);
        viewAirlineButtonLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The view id and its field use airports, while the TextView, icon and container ids use
        // airport. Ids are matched exactly as written, so each must exist in the layout under that
        // spelling.
        target.mAirportsButtonView = Utils.findRequiredView(source, R.id.airports_button_view, "field 'mAirportsButtonView'");
        target.mAirportButtonTv = Utils.findRequiredViewAsType(source, R.id.airport_button_tv, "field 'mAirportButtonTv'", TextView.class);
        target.mAirportButtonIv = Utils.findRequiredView(source, R.id.airport_button_iv, "field 'mAirportButtonIv'");
        view = Utils.findRequiredView(source, R.id.airport_button_layout, "field 'mAirportButtonLayout' and method 'btnClick'");
        target.mAirportButtonLayout = Utils.castView(view, R.id.airport_button_layout, "field 'mAirportButtonLayout'", RelativeLayout.class);
        viewAirportButtonLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Layover tab: the same view, label and icon binding, with only the container's clicks
        // forwarded to btnClick.
        target.mLayoverButtonView = Utils.findRequiredView(source, R.id.layover_button_view, "field 'mLayoverButtonView'");
        target.mLayoverButtonTv = Utils.findRequiredViewAsType(source, R.id.layover_button_tv, "field 'mLayoverButtonTv'", TextView.class);
        target.mLayoverButtonIv = Utils.findRequiredView(source, R.id.layover_button_iv, "field 'mLayoverButtonIv'");
        view = Utils.findRequiredView(source, R.id.layover_button_layout, "field 'mLayoverButtonLayout' and method 'btnClick'");
        target.mLayoverButtonLayout = Utils.castView(view, R.id.layover_button_layout, "field 'mLayoverButtonLayout'", RelativeLayout.class);
        viewLayoverButtonLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Aircraft tab, bound like the layover tab. Its container is one of the eight tab and
        // top-row views whose listener unbind clears first.
        target.mAircraftButtonView = Utils.findRequiredView(source, R.id.aircraft_button_view, "field 'mAircraftButtonView'");
        target.mAircraftButtonTv = Utils.findRequiredViewAsType(source, R.id.aircraft_button_tv, "field 'mAircraftButtonTv'", TextView.class);
        target.mAircraftButtonIv = Utils.findRequiredView(source, R.id.aircraft_button_iv, "field 'mAircraftButtonIv'");
        view = Utils.findRequiredView(source, R.id.aircraft_button_layout, "field 'mAircraftButtonLayout' and method 'btnClick'");
        target.mAircraftButtonLayout = Utils.castView(view, R.id.aircraft_button_layout, "field 'mAircraftButtonLayout'", RelativeLayout.class);
        viewAircraftButtonLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Others tab, the last of the tab headers; its container joins the same shared btnClick
        // path.
        target.mOthersButtonView = Utils.findRequiredView(source, R.id.others_button_view, "field 'mOthersButtonView'");
        target.mOthersButtonTv = Utils.findRequiredViewAsType(source, R.id.others_button_tv, "field 'mOthersButtonTv'", TextView.class);
        target.mOthersButtonIv = Utils.findRequiredView(source, R.id.others_button_iv, "field 'mOthersButtonIv'");
        view = Utils.findRequiredView(source, R.id.others_button_layout, "field 'mOthersButtonLayout' and method 'btnClick'");
        target.mOthersButtonLayout = Utils.castView(view, R.id.others_button_layout, "field 'mOthersButtonLayout'", RelativeLayout.class);
        viewOthersButtonLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Left column and price row come next. price_iv and price_any_tv are cast but get no
        // listener, so only a tap on the enclosing price_rl reaches btnClick.
        target.mFlightsFilterLeftLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_left_layout, "field 'mFlightsFilterLeftLayout'", LinearLayout.class);
        target.mLabelAnyTv = Utils.findRequiredViewAsType(source, R.id.label_any_tv, "field 'mLabelAnyTv'", TextView.class);
        target.mPriceIv = Utils.findRequiredViewAsType(source, R.id.price_iv, "field 'mPriceIv'", ImageView.class);
        target.mPriceAnyTv = Utils.findRequiredViewAsType(source, R.id.price_any_tv, "field 'mPriceAnyTv'", TextView.class);
        // price_rl is cast to RelativeLayout for mPriceRl, and its raw View is kept in viewPriceRl
        // for listener removal.
        view = Utils.findRequiredView(source, R.id.price_rl, "field 'mPriceRl' and method 'btnClick'");
        target.mPriceRl = Utils.castView(view, R.id.price_rl, "field 'mPriceRl'", RelativeLayout.class);
        viewPriceRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Both range bars are bound as the app's RangeSeekBar, so a layout that places a different
        // bar class at these ids fails the cast here. This binder attaches no listener to them.
        target.mDepartSeekBar = Utils.findRequiredViewAsType(source, R.id.depart_seekBar, "field 'mDepartSeekBar'", RangeSeekBar.class);
        target.mArrivalSeekBar = Utils.findRequiredViewAsType(source, R.id.arrival_seekBar, "field 'mArrivalSeekBar'", RangeSeekBar.class);
        target.mFlightsFilterTimeLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_time_layout, "field 'mFlightsFilterTimeLayout'", LinearLayout.class);
        // The airline and airport lists are bound only as RecyclerView; this binder sets no
        // adapter or layout manager on them.
        target.mAirlineRecyclerView = Utils.findRequiredViewAsType(source, R.id.airline_recycler_view, "field 'mAirlineRecyclerView'", RecyclerView.class);
        target.mFlightsFilterAirlineLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_airline_layout, "field 'mFlightsFilterAirlineLayout'", RelativeLayout.class);
        target.mAirportsRecyclerView = Utils.findRequiredViewAsType(source, R.id.airports_recycler_view, "field 'mAirportsRecyclerView'", RecyclerView.class);
        target.mFlightsFilterAirportLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_airport_layout, "field 'mFlightsFilterAirportLayout'", RelativeLayout.class);
        // Panel containers bound for the fragment's use. None carries a listener, so each appears
        // only in the field-nulling half of unbind.
        target.mFlightsFilterContentLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_content_layout, "field 'mFlightsFilterContentLayout'", RelativeLayout.class);
        target.mFlightsFilterLayoverLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_layover_layout, "field 'mFlightsFilterLayoverLayout'", LinearLayout.class);
        target.mFlightsFilterLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_layout, "field 'mFlightsFilterLayout'", RelativeLayout.class);
        // The four layover rows each bind a check icon, a price label and a text label, numbered 1
        // to 4 by id suffix. Their clickable containers layover_rl1 to layover_rl4 are bound
        // later, so row n's parts and its container are linked only by that shared suffix.
        target.layoverIv1 = Utils.findRequiredViewAsType(source, R.id.layover_check_iv1, "field 'layoverIv1'", ImageView.class);
        target.priceTv1 = Utils.findRequiredViewAsType(source, R.id.layover_price_tv1, "field 'priceTv1'", TextView.class);
        target.layoverTv1 = Utils.findRequiredViewAsType(source, R.id.layover_tv1, "field 'layoverTv1'", TextView.class);
        target.layoverIv2 = Utils.findRequiredViewAsType(source, R.id.layover_check_iv2, "field 'layoverIv2'", ImageView.class);
        target.priceTv2 = Utils.findRequiredViewAsType(source, R.id.layover_price_tv2, "field 'priceTv2'", TextView.class);
        target.layoverTv2 = Utils.findRequiredViewAsType(source, R.id.layover_tv2, "field 'layoverTv2'", TextView.class);
        target.layoverIv3 = Utils.findRequiredViewAsType(source, R.id.layover_check_iv3, "field 'layoverIv3'", ImageView.class);
        target.priceTv3 = Utils.findRequiredViewAsType(source, R.id.layover_price_tv3, "field 'priceTv3'", TextView.class);
        target.layoverTv3 = Utils.findRequiredViewAsType(source, R.id.layover_tv3, "field 'layoverTv3'", TextView.class);
        target.layoverIv4 = Utils.findRequiredViewAsType(source, R.id.layover_check_iv4, "field 'layoverIv4'", ImageView.class);
        target.priceTv4 = Utils.findRequiredViewAsType(source, R.id.layover_price_tv4, "field 'priceTv4'", TextView.class);
        target.layoverTv4 = Utils.findRequiredViewAsType(source, R.id.layover_tv4, "field 'layoverTv4'", TextView.class);
        // Aircraft rows use the letters l, m and s in their ids instead of numbers, each with an
        // icon, a price label and a text label. The matching containers aircraft_l_rl,
        // aircraft_m_rl and aircraft_s_rl get listeners below.
        target.mFlightsFilterAircraftLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_aircraft_layout, "field 'mFlightsFilterAircraftLayout'", LinearLayout.class);
        target.aircraftLiv = Utils.findRequiredViewAsType(source, R.id.aircraft_l_iv, "field 'aircraftLiv'", ImageView.class);
        target.aircraftLPriceTv = Utils.findRequiredViewAsType(source, R.id.aircraft_l_price_tv, "field 'aircraftLPriceTv'", TextView.class);
        target.aircraftLTv = Utils.findRequiredViewAsType(source, R.id.aircraft_l_tv, "field 'aircraftLTv'", TextView.class);
        target.aircraftMiv = Utils.findRequiredViewAsType(source, R.id.aircraft_m_iv, "field 'aircraftMiv'", ImageView.class);
        target.aircraftMPriceTv = Utils.findRequiredViewAsType(source, R.id.aircraft_m_price_tv, "field 'aircraftMPriceTv'", TextView.class);
        target.aircraftMTv = Utils.findRequiredViewAsType(source, R.id.aircraft_m_tv, "field 'aircraftMTv'", TextView.class);
        target.aircraftSiv = Utils.findRequiredViewAsType(source, R.id.aircraft_s_iv, "field 'aircraftSiv'", ImageView.class);
        target.aircraftSPriceTv = Utils.findRequiredViewAsType(source, R.id.aircraft_s_price_tv, "field 'aircraftSPriceTv'", TextView.class);
        target.aircraftSTv = Utils.findRequiredViewAsType(source, R.id.aircraft_s_tv, "field 'aircraftSTv'", TextView.class);
        // Each layover row container is cast to RelativeLayout and forwards clicks to btnClick.
        // The four rows add four of the twenty-eight references that unbind must clear.
        view = Utils.findRequiredView(source, R.id.layover_rl1, "field 'layoverRl1' and method 'btnClick'");
        target.layoverRl1 = Utils.castView(view, R.id.layover_rl1, "field 'layoverRl1'", RelativeLayout.class);
        viewLayoverRl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layover_rl2, "field 'layoverRl2' and method 'btnClick'");
        target.layoverRl2 = Utils.castView(view, R.id.layover_rl2, "field 'layoverRl2'", RelativeLayout.class);
        viewLayoverRl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layover_rl3, "field 'layoverRl3' and method 'btnClick'");
        target.layoverRl3 = Utils.castView(view, R.id.layover_rl3, "field 'layoverRl3'", RelativeLayout.class);
        viewLayoverRl3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layover_rl4, "field 'layoverRl4' and method 'btnClick'");
        target.layoverRl4 = Utils.castView(view, R.id.layover_rl4, "field 'layoverRl4'", RelativeLayout.class);
        viewLayoverRl4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The aircraft container ids end in _rl while their fields are aircraftL, aircraftM and
        // aircraftS. The description strings carry the field names, so an error message names the
        // field rather than the id.
        view = Utils.findRequiredView(source, R.id.aircraft_l_rl, "field 'aircraftL' and method 'btnClick'");
        target.aircraftL = Utils.castView(view, R.id.aircraft_l_rl, "field 'aircraftL'", RelativeLayout.class);
        viewAircraftL = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.aircraft_m_rl, "field 'aircraftM' and method 'btnClick'");
        target.aircraftM = Utils.castView(view, R.id.aircraft_m_rl, "field 'aircraftM'", RelativeLayout.class);
        viewAircraftM = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.aircraft_s_rl, "field 'aircraftS' and method 'btnClick'");
        target.aircraftS = Utils.castView(view, R.id.aircraft_s_rl, "field 'aircraftS'", RelativeLayout.class);
        viewAircraftS = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Others panel, then its three clickable rows. The rows' icons and labels are bound after
        // the rows, the reverse of the layover and aircraft order; this does not matter because
        // each lookup is independent.
        target.mFlightsFilterOtherLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_other_layout, "field 'mFlightsFilterOtherLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.other_rl1, "field 'otherRl1' and method 'btnClick'");
        target.otherRl1 = Utils.castView(view, R.id.other_rl1, "field 'otherRl1'", RelativeLayout.class);
        viewOtherRl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_rl2, "field 'otherRl2' and method 'btnClick'");
        target.otherRl2 = Utils.castView(view, R.id.other_rl2, "field 'otherRl2'", RelativeLayout.class);
        viewOtherRl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_rl3, "field 'otherRl3' and method 'btnClick'");
        target.otherRl3 = Utils.castView(view, R.id.other_rl3, "field 'otherRl3'", RelativeLayout.class);
        viewOtherRl3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Icons, price labels and text labels for the three others rows, matched to other_rl1 to
        // other_rl3 by the numeric suffix.
        target.otherIv1 = Utils.findRequiredViewAsType(source, R.id.other_check_iv1, "field 'otherIv1'", ImageView.class);
        target.otherIv2 = Utils.findRequiredViewAsType(source, R.id.other_check_iv2, "field 'otherIv2'", ImageView.class);
        target.otherIv3 = Utils.findRequiredViewAsType(source, R.id.other_check_iv3, "field 'otherIv3'", ImageView.class);
        target.otherPriceTv1 = Utils.findRequiredViewAsType(source, R.id.other_price_tv1, "field 'otherPriceTv1'", TextView.class);
        target.otherPriceTv2 = Utils.findRequiredViewAsType(source, R.id.other_price_tv2, "field 'otherPriceTv2'", TextView.class);
        target.otherPriceTv3 = Utils.findRequiredViewAsType(source, R.id.other_price_tv3, "field 'otherPriceTv3'", TextView.class);
        target.otherTv1 = Utils.findRequiredViewAsType(source, R.id.other_tv1, "field 'otherTv1'", TextView.class);
        target.otherTv2 = Utils.findRequiredViewAsType(source, R.id.other_tv2, "field 'otherTv2'", TextView.class);
        target.otherTv3 = Utils.findRequiredViewAsType(source, R.id.other_tv3, "field 'otherTv3'", TextView.class);
        // Codeshare toggle, bound from the id top_codeshre and cast to TextView. The cast fails
        // here if the layout puts a different view class at that id.
        view = Utils.findRequiredView(source, R.id.top_codeshre, "field 'mCodeshareTv' and method 'btnClick'");
        target.mCodeshareTv = Utils.castView(view, R.id.top_codeshre, "field 'mCodeshareTv'", TextView.class);
        viewCodeshareTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Direct toggle, bound like the codeshare one above: TextView field, kept reference and
        // forwarding listener.
        view = Utils.findRequiredView(source, R.id.top_direct, "field 'mDirectTv' and method 'btnClick'");
        target.mDirectTv = Utils.castView(view, R.id.top_direct, "field 'mDirectTv'", TextView.class);
        viewDirectTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Clear-all control. As with every other click, btnClick can tell it apart only by the
        // view passed in.
        view = Utils.findRequiredView(source, R.id.clear_all_filters_bt, "field 'mClearAllFiltersBt' and method 'btnClick'");
        target.mClearAllFiltersBt = Utils.castView(view, R.id.clear_all_filters_bt, "field 'mClearAllFiltersBt'", TextView.class);
        viewClearAllFiltersBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Four labels for the departure and arrival range ends, typed as TextView and given no
        // listeners.
        target.mDepMinTv = Utils.findRequiredViewAsType(source, R.id.dep_min_tv, "field 'mDepMinTv'", TextView.class);
        target.mDepMaxTv = Utils.findRequiredViewAsType(source, R.id.dep_max_tv, "field 'mDepMaxTv'", TextView.class);
        target.mArrMinTv = Utils.findRequiredViewAsType(source, R.id.arr_min_tv, "field 'mArrMinTv'", TextView.class);
        target.mArrMaxTv = Utils.findRequiredViewAsType(source, R.id.arr_max_tv, "field 'mArrMaxTv'", TextView.class);
        // The field mAcrossTv is bound to the id arr_crossday_tv. Because the name and the id
        // differ, a search by either one alone will not find the other.
        target.mAcrossTv = Utils.findRequiredViewAsType(source, R.id.arr_crossday_tv, "field 'mAcrossTv'", TextView.class);
        target.mStopButtonView = Utils.findRequiredView(source, R.id.stop_button_view, "field 'mStopButtonView'");
        target.mStopButtonTv = Utils.findRequiredViewAsType(source, R.id.stop_button_tv, "field 'mStopButtonTv'", TextView.class);
        target.mStopButtonIv = Utils.findRequiredView(source, R.id.stop_button_iv, "field 'mStopButtonIv'");
        // stop_button_layout is the clickable container for the stop_button_* trio above. The
        // stops_button_* views bound near the top have no clickable container of their own.
        view = Utils.findRequiredView(source, R.id.stop_button_layout, "field 'mStopButtonLayout' and method 'btnClick'");
        target.mStopButtonLayout = Utils.castView(view, R.id.stop_button_layout, "field 'mStopButtonLayout'", RelativeLayout.class);
        viewStopButtonLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Stops rows 1 to 3 bind their icon, price label and text label right before each row
        // container. In the layover rows, by contrast, all parts come before all containers.
        target.mStopsCheckIv1 = Utils.findRequiredViewAsType(source, R.id.stops_check_iv1, "field 'mStopsCheckIv1'", ImageView.class);
        target.mStopsPriceTv1 = Utils.findRequiredViewAsType(source, R.id.stops_price_tv1, "field 'mStopsPriceTv1'", TextView.class);
        target.mStopsTv1 = Utils.findRequiredViewAsType(source, R.id.stops_tv1, "field 'mStopsTv1'", TextView.class);
        // The first stops row container: cast for mStopsRl1, kept in viewStopsRl1 and forwarding
        // to btnClick like rows 2 and 3 after it.
        view = Utils.findRequiredView(source, R.id.stops_rl1, "field 'mStopsRl1' and method 'btnClick'");
        target.mStopsRl1 = Utils.castView(view, R.id.stops_rl1, "field 'mStopsRl1'", RelativeLayout.class);
        viewStopsRl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.mStopsCheckIv2 = Utils.findRequiredViewAsType(source, R.id.stops_check_iv2, "field 'mStopsCheckIv2'", ImageView.class);
        target.mStopsPriceTv2 = Utils.findRequiredViewAsType(source, R.id.stops_price_tv2, "field 'mStopsPriceTv2'", TextView.class);
        target.mStopsTv2 = Utils.findRequiredViewAsType(source, R.id.stops_tv2, "field 'mStopsTv2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stops_rl2, "field 'mStopsRl2' and method 'btnClick'");
        target.mStopsRl2 = Utils.castView(view, R.id.stops_rl2, "field 'mStopsRl2'", RelativeLayout.class);
        viewStopsRl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.mStopsCheckIv3 = Utils.findRequiredViewAsType(source, R.id.stops_check_iv3, "field 'mStopsCheckIv3'", ImageView.class);
        target.mStopsPriceTv3 = Utils.findRequiredViewAsType(source, R.id.stops_price_tv3, "field 'mStopsPriceTv3'", TextView.class);
        target.mStopsTv3 = Utils.findRequiredViewAsType(source, R.id.stops_tv3, "field 'mStopsTv3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stops_rl3, "field 'mStopsRl3' and method 'btnClick'");
        target.mStopsRl3 = Utils.castView(view, R.id.stops_rl3, "field 'mStopsRl3'", RelativeLayout.class);
        viewStopsRl3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The field name ends in Ll while the id is flights_filter_stops_layout; here too the
        // description string records the field name.
        target.mFlightsFilterStopsLl = Utils.findRequiredViewAsType(source, R.id.flights_filter_stops_layout, "field 'mFlightsFilterStopsLl'", LinearLayout.class);
        // The description names only the method because no fragment field receives this view.
        // viewFilterConfirmBtn is the sole reference to it, and a missing id fails with a message
        // about btnClick alone.
        view = Utils.findRequiredView(source, R.id.filter_confirm_btn, "method 'btnClick'");
        viewFilterConfirmBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Cancel is bound the same way as confirm: only for its click, with no fragment field and
        // the binder's own reference as the only handle.
        view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'btnClick'");
        viewCancelBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local so the field can be cleared first while the local still
        // reaches the fragment for the rest of the work.
        FlightsFilterFragmentV2 target = this.target;
        // Guard against a second call: the first call leaves this.target null, so any later call
        // throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any other step, so a repeat call still fails fast here even if a later
        // line throws.
        this.target = null;

        // Drops every view reference the fragment received, so the fragment no longer keeps the
        // view tree reachable through these fields. Fragment code that reads them after this point
        // sees null.
        target.mFlightsFilterHeaderLayout = null;
        target.mDividerF1 = null;
        target.mInnerDivider = null;
        target.mNonstopIv = null;
        target.mNoCodeshareIv = null;
        target.mFilterRl = null;
        target.mDividerF2 = null;
        target.mStopsButtonView = null;
        target.mStopsButtonTv = null;
        target.mStopsButtonIv = null;
        target.mTimeFilterButtonLayout = null;
        target.mAirlineButtonView = null;
        target.mAirlineButtonTv = null;
        target.mAirlineButtonIv = null;
        target.mAirlineButtonLayout = null;
        target.mAirportsButtonView = null;
        target.mAirportButtonTv = null;
        target.mAirportButtonIv = null;
        target.mAirportButtonLayout = null;
        target.mLayoverButtonView = null;
        target.mLayoverButtonTv = null;
        target.mLayoverButtonIv = null;
        target.mLayoverButtonLayout = null;
        target.mAircraftButtonView = null;
        target.mAircraftButtonTv = null;
        target.mAircraftButtonIv = null;
        target.mAircraftButtonLayout = null;
        target.mOthersButtonView = null;
        target.mOthersButtonTv = null;
        target.mOthersButtonIv = null;
        target.mOthersButtonLayout = null;
        target.mFlightsFilterLeftLayout = null;
        target.mLabelAnyTv = null;
        target.mPriceIv = null;
        target.mPriceAnyTv = null;
        target.mPriceRl = null;
        target.mDepartSeekBar = null;
        target.mArrivalSeekBar = null;
        target.mFlightsFilterTimeLayout = null;
        target.mAirlineRecyclerView = null;
        target.mFlightsFilterAirlineLayout = null;
        target.mAirportsRecyclerView = null;
        target.mFlightsFilterAirportLayout = null;
        target.mFlightsFilterContentLayout = null;
        target.mFlightsFilterLayoverLayout = null;
        target.mFlightsFilterLayout = null;
        target.layoverIv1 = null;
        target.priceTv1 = null;
        target.layoverTv1 = null;
        target.layoverIv2 = null;
        target.priceTv2 = null;
        target.layoverTv2 = null;
        target.layoverIv3 = null;
        target.priceTv3 = null;
        target.layoverTv3 = null;
        target.layoverIv4 = null;
        target.priceTv4 = null;
        target.layoverTv4 = null;
        target.mFlightsFilterAircraftLayout = null;
        target.aircraftLiv = null;
        target.aircraftLPriceTv = null;
        target.aircraftLTv = null;
        target.aircraftMiv = null;
        target.aircraftMPriceTv = null;
        target.aircraftMTv = null;
        target.aircraftSiv = null;
        target.aircraftSPriceTv = null;
        target.aircraftSTv = null;
        target.layoverRl1 = null;
        target.layoverRl2 = null;
        target.layoverRl3 = null;
        target.layoverRl4 = null;
        target.aircraftL = null;
        target.aircraftM = null;
        target.aircraftS = null;
        target.mFlightsFilterOtherLayout = null;
        target.otherRl1 = null;
        target.otherRl2 = null;
        target.otherRl3 = null;
        target.otherIv1 = null;
        target.otherIv2 = null;
        target.otherIv3 = null;
        target.otherPriceTv1 = null;
        target.otherPriceTv2 = null;
        target.otherPriceTv3 = null;
        target.otherTv1 = null;
        target.otherTv2 = null;
        target.otherTv3 = null;
        target.mCodeshareTv = null;
        target.mDirectTv = null;
        target.mClearAllFiltersBt = null;
        target.mDepMinTv = null;
        target.mDepMaxTv = null;
        target.mArrMinTv = null;
        target.mArrMaxTv = null;
        target.mAcrossTv = null;
        target.mStopButtonView = null;
        target.mStopButtonTv = null;
        target.mStopButtonIv = null;
        target.mStopButtonLayout = null;
        target.mStopsCheckIv1 = null;
        target.mStopsPriceTv1 = null;
        target.mStopsTv1 = null;
        target.mStopsRl1 = null;
        target.mStopsCheckIv2 = null;
        target.mStopsPriceTv2 = null;
        target.mStopsTv2 = null;
        target.mStopsRl2 = null;
        target.mStopsCheckIv3 = null;
        target.mStopsPriceTv3 = null;
        target.mStopsTv3 = null;
        target.mStopsRl3 = null;
        target.mFlightsFilterStopsLl = null;

        // Listener removal follows the field nulling and uses this binder's own references. Each
        // listener captured the fragment through the constructor's final parameter, so until
        // setOnClickListener(null) runs, each of the 28 views keeps a path to the fragment. No
        // null checks are needed, because a binder exists only if its constructor finished, and
        // that sets all 28 fields.
        viewNonstopIv.setOnClickListener(null);
        viewNonstopIv = null;
        viewNoCodeshareIv.setOnClickListener(null);
        viewNoCodeshareIv = null;
        viewTimeFilterButtonLayout.setOnClickListener(null);
        viewTimeFilterButtonLayout = null;
        viewAirlineButtonLayout.setOnClickListener(null);
        viewAirlineButtonLayout = null;
        viewAirportButtonLayout.setOnClickListener(null);
        viewAirportButtonLayout = null;
        viewLayoverButtonLayout.setOnClickListener(null);
        viewLayoverButtonLayout = null;
        viewAircraftButtonLayout.setOnClickListener(null);
        viewAircraftButtonLayout = null;
        viewOthersButtonLayout.setOnClickListener(null);
        viewOthersButtonLayout = null;
        viewPriceRl.setOnClickListener(null);
        viewPriceRl = null;
        viewLayoverRl1.setOnClickListener(null);
        viewLayoverRl1 = null;
        viewLayoverRl2.setOnClickListener(null);
        viewLayoverRl2 = null;
        viewLayoverRl3.setOnClickListener(null);
        viewLayoverRl3 = null;
        viewLayoverRl4.setOnClickListener(null);
        viewLayoverRl4 = null;
        viewAircraftL.setOnClickListener(null);
        viewAircraftL = null;
        viewAircraftM.setOnClickListener(null);
        viewAircraftM = null;
        viewAircraftS.setOnClickListener(null);
        viewAircraftS = null;
        viewOtherRl1.setOnClickListener(null);
        viewOtherRl1 = null;
        viewOtherRl2.setOnClickListener(null);
        viewOtherRl2 = null;
        viewOtherRl3.setOnClickListener(null);
        viewOtherRl3 = null;
        viewCodeshareTv.setOnClickListener(null);
        viewCodeshareTv = null;
        viewDirectTv.setOnClickListener(null);
        viewDirectTv = null;
        viewClearAllFiltersBt.setOnClickListener(null);
        viewClearAllFiltersBt = null;
        viewStopButtonLayout.setOnClickListener(null);
        viewStopButtonLayout = null;
        viewStopsRl1.setOnClickListener(null);
        viewStopsRl1 = null;
        viewStopsRl2.setOnClickListener(null);
        viewStopsRl2 = null;
        viewStopsRl3.setOnClickListener(null);
        viewStopsRl3 = null;
        // Confirm and cancel are cleared last. They are the two views reachable only through this
        // binder, not through any fragment field.
        viewFilterConfirmBtn.setOnClickListener(null);
        viewFilterConfirmBtn = null;
        viewCancelBt.setOnClickListener(null);
        viewCancelBt = null;
    }
}
