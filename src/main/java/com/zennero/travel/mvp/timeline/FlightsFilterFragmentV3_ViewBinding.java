/*
 * Binds the views of a flight-filter layout to fields of FlightsFilterFragmentV3 and routes every
 * clickable view in it to that fragment's single btnClick(View) handler, following ButterKnife's
 * Unbinder contract. The constructor looks up each id under the given root view and casts it where
 * the field needs a specific type. It stores each view on the target, and for clickable views it
 * also keeps the view here and attaches a debouncing listener. unbind() reverses this: it forgets
 * the target, nulls every bound field on it, then detaches and forgets each stored click view.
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
import com.fenvotor.view.sharpview.SharpTextView;

/**
 * One instance pairs one fragment with one inflated view tree. The constructor is the only place
 * lookups happen, so a freshly inflated tree needs a new binding rather than reuse of an old one.
 */
public class FlightsFilterFragmentV3_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind(). Its being null afterwards is
     * what makes a second unbind() throw instead of repeating the work. The click listeners never
     * read this field; they capture the constructor parameter instead.
     */
    private FlightsFilterFragmentV3 target;

    /**
     * There is one slot per view that received a click listener, 25 in all. They are kept so
     * unbind() can call setOnClickListener(null) on exactly those views. The slot is needed even
     * for the depart-time layout, which has no field on the target at all.
     */
    private View nonstopIvView;
    private View noCodeshareIvView;
    private View airlineButtonLayoutView;
    private View airportButtonLayoutView;
    private View aircraftButtonLayoutView;
    private View othersButtonLayoutView;
    private View priceRlView;
    private View aircraftLRlView;
    private View aircraftMRlView;
    private View aircraftSRlView;
    private View otherRl1View;
    private View otherRl2View;
    private View otherRl3View;
    private View codeshareTvView;
    private View directTvView;
    private View clearAllFiltersBtView;
    private View cancelBtView;
    private View arrivalTimeFilterButtonLayoutView;
    private View arrivalAirportButtonLayoutView;
    private View filterConfirmBtnView;
    private View stopButtonLayoutView;
    private View stopsRl1View;
    private View stopsRl2View;
    private View stopsRl3View;
    private View departTimeFilterButtonLayoutView;

    @UiThread
    public FlightsFilterFragmentV3_ViewBinding(final FlightsFilterFragmentV3 target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts. The quoted text is used only in the
        // exception message, raised when the id is absent or the view is not a RelativeLayout.
        target.mFlightsFilterHeaderLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_header_layout, "field 'mFlightsFilterHeaderLayout'", RelativeLayout.class);
        // Plain findRequiredView returns an uncast View, so any view class at this id satisfies
        // the divider fields; only its presence is checked.
        target.mDividerF1 = Utils.findRequiredView(source, R.id.divider_f1, "field 'mDividerF1'");
        target.mInnerDivider = Utils.findRequiredView(source, R.id.inner_divider, "field 'mInnerDivider'");
        // view is a scratch slot reused for each clickable view. The view is found once, cast into
        // the target field, kept uncast in this binding, then given its listener.
        View view;
        // For clickable views, lookup and cast are split so that one View instance both fills the
        // target field and receives the listener. The description names both the field and the
        // method, so a failure message points at either use.
        view = Utils.findRequiredView(source, R.id.nonstop_iv, "field 'mNonstopIv' and method 'btnClick'");
        target.mNonstopIv = Utils.castView(view, R.id.nonstop_iv, "field 'mNonstopIv'", ImageView.class);
        // Stored before the listener is attached, so unbind() later clears the listener on this
        // exact view.
        nonstopIvView = view;
        // DebouncingOnClickListener forwards to doClick but drops a click that arrives before its
        // reset, which it posts to the main thread, has run. The flag behind this is static and
        // shared by all such listeners, so a click here also swallows a near-simultaneous click on
        // any other bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The target is the captured constructor argument. Every clickable view in this
                // binding lands in this same btnClick, which receives the clicked view itself and
                // so must tell the sources apart.
                target.btnClick(v);
            }
        });
        // Same find, cast, store and listen steps as above. The ImageView cast fails construction
        // if the layout puts another view class at this id.
        view = Utils.findRequiredView(source, R.id.no_codeshare_iv, "field 'mNoCodeshareIv' and method 'btnClick'");
        target.mNoCodeshareIv = Utils.castView(view, R.id.no_codeshare_iv, "field 'mNoCodeshareIv'", ImageView.class);
        noCodeshareIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Containers and dividers get no listener and no slot here. unbind() releases them only by
        // nulling the target field.
        target.mFilterRl = Utils.findRequiredViewAsType(source, R.id.filter_rl, "field 'mFilterRl'", RelativeLayout.class);
        target.mDividerF2 = Utils.findRequiredView(source, R.id.divider_f2, "field 'mDividerF2'");
        // The stops tab's background view and icon are bound as plain View, while its label is
        // cast to TextView. The ids carry a depart_ prefix that these field names leave out.
        target.mStopsButtonView = Utils.findRequiredView(source, R.id.depart_stops_button_view, "field 'mStopsButtonView'");
        target.mStopsButtonTv = Utils.findRequiredViewAsType(source, R.id.depart_stops_button_tv, "field 'mStopsButtonTv'", TextView.class);
        target.mStopsButtonIv = Utils.findRequiredView(source, R.id.depart_stops_button_iv, "field 'mStopsButtonIv'");
        target.mAirlineButtonView = Utils.findRequiredView(source, R.id.airline_button_view, "field 'mAirlineButtonView'");
        target.mAirlineButtonTv = Utils.findRequiredViewAsType(source, R.id.airline_button_tv, "field 'mAirlineButtonTv'", TextView.class);
        target.mAirlineButtonIv = Utils.findRequiredView(source, R.id.airline_button_iv, "field 'mAirlineButtonIv'");
        // The airline tab's whole RelativeLayout is the click target, so btnClick receives this
        // layout as v, not the label or icon bound just above.
        view = Utils.findRequiredView(source, R.id.airline_button_layout, "field 'mAirlineButtonLayout' and method 'btnClick'");
        target.mAirlineButtonLayout = Utils.castView(view, R.id.airline_button_layout, "field 'mAirlineButtonLayout'", RelativeLayout.class);
        airlineButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Field names switch between plural and singular (mAirportsButtonView, mAirportButtonTv)
        // while the ids keep a depart_ prefix. The target's field declarations must match these
        // names exactly or this class will not compile.
        target.mAirportsButtonView = Utils.findRequiredView(source, R.id.depart_airports_button_view, "field 'mAirportsButtonView'");
        target.mAirportButtonTv = Utils.findRequiredViewAsType(source, R.id.depart_airport_button_tv, "field 'mAirportButtonTv'", TextView.class);
        target.mAirportButtonIv = Utils.findRequiredView(source, R.id.depart_airport_button_iv, "field 'mAirportButtonIv'");
        view = Utils.findRequiredView(source, R.id.depart_airport_button_layout, "field 'mAirportButtonLayout' and method 'btnClick'");
        target.mAirportButtonLayout = Utils.castView(view, R.id.depart_airport_button_layout, "field 'mAirportButtonLayout'", RelativeLayout.class);
        airportButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The aircraft tab binds its view, label and icon first, then its clickable layout,
        // mirroring the airline and airport tabs.
        target.mAircraftButtonView = Utils.findRequiredView(source, R.id.aircraft_button_view, "field 'mAircraftButtonView'");
        target.mAircraftButtonTv = Utils.findRequiredViewAsType(source, R.id.aircraft_button_tv, "field 'mAircraftButtonTv'", TextView.class);
        target.mAircraftButtonIv = Utils.findRequiredView(source, R.id.aircraft_button_iv, "field 'mAircraftButtonIv'");
        view = Utils.findRequiredView(source, R.id.aircraft_button_layout, "field 'mAircraftButtonLayout' and method 'btnClick'");
        target.mAircraftButtonLayout = Utils.castView(view, R.id.aircraft_button_layout, "field 'mAircraftButtonLayout'", RelativeLayout.class);
        aircraftButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The others tab follows the same four-view scheme; only its layout, not the label or
        // icon, is clickable.
        target.mOthersButtonView = Utils.findRequiredView(source, R.id.others_button_view, "field 'mOthersButtonView'");
        target.mOthersButtonTv = Utils.findRequiredViewAsType(source, R.id.others_button_tv, "field 'mOthersButtonTv'", TextView.class);
        target.mOthersButtonIv = Utils.findRequiredView(source, R.id.others_button_iv, "field 'mOthersButtonIv'");
        view = Utils.findRequiredView(source, R.id.others_button_layout, "field 'mOthersButtonLayout' and method 'btnClick'");
        target.mOthersButtonLayout = Utils.castView(view, R.id.others_button_layout, "field 'mOthersButtonLayout'", RelativeLayout.class);
        othersButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // From here the binding fills the content panels. Their classes are enforced by cast, so
        // changing a container's class in the layout means changing the fragment's field type too.
        target.mFlightsFilterLeftLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_left_layout, "field 'mFlightsFilterLeftLayout'", LinearLayout.class);
        target.mLabelAnyTv = Utils.findRequiredViewAsType(source, R.id.label_any_tv, "field 'mLabelAnyTv'", TextView.class);
        target.mPriceIv = Utils.findRequiredViewAsType(source, R.id.price_iv, "field 'mPriceIv'", ImageView.class);
        target.mPriceAnyTv = Utils.findRequiredViewAsType(source, R.id.price_any_tv, "field 'mPriceAnyTv'", TextView.class);
        // The price row is a clickable RelativeLayout, while the icon and texts inside it are
        // bound without listeners.
        view = Utils.findRequiredView(source, R.id.price_rl, "field 'mPriceRl' and method 'btnClick'");
        target.mPriceRl = Utils.castView(view, R.id.price_rl, "field 'mPriceRl'", RelativeLayout.class);
        priceRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Both RangeSeekBar fields use the app's own view class. The cast succeeds only if the
        // layout inflates that class, or a subclass, at these ids.
        target.mDepartSeekBar = Utils.findRequiredViewAsType(source, R.id.depart_seekBar, "field 'mDepartSeekBar'", RangeSeekBar.class);
        target.mArrivalSeekBar = Utils.findRequiredViewAsType(source, R.id.arrival_seekBar, "field 'mArrivalSeekBar'", RangeSeekBar.class);
        target.mFlightsFilterTimeLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_time_layout, "field 'mFlightsFilterTimeLayout'", LinearLayout.class);
        // The RecyclerViews are only looked up here; this binding sets no adapter or layout
        // manager on them.
        target.mAirlineRecyclerView = Utils.findRequiredViewAsType(source, R.id.airline_recycler_view, "field 'mAirlineRecyclerView'", RecyclerView.class);
        target.mFlightsFilterAirlineLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_airline_layout, "field 'mFlightsFilterAirlineLayout'", RelativeLayout.class);
        target.mAirportsRecyclerView = Utils.findRequiredViewAsType(source, R.id.airports_recycler_view, "field 'mAirportsRecyclerView'", RecyclerView.class);
        target.mFlightsFilterAirportLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_airport_layout, "field 'mFlightsFilterAirportLayout'", RelativeLayout.class);
        target.mFlightsFilterContentLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_content_layout, "field 'mFlightsFilterContentLayout'", RelativeLayout.class);
        target.mFlightsFilterLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_layout, "field 'mFlightsFilterLayout'", RelativeLayout.class);
        target.mFlightsFilterAircraftLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_aircraft_layout, "field 'mFlightsFilterAircraftLayout'", LinearLayout.class);
        // Three aircraft rows share one scheme: an ImageView, a price TextView and a label
        // TextView per row. Each id's l, m or s letter is carried into the field names.
        target.aircraftLiv = Utils.findRequiredViewAsType(source, R.id.aircraft_l_iv, "field 'aircraftLiv'", ImageView.class);
        target.aircraftLPriceTv = Utils.findRequiredViewAsType(source, R.id.aircraft_l_price_tv, "field 'aircraftLPriceTv'", TextView.class);
        target.aircraftLTv = Utils.findRequiredViewAsType(source, R.id.aircraft_l_tv, "field 'aircraftLTv'", TextView.class);
        target.aircraftMiv = Utils.findRequiredViewAsType(source, R.id.aircraft_m_iv, "field 'aircraftMiv'", ImageView.class);
        target.aircraftMPriceTv = Utils.findRequiredViewAsType(source, R.id.aircraft_m_price_tv, "field 'aircraftMPriceTv'", TextView.class);
        target.aircraftMTv = Utils.findRequiredViewAsType(source, R.id.aircraft_m_tv, "field 'aircraftMTv'", TextView.class);
        target.aircraftSiv = Utils.findRequiredViewAsType(source, R.id.aircraft_s_iv, "field 'aircraftSiv'", ImageView.class);
        target.aircraftSPriceTv = Utils.findRequiredViewAsType(source, R.id.aircraft_s_price_tv, "field 'aircraftSPriceTv'", TextView.class);
        target.aircraftSTv = Utils.findRequiredViewAsType(source, R.id.aircraft_s_tv, "field 'aircraftSTv'", TextView.class);
        // Field aircraftL is bound to id aircraft_l_rl. The row layout is the click target, and
        // its three child views bound above get no listener.
        view = Utils.findRequiredView(source, R.id.aircraft_l_rl, "field 'aircraftL' and method 'btnClick'");
        target.aircraftL = Utils.castView(view, R.id.aircraft_l_rl, "field 'aircraftL'", RelativeLayout.class);
        aircraftLRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The same pattern applies to the middle row; its click also arrives in btnClick with the
        // row layout as v.
        view = Utils.findRequiredView(source, R.id.aircraft_m_rl, "field 'aircraftM' and method 'btnClick'");
        target.aircraftM = Utils.castView(view, R.id.aircraft_m_rl, "field 'aircraftM'", RelativeLayout.class);
        aircraftMRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The last of the three aircraft rows; its slot aircraftSRlView is the one unbind()
        // detaches for it.
        view = Utils.findRequiredView(source, R.id.aircraft_s_rl, "field 'aircraftS' and method 'btnClick'");
        target.aircraftS = Utils.castView(view, R.id.aircraft_s_rl, "field 'aircraftS'", RelativeLayout.class);
        aircraftSRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Container for the three other rows, which are bound next with their own click slots.
        target.mFlightsFilterOtherLayout = Utils.findRequiredViewAsType(source, R.id.flights_filter_other_layout, "field 'mFlightsFilterOtherLayout'", LinearLayout.class);
        // Each of the three other rows is a clickable RelativeLayout. The check, price and label
        // inside it are bound afterwards; lookup order does not affect the result because every
        // lookup is independent.
        view = Utils.findRequiredView(source, R.id.other_rl1, "field 'otherRl1' and method 'btnClick'");
        target.otherRl1 = Utils.castView(view, R.id.other_rl1, "field 'otherRl1'", RelativeLayout.class);
        otherRl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Second other row: same steps, stored in otherRl2View for unbind().
        view = Utils.findRequiredView(source, R.id.other_rl2, "field 'otherRl2' and method 'btnClick'");
        target.otherRl2 = Utils.castView(view, R.id.other_rl2, "field 'otherRl2'", RelativeLayout.class);
        otherRl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Third other row: same steps, stored in otherRl3View for unbind().
        view = Utils.findRequiredView(source, R.id.other_rl3, "field 'otherRl3' and method 'btnClick'");
        target.otherRl3 = Utils.castView(view, R.id.other_rl3, "field 'otherRl3'", RelativeLayout.class);
        otherRl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The check icons are cast to ImageView and the price and label views to TextView, all
        // without listeners, so clicks on them are not bound to btnClick here.
        target.otherIv1 = Utils.findRequiredViewAsType(source, R.id.other_check_iv1, "field 'otherIv1'", ImageView.class);
        target.otherIv2 = Utils.findRequiredViewAsType(source, R.id.other_check_iv2, "field 'otherIv2'", ImageView.class);
        target.otherIv3 = Utils.findRequiredViewAsType(source, R.id.other_check_iv3, "field 'otherIv3'", ImageView.class);
        target.otherPriceTv1 = Utils.findRequiredViewAsType(source, R.id.other_price_tv1, "field 'otherPriceTv1'", TextView.class);
        target.otherPriceTv2 = Utils.findRequiredViewAsType(source, R.id.other_price_tv2, "field 'otherPriceTv2'", TextView.class);
        target.otherPriceTv3 = Utils.findRequiredViewAsType(source, R.id.other_price_tv3, "field 'otherPriceTv3'", TextView.class);
        target.otherTv1 = Utils.findRequiredViewAsType(source, R.id.other_tv1, "field 'otherTv1'", TextView.class);
        target.otherTv2 = Utils.findRequiredViewAsType(source, R.id.other_tv2, "field 'otherTv2'", TextView.class);
        target.otherTv3 = Utils.findRequiredViewAsType(source, R.id.other_tv3, "field 'otherTv3'", TextView.class);
        // The codeshare and direct toggles here are TextViews, while the nonstop and no-codeshare
        // toggles bound earlier are ImageViews. All four still call the same btnClick. The id
        // top_codeshre is used as it stands.
        view = Utils.findRequiredView(source, R.id.top_codeshre, "field 'mCodeshareTv' and method 'btnClick'");
        target.mCodeshareTv = Utils.castView(view, R.id.top_codeshre, "field 'mCodeshareTv'", TextView.class);
        codeshareTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The direct toggle gets its own slot, directTvView, so its listener can be cleared
        // independently.
        view = Utils.findRequiredView(source, R.id.top_direct, "field 'mDirectTv' and method 'btnClick'");
        target.mDirectTv = Utils.castView(view, R.id.top_direct, "field 'mDirectTv'", TextView.class);
        directTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Clear-all, cancel, confirm and every tab layout share btnClick, so the effect of each is
        // decided there from the clicked view.
        view = Utils.findRequiredView(source, R.id.clear_all_filters_bt, "field 'mClearAllFiltersBt' and method 'btnClick'");
        target.mClearAllFiltersBt = Utils.castView(view, R.id.clear_all_filters_bt, "field 'mClearAllFiltersBt'", TextView.class);
        clearAllFiltersBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // First time block: min and max TextViews for the departure and arrival ranges, plus a
        // cross-day TextView. The fields ending in 2 further down repeat this set for a second
        // block.
        target.mDepMinTv = Utils.findRequiredViewAsType(source, R.id.dep_min_tv, "field 'mDepMinTv'", TextView.class);
        target.mDepMaxTv = Utils.findRequiredViewAsType(source, R.id.dep_max_tv, "field 'mDepMaxTv'", TextView.class);
        target.mArrMinTv = Utils.findRequiredViewAsType(source, R.id.arr_min_tv, "field 'mArrMinTv'", TextView.class);
        target.mArrMaxTv = Utils.findRequiredViewAsType(source, R.id.arr_max_tv, "field 'mArrMaxTv'", TextView.class);
        target.mAcrossTv = Utils.findRequiredViewAsType(source, R.id.arr_crossday_tv, "field 'mAcrossTv'", TextView.class);
        // Cancel is cast to ImageView, unlike the clear-all TextView just above, although both
        // share the handler.
        view = Utils.findRequiredView(source, R.id.cancel_bt, "field 'mCancelBt' and method 'btnClick'");
        target.mCancelBt = Utils.castView(view, R.id.cancel_bt, "field 'mCancelBt'", ImageView.class);
        cancelBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Arrival stops tab: the icon field is named mStopsButtonIv2 although its id is
        // arrival_stops_button_iv, so a search by the arrival prefix will not find the field.
        target.mArrivalStopsButtonView = Utils.findRequiredView(source, R.id.arrival_stops_button_view, "field 'mArrivalStopsButtonView'");
        target.mArrivalStopsButtonTv = Utils.findRequiredViewAsType(source, R.id.arrival_stops_button_tv, "field 'mArrivalStopsButtonTv'", TextView.class);
        target.mStopsButtonIv2 = Utils.findRequiredView(source, R.id.arrival_stops_button_iv, "field 'mStopsButtonIv2'");
        // The arrival time filter's clickable layout is a RelativeLayout field with a matching
        // slot, unlike the depart-time layout bound at the end, which gets only a slot.
        view = Utils.findRequiredView(source, R.id.arrival_time_filter_button_layout, "field 'mArrivalTimeFilterButtonLayout' and method 'btnClick'");
        target.mArrivalTimeFilterButtonLayout = Utils.castView(view, R.id.arrival_time_filter_button_layout, "field 'mArrivalTimeFilterButtonLayout'", RelativeLayout.class);
        arrivalTimeFilterButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Arrival airport tab: background view and icon as plain View, label as TextView, then the
        // clickable layout.
        target.mArrivalAirportsButtonView = Utils.findRequiredView(source, R.id.arrival_airports_button_view, "field 'mArrivalAirportsButtonView'");
        target.mArrivalAirportButtonTv = Utils.findRequiredViewAsType(source, R.id.arrival_airport_button_tv, "field 'mArrivalAirportButtonTv'", TextView.class);
        target.mArrivalAirportButtonIv = Utils.findRequiredView(source, R.id.arrival_airport_button_iv, "field 'mArrivalAirportButtonIv'");
        view = Utils.findRequiredView(source, R.id.arrival_airport_button_layout, "field 'mArrivalAirportButtonLayout' and method 'btnClick'");
        target.mArrivalAirportButtonLayout = Utils.castView(view, R.id.arrival_airport_button_layout, "field 'mArrivalAirportButtonLayout'", RelativeLayout.class);
        arrivalAirportButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // The second time block mirrors the first: a seek bar, its min and max texts, and one
        // cross-day text, all without listeners.
        target.mDepartSeekBar2 = Utils.findRequiredViewAsType(source, R.id.depart_seekBar2, "field 'mDepartSeekBar2'", RangeSeekBar.class);
        target.mDepMinTv2 = Utils.findRequiredViewAsType(source, R.id.dep_min_tv2, "field 'mDepMinTv2'", TextView.class);
        target.mDepMaxTv2 = Utils.findRequiredViewAsType(source, R.id.dep_max_tv2, "field 'mDepMaxTv2'", TextView.class);
        target.mArrivalSeekBar2 = Utils.findRequiredViewAsType(source, R.id.arrival_seekBar2, "field 'mArrivalSeekBar2'", RangeSeekBar.class);
        target.mArrMinTv2 = Utils.findRequiredViewAsType(source, R.id.arr_min_tv2, "field 'mArrMinTv2'", TextView.class);
        target.mArrMaxTv2 = Utils.findRequiredViewAsType(source, R.id.arr_max_tv2, "field 'mArrMaxTv2'", TextView.class);
        target.mAcrossTv2 = Utils.findRequiredViewAsType(source, R.id.arr_crossday_tv2, "field 'mAcrossTv2'", TextView.class);
        target.mFlightsFilterTimeLayout2 = Utils.findRequiredViewAsType(source, R.id.flights_filter_time_layout2, "field 'mFlightsFilterTimeLayout2'", LinearLayout.class);
        // A second airports list and its container, separate from the first pair bound earlier.
        target.mAirportsRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.airports_recycler_view2, "field 'mAirportsRecyclerView2'", RecyclerView.class);
        target.mFlightsFilterAirportLayout2 = Utils.findRequiredViewAsType(source, R.id.flights_filter_airport_layout2, "field 'mFlightsFilterAirportLayout2'", RelativeLayout.class);
        // Cast to SharpTextView from an external view library. If the layout inflates another
        // class here, construction fails with an IllegalStateException naming mFilterConfirmBtn.
        view = Utils.findRequiredView(source, R.id.filter_confirm_btn, "field 'mFilterConfirmBtn' and method 'btnClick'");
        target.mFilterConfirmBtn = Utils.castView(view, R.id.filter_confirm_btn, "field 'mFilterConfirmBtn'", SharpTextView.class);
        filterConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // A separate stop tab (singular ids stop_button_*), distinct from the depart_stops and
        // arrival_stops tabs bound earlier.
        target.mStopButtonView = Utils.findRequiredView(source, R.id.stop_button_view, "field 'mStopButtonView'");
        target.mStopButtonTv = Utils.findRequiredViewAsType(source, R.id.stop_button_tv, "field 'mStopButtonTv'", TextView.class);
        target.mStopButtonIv = Utils.findRequiredView(source, R.id.stop_button_iv, "field 'mStopButtonIv'");
        view = Utils.findRequiredView(source, R.id.stop_button_layout, "field 'mStopButtonLayout' and method 'btnClick'");
        target.mStopButtonLayout = Utils.castView(view, R.id.stop_button_layout, "field 'mStopButtonLayout'", RelativeLayout.class);
        stopButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Stops rows 1 to 3 each bind a check ImageView, a price TextView and a label TextView,
        // then the clickable row layout.
        target.mStopsCheckIv1 = Utils.findRequiredViewAsType(source, R.id.stops_check_iv1, "field 'mStopsCheckIv1'", ImageView.class);
        target.mStopsPriceTv1 = Utils.findRequiredViewAsType(source, R.id.stops_price_tv1, "field 'mStopsPriceTv1'", TextView.class);
        target.mStopsTv1 = Utils.findRequiredViewAsType(source, R.id.stops_tv1, "field 'mStopsTv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.stops_rl1, "field 'mStopsRl1' and method 'btnClick'");
        target.mStopsRl1 = Utils.castView(view, R.id.stops_rl1, "field 'mStopsRl1'", RelativeLayout.class);
        stopsRl1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.mStopsCheckIv2 = Utils.findRequiredViewAsType(source, R.id.stops_check_iv2, "field 'mStopsCheckIv2'", ImageView.class);
        target.mStopsPriceTv2 = Utils.findRequiredViewAsType(source, R.id.stops_price_tv2, "field 'mStopsPriceTv2'", TextView.class);
        target.mStopsTv2 = Utils.findRequiredViewAsType(source, R.id.stops_tv2, "field 'mStopsTv2'", TextView.class);
        // Second stops row: same steps, stored in stopsRl2View.
        view = Utils.findRequiredView(source, R.id.stops_rl2, "field 'mStopsRl2' and method 'btnClick'");
        target.mStopsRl2 = Utils.castView(view, R.id.stops_rl2, "field 'mStopsRl2'", RelativeLayout.class);
        stopsRl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.mStopsCheckIv3 = Utils.findRequiredViewAsType(source, R.id.stops_check_iv3, "field 'mStopsCheckIv3'", ImageView.class);
        target.mStopsPriceTv3 = Utils.findRequiredViewAsType(source, R.id.stops_price_tv3, "field 'mStopsPriceTv3'", TextView.class);
        target.mStopsTv3 = Utils.findRequiredViewAsType(source, R.id.stops_tv3, "field 'mStopsTv3'", TextView.class);
        // Third stops row: same steps, stored in stopsRl3View.
        view = Utils.findRequiredView(source, R.id.stops_rl3, "field 'mStopsRl3' and method 'btnClick'");
        target.mStopsRl3 = Utils.castView(view, R.id.stops_rl3, "field 'mStopsRl3'", RelativeLayout.class);
        stopsRl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        // Field mFlightsFilterStopsLl is bound to id flights_filter_stops_layout and cast to
        // LinearLayout.
        target.mFlightsFilterStopsLl = Utils.findRequiredViewAsType(source, R.id.flights_filter_stops_layout, "field 'mFlightsFilterStopsLl'", LinearLayout.class);
        // This layout gets only the listener; the description names no field. The view is
        // therefore held solely in departTimeFilterButtonLayoutView, for unbind().
        view = Utils.findRequiredView(source, R.id.depart_time_filter_button_layout, "method 'btnClick'");
        departTimeFilterButtonLayoutView = view;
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
        FlightsFilterFragmentV3 target = this.target;
        // On a second call target is already null, so this throws before anything else runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field work, so every later call fails the guard above.
        this.target = null;

        // Nulling these drops the fragment's references to views of the old tree, so the fragment
        // can outlive that tree without holding it. Each target field the constructor assigned is
        // set to null here.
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
        target.mAirlineButtonView = null;
        target.mAirlineButtonTv = null;
        target.mAirlineButtonIv = null;
        target.mAirlineButtonLayout = null;
        target.mAirportsButtonView = null;
        target.mAirportButtonTv = null;
        target.mAirportButtonIv = null;
        target.mAirportButtonLayout = null;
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
        target.mFlightsFilterLayout = null;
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
        target.mCancelBt = null;
        target.mArrivalStopsButtonView = null;
        target.mArrivalStopsButtonTv = null;
        target.mStopsButtonIv2 = null;
        target.mArrivalTimeFilterButtonLayout = null;
        target.mArrivalAirportsButtonView = null;
        target.mArrivalAirportButtonTv = null;
        target.mArrivalAirportButtonIv = null;
        target.mArrivalAirportButtonLayout = null;
        target.mDepartSeekBar2 = null;
        target.mDepMinTv2 = null;
        target.mDepMaxTv2 = null;
        target.mArrivalSeekBar2 = null;
        target.mArrMinTv2 = null;
        target.mArrMaxTv2 = null;
        target.mAcrossTv2 = null;
        target.mFlightsFilterTimeLayout2 = null;
        target.mAirportsRecyclerView2 = null;
        target.mFlightsFilterAirportLayout2 = null;
        target.mFilterConfirmBtn = null;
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

        // Each anonymous listener holds the constructor's target parameter, not this.target, so a
        // view keeps referencing the fragment until its listener is cleared. All 25 slots are
        // non-null at this point, because a binding exists only if the constructor finished.
        nonstopIvView.setOnClickListener(null);
        nonstopIvView = null;
        noCodeshareIvView.setOnClickListener(null);
        noCodeshareIvView = null;
        airlineButtonLayoutView.setOnClickListener(null);
        airlineButtonLayoutView = null;
        airportButtonLayoutView.setOnClickListener(null);
        airportButtonLayoutView = null;
        aircraftButtonLayoutView.setOnClickListener(null);
        aircraftButtonLayoutView = null;
        othersButtonLayoutView.setOnClickListener(null);
        othersButtonLayoutView = null;
        priceRlView.setOnClickListener(null);
        priceRlView = null;
        aircraftLRlView.setOnClickListener(null);
        aircraftLRlView = null;
        aircraftMRlView.setOnClickListener(null);
        aircraftMRlView = null;
        aircraftSRlView.setOnClickListener(null);
        aircraftSRlView = null;
        otherRl1View.setOnClickListener(null);
        otherRl1View = null;
        otherRl2View.setOnClickListener(null);
        otherRl2View = null;
        otherRl3View.setOnClickListener(null);
        otherRl3View = null;
        codeshareTvView.setOnClickListener(null);
        codeshareTvView = null;
        directTvView.setOnClickListener(null);
        directTvView = null;
        clearAllFiltersBtView.setOnClickListener(null);
        clearAllFiltersBtView = null;
        cancelBtView.setOnClickListener(null);
        cancelBtView = null;
        arrivalTimeFilterButtonLayoutView.setOnClickListener(null);
        arrivalTimeFilterButtonLayoutView = null;
        arrivalAirportButtonLayoutView.setOnClickListener(null);
        arrivalAirportButtonLayoutView = null;
        filterConfirmBtnView.setOnClickListener(null);
        filterConfirmBtnView = null;
        stopButtonLayoutView.setOnClickListener(null);
        stopButtonLayoutView = null;
        stopsRl1View.setOnClickListener(null);
        stopsRl1View = null;
        stopsRl2View.setOnClickListener(null);
        stopsRl2View = null;
        stopsRl3View.setOnClickListener(null);
        stopsRl3View = null;
        // The depart-time layout is cleared last, matching its place at the end of the
        // constructor. It had no target field to null above.
        departTimeFilterButtonLayoutView.setOnClickListener(null);
        departTimeFilterButtonLayoutView = null;
    }
}
