/*
 * Bottom-sheet filter panel for a flight list. It reads a FlightsFilter and a
 * PackagedPollingResponse from its arguments, works on a clone of the filter, and offers eight
 * tabs chosen through selectedFilterType: outbound times, inbound times, airlines, stops,
 * departure transfer airports, return transfer airports, aircraft sizes and others. Picks are held
 * in fields and in three adapters. refreshFilterState turns them into per-tab "no restriction"
 * flags in filterStates and then calls updateButtonStates, which redraws the tabs and the "any"
 * price row. A PollingEvent can reset the ranges while the panel is open. Confirm runs
 * applyFilter, which writes everything back into the filter and posts a FlightsFilterEvent on
 * EventBus.
 */
package com.zennero.travel.mvp.timeline;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.FlightsFilterEvent;
import com.zennero.travel.event.PollingEvent;
import com.zennero.travel.model.AirLine;
import com.zennero.travel.model.Airport;
import com.zennero.travel.model.Airports;
import com.zennero.travel.model.FlightsFilter;
import com.zennero.travel.model.PlaneSizes;
import com.zennero.travel.model.response.PackagedPollingResponse;
import com.zennero.travel.ui.adapter.AirLineAdapter;
import com.zennero.travel.ui.adapter.AirportAdapter;
import com.zennero.travel.ui.fragment.BottomSlideFragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.view.RangeSeekBar;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Flight List Filter Fragment
 *
 */

public class FlightsFilterFragmentV3 extends BottomSlideFragment implements AirLineAdapter.OnSelectionChangedListener,
        AirportAdapter.AirportSelectListener {
    /**
     * Log tag used only by the two departure seek-bar listeners.
     */
    private static final String TAG = "FlightsFilterFragmentV3";

    /**
     * Argument keys read in createContentView. The creator must supply a boolean, a Parcelable
     * FlightsFilter and a Parcelable PackagedPollingResponse under these keys, because setup reads
     * filter and packageResponse without further checks.
     */
    private static final String IS_DEPARTURE = "IS_DEPARTURE";
    private static final String FILTER = "FILTER";
    private static final String FLIGHT_PACKAGE = "FLIGHT_PACKAGE";

    /**
     * Bounds of the return seek bars. They are parsed with the "yyyy-MM-dd HH:mm" pattern from the
     * response's inbound time info, in setupReturnSeekBars and again in onFlightsUpdateEvent when
     * the inbound bounds change.
     */
    private Date inboundDepEarliestDate;
    private Date inboundDepLatestDate;
    private Date inboundArrEarliestDate;
    private Date inboundArrLatestDate;
    /**
     * Current return-leg selections in epoch milliseconds. Seek-bar listeners and
     * setupReturnSeekBars write them, crossDayCount reads them for the "+N" badge, and applyFilter
     * copies them into the filter's depMinTime2, depMaxTime2, arrMinTime2 and arrMaxTime2.
     */
    private Long inboundDepMinTime;
    private Long inboundDepMaxTime;
    private Long inboundArrMinTime;
    private Long inboundArrMaxTime;

    /**
     * Clone of the argument filter. applyFilter writes into it and postFilterChanged posts it;
     * clear-all and the "any" row zero its time fields so that the seek-bar setup falls back to
     * full ranges.
     */
    FlightsFilter filter;

    /**
     * Large, medium and small aircraft rows: container, price, label and switch icon.
     * updateAircraftItem sets each container's clickability from whether that size has a fare, and
     * select-all on tab 7 reads that flag.
     */
    @BindView(R.id.aircraft_l_rl)
    RelativeLayout aircraftL;
    @BindView(R.id.aircraft_l_price_tv)
    TextView aircraftLPriceTv;
    @BindView(R.id.aircraft_l_tv)
    TextView aircraftLTv;
    @BindView(R.id.aircraft_l_iv)
    ImageView aircraftLiv;
    @BindView(R.id.aircraft_m_rl)
    RelativeLayout aircraftM;
    @BindView(R.id.aircraft_m_price_tv)
    TextView aircraftMPriceTv;
    @BindView(R.id.aircraft_m_tv)
    TextView aircraftMTv;
    @BindView(R.id.aircraft_m_iv)
    ImageView aircraftMiv;
    @BindView(R.id.aircraft_s_rl)
    RelativeLayout aircraftS;
    @BindView(R.id.aircraft_s_price_tv)
    TextView aircraftSPriceTv;
    @BindView(R.id.aircraft_s_tv)
    TextView aircraftSTv;
    @BindView(R.id.aircraft_s_iv)
    ImageView aircraftSiv;

    /**
     * Adapters built in setupAirlines, setupDepartAirports and setupReturnAirports.
     * updateButtonStates and refreshFilterState call all three, so all must exist before the first
     * refresh.
     */
    private AirLineAdapter airLineAdapter;
    private AirportAdapter departAirportAdapter;
    private AirportAdapter returnAirportAdapter;
    /**
     * Latest polling response. It is replaced on every PollingEvent, and nearly every update
     * method reads its prices, symbol, stop info, plane sizes and time bounds.
     */
    private PackagedPollingResponse packageResponse;

    /**
     * "+N" day-crossing badges for the outbound and return arrival bars. They are hidden when the
     * computed count is not positive.
     */
    @BindView(R.id.arr_crossday_tv)
    TextView mAcrossTv;
    @BindView(R.id.arr_crossday_tv2)
    TextView mAcrossTv2;
    /**
     * Each tab has a layout, a label, an underline view and a dot view. updateButtonStates resets
     * them all to a plain 13sp style and then emphasises the tab in selectedFilterType.
     */
    @BindView(R.id.aircraft_button_iv)
    View mAircraftButtonIv;
    @BindView(R.id.aircraft_button_layout)
    RelativeLayout mAircraftButtonLayout;
    @BindView(R.id.aircraft_button_tv)
    TextView mAircraftButtonTv;
    @BindView(R.id.aircraft_button_view)
    View mAircraftButtonView;
    @BindView(R.id.airline_button_iv)
    View mAirlineButtonIv;
    @BindView(R.id.airline_button_layout)
    RelativeLayout mAirlineButtonLayout;
    @BindView(R.id.airline_button_tv)
    TextView mAirlineButtonTv;
    @BindView(R.id.airline_button_view)
    View mAirlineButtonView;
    @BindView(R.id.airline_recycler_view)
    RecyclerView mAirlineRecyclerView;
    @BindView(R.id.depart_airport_button_iv)
    View mAirportButtonIv;
    @BindView(R.id.depart_airport_button_layout)
    RelativeLayout mAirportButtonLayout;
    @BindView(R.id.depart_airport_button_tv)
    TextView mAirportButtonTv;
    @BindView(R.id.depart_airports_button_view)
    View mAirportsButtonView;
    @BindView(R.id.airports_recycler_view)
    RecyclerView mAirportsRecyclerView;
    @BindView(R.id.airports_recycler_view2)
    RecyclerView mAirportsRecyclerView2;
    @BindView(R.id.arr_max_tv)
    TextView mArrMaxTv;
    @BindView(R.id.arr_max_tv2)
    TextView mArrMaxTv2;
    @BindView(R.id.arr_min_tv)
    TextView mArrMinTv;
    @BindView(R.id.arr_min_tv2)
    TextView mArrMinTv2;
    @BindView(R.id.arrival_airport_button_iv)
    View mArrivalAirportButtonIv;
    @BindView(R.id.arrival_airport_button_layout)
    RelativeLayout mArrivalAirportButtonLayout;
    @BindView(R.id.arrival_airport_button_tv)
    TextView mArrivalAirportButtonTv;
    @BindView(R.id.arrival_airports_button_view)
    View mArrivalAirportsButtonView;
    /**
     * Arrival-time range seek bars. The first belongs to the outbound leg and the "2" variant to
     * the return leg; tab 1 shows the first pair and tab 2 the second.
     */
    @BindView(R.id.arrival_seekBar)
    RangeSeekBar mArrivalSeekBar;
    @BindView(R.id.arrival_seekBar2)
    RangeSeekBar mArrivalSeekBar2;
    @BindView(R.id.arrival_stops_button_tv)
    TextView mArrivalStopsButtonTv;
    @BindView(R.id.arrival_stops_button_view)
    View mArrivalStopsButtonView;
    @BindView(R.id.arrival_time_filter_button_layout)
    RelativeLayout mArrivalTimeFilterButtonLayout;
    @BindView(R.id.cancel_bt)
    ImageView mCancelBt;
    /**
     * Clear-all button. refreshFilterState makes it clickable only while some filter differs from
     * its default.
     */
    @BindView(R.id.clear_all_filters_bt)
    TextView mClearAllFiltersBt;
    @BindView(R.id.top_codeshre)
    TextView mCodeshareTv;
    @BindView(R.id.dep_max_tv)
    TextView mDepMaxTv;
    @BindView(R.id.dep_max_tv2)
    TextView mDepMaxTv2;
    @BindView(R.id.dep_min_tv)
    TextView mDepMinTv;
    @BindView(R.id.dep_min_tv2)
    TextView mDepMinTv2;
    @BindView(R.id.depart_seekBar)
    RangeSeekBar mDepartSeekBar;
    @BindView(R.id.depart_seekBar2)
    RangeSeekBar mDepartSeekBar2;
    @BindView(R.id.top_direct)
    TextView mDirectTv;
    @BindView(R.id.divider_f1)
    View mDividerF1;
    @BindView(R.id.divider_f2)
    View mDividerF2;
    /**
     * Confirm button. It applies the filter, posts it, and closes the sheet.
     */
    @BindView(R.id.filter_confirm_btn)
    SharpTextView mFilterConfirmBtn;
    @BindView(R.id.filter_rl)
    RelativeLayout mFilterRl;
    @BindView(R.id.flights_filter_aircraft_layout)
    LinearLayout mFlightsFilterAircraftLayout;
    @BindView(R.id.flights_filter_airline_layout)
    RelativeLayout mFlightsFilterAirlineLayout;
    @BindView(R.id.flights_filter_airport_layout)
    RelativeLayout mFlightsFilterAirportLayout;
    @BindView(R.id.flights_filter_airport_layout2)
    RelativeLayout mFlightsFilterAirportLayout2;
    @BindView(R.id.flights_filter_content_layout)
    RelativeLayout mFlightsFilterContentLayout;
    @BindView(R.id.flights_filter_header_layout)
    RelativeLayout mFlightsFilterHeaderLayout;
    @BindView(R.id.flights_filter_layout)
    RelativeLayout mFlightsFilterLayout;
    @BindView(R.id.flights_filter_left_layout)
    LinearLayout mFlightsFilterLeftLayout;
    @BindView(R.id.flights_filter_other_layout)
    LinearLayout mFlightsFilterOtherLayout;
    @BindView(R.id.flights_filter_stops_layout)
    LinearLayout mFlightsFilterStopsLl;
    @BindView(R.id.flights_filter_time_layout)
    LinearLayout mFlightsFilterTimeLayout;
    @BindView(R.id.flights_filter_time_layout2)
    LinearLayout mFlightsFilterTimeLayout2;
    @BindView(R.id.inner_divider)
    View mInnerDivider;
    @BindView(R.id.label_any_tv)
    TextView mLabelAnyTv;
    @BindView(R.id.no_codeshare_iv)
    ImageView mNoCodeshareIv;
    @BindView(R.id.nonstop_iv)
    ImageView mNonstopIv;
    @BindView(R.id.others_button_iv)
    View mOthersButtonIv;
    @BindView(R.id.others_button_layout)
    RelativeLayout mOthersButtonLayout;
    @BindView(R.id.others_button_tv)
    TextView mOthersButtonTv;
    @BindView(R.id.others_button_view)
    View mOthersButtonView;
    /**
     * The "any" row for the open tab: lowest overall price, label and switch icon. Clicking it
     * runs the select-all or clear logic for the current tab.
     */
    @BindView(R.id.price_any_tv)
    TextView mPriceAnyTv;
    @BindView(R.id.price_iv)
    ImageView mPriceIv;
    @BindView(R.id.price_rl)
    RelativeLayout mPriceRl;
    @BindView(R.id.stop_button_iv)
    View mStopButtonIv;
    @BindView(R.id.stop_button_layout)
    RelativeLayout mStopButtonLayout;
    @BindView(R.id.stop_button_tv)
    TextView mStopButtonTv;
    @BindView(R.id.stop_button_view)
    View mStopButtonView;
    /**
     * Dots of the outbound and return time tabs. They are shown when any of that leg's two bars is
     * narrowed from the response's full range.
     */
    @BindView(R.id.depart_stops_button_iv)
    View mStopsButtonIv;
    @BindView(R.id.arrival_stops_button_iv)
    View mStopsButtonIv2;
    @BindView(R.id.depart_stops_button_tv)
    TextView mStopsButtonTv;
    @BindView(R.id.depart_stops_button_view)
    View mStopsButtonView;
    /**
     * Stop rows 1 to 3 stand for the stop values "0", "1" and "2" in selectedStops and for indexes
     * 0 to 2 of the response's stop info.
     */
    @BindView(R.id.stops_check_iv1)
    ImageView mStopsCheckIv1;
    @BindView(R.id.stops_check_iv2)
    ImageView mStopsCheckIv2;
    @BindView(R.id.stops_check_iv3)
    ImageView mStopsCheckIv3;
    @BindView(R.id.stops_price_tv1)
    TextView mStopsPriceTv1;
    @BindView(R.id.stops_price_tv2)
    TextView mStopsPriceTv2;
    @BindView(R.id.stops_price_tv3)
    TextView mStopsPriceTv3;
    @BindView(R.id.stops_rl1)
    RelativeLayout mStopsRl1;
    @BindView(R.id.stops_rl2)
    RelativeLayout mStopsRl2;
    @BindView(R.id.stops_rl3)
    RelativeLayout mStopsRl3;
    @BindView(R.id.stops_tv1)
    TextView mStopsTv1;
    @BindView(R.id.stops_tv2)
    TextView mStopsTv2;
    @BindView(R.id.stops_tv3)
    TextView mStopsTv3;

    /**
     * Toggled by the first and second rows of the others tab, copied into the filter by
     * applyFilter, and reset by clear-all.
     */
    private boolean blockBudgetAir;
    private boolean blockMultiCabin;

    /**
     * Rows of the others tab. Row 3 is shown only when hasFlightPackage is true.
     */
    @BindView(R.id.other_check_iv1)
    ImageView otherIv1;
    @BindView(R.id.other_check_iv2)
    ImageView otherIv2;
    @BindView(R.id.other_check_iv3)
    ImageView otherIv3;
    @BindView(R.id.other_price_tv1)
    TextView otherPriceTv1;
    @BindView(R.id.other_price_tv2)
    TextView otherPriceTv2;
    @BindView(R.id.other_price_tv3)
    TextView otherPriceTv3;
    @BindView(R.id.other_rl1)
    RelativeLayout otherRl1;
    @BindView(R.id.other_rl2)
    RelativeLayout otherRl2;
    @BindView(R.id.other_rl3)
    RelativeLayout otherRl3;
    @BindView(R.id.other_tv1)
    TextView otherTv1;
    @BindView(R.id.other_tv2)
    TextView otherTv2;
    @BindView(R.id.other_tv3)
    TextView otherTv3;

    /**
     * One flag driven by two controls: the top codeshare button or icon, and the third row of the
     * others tab.
     */
    private boolean blockCodeShare;
    /**
     * Set by the top direct toggle. Turning it on leaves selectedStops as only "0". It counts in
     * the all-default check only when hasFlightPackage is false.
     */
    private boolean directOnly;
    /**
     * Set to true only when arguments were present. It decides whether the codeshare row is shown
     * and whether blockCodeShare lights the others-tab dot.
     */
    private boolean hasFlightPackage;
    /**
     * Bounds of the outbound seek bars, parsed from the response's outbound time info with the
     * same date pattern.
     */
    private Date outboundDepEarliestDate;
    private Date outboundDepLatestDate;
    private Date outboundArrEarliestDate;
    private Date outboundArrLatestDate;
    /**
     * Current outbound selections in milliseconds. depMinTime also feeds the "+N" badge of the
     * outbound arrival bar.
     */
    private Long depMinTime;
    private Long depMaxTime;
    private Long arrMinTime;
    private Long arrMaxTime;
    /**
     * Read from the arguments and passed unchanged to the airline adapter and to both airport
     * adapters.
     */
    private boolean isDeparture = true;
    /**
     * Open tab: 1 outbound times, 2 inbound times, 3 airlines, 4 stops, 5 departure transfer
     * airports, 6 return transfer airports, 7 aircraft sizes, 8 others. It starts on the outbound
     * time tab.
     */
    private int selectedFilterType = 1;
    /**
     * Holds "L", "M" and "S" at most once each, since the toggles add a value only when it is
     * absent. After initFilterStates this field points at the same list object as
     * filter.mPlaneSize.
     */
    private List<String> selectedAircraftSizes = new ArrayList<>();
    /**
     * Selected stop values "0", "1" and "2", copied element by element from filter.mStops at
     * start-up.
     */
    private ArrayList<String> selectedStops = new ArrayList<>();
    /**
     * Key is a tab number from 1 to 7; true means the tab places no restriction. Key 8 is never
     * stored, and lookups unbox the Boolean.
     */
    private Map<Integer, Boolean> filterStates = new HashMap<>();

    /**
     * Airline adapter callback. It recomputes every tab state so that the clear-all button and the
     * tab dots follow the new airline selection.
     */
    @Override
    public void onSelectionChanged(List<AirLine> airLineCodes) {
        refreshFilterState();
    }

    /**
     * Posts the filter instance held by this fragment. It is called only at the end of
     * applyFilter, after every field has been written.
     */
    private void postFilterChanged() {
        EventBus.getDefault().post(new FlightsFilterEvent(filter));
    }

    /**
     * Shared callback of the departure and return airport adapters. It does a full recompute,
     * which updates tabs 5 and 6 together.
     */
    @Override
    public void onSelectionChanged(List<Airport> transferAirports, int depOrRet) {
        refreshFilterState();
    }

    /**
     * For each time bar whose bounds changed, it moves the range to the new bounds and resets the
     * selection to the full span. It then re-feeds the adapters from the new response and redraws
     * the stops, aircraft and others rows and the price row.
     */
    @Subscribe
    public void onFlightsUpdateEvent(PollingEvent event) {
        // The previous response is kept only so its bound values can be compared with equals
        // against the new ones.
        PackagedPollingResponse lastPackageResponse = packageResponse;
        packageResponse = event.packagedResponse;
        // The outbound departure bar is reset only when its earliest or latest bound changed. With
        // equal bounds the user's current range is left as it is.
        if (!lastPackageResponse.getOutboundTimeInfo().getDepEarliestTime().equals(packageResponse.getOutboundTimeInfo().getDepEarliestTime())
                || !lastPackageResponse.getOutboundTimeInfo().getDepLatestTime().equals(packageResponse.getOutboundTimeInfo().getDepLatestTime())) {
            outboundDepEarliestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
            outboundDepLatestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
            // The selection is put back to the full new range, so a narrowed departure window is
            // dropped whenever the bounds move.
            depMinTime = outboundDepEarliestDate.getTime();
            depMaxTime = outboundDepLatestDate.getTime();
            if (outboundDepEarliestDate != null && outboundDepLatestDate != null) {
                mDepartSeekBar.setRange(outboundDepEarliestDate.getTime(), outboundDepLatestDate.getTime());
                mDepartSeekBar.setSelectedMinValue(outboundDepEarliestDate.getTime());
                mDepartSeekBar.setSelectedMaxValue(outboundDepLatestDate.getTime());
                mDepMinTv.setText(DateUtils.formatTimeOfDay(outboundDepEarliestDate.getTime()));
                mDepMaxTv.setText(DateUtils.formatTimeOfDay(outboundDepLatestDate.getTime()));
            }
        }

        // The outbound arrival bar follows the same rule: reset to the full range only when its
        // earliest or latest arrival bound changed.
        if (!lastPackageResponse.getOutboundTimeInfo().getArrEarliestTime().equals(packageResponse.getOutboundTimeInfo().getArrEarliestTime())
                || !lastPackageResponse.getOutboundTimeInfo().getArrLatestTime().equals(packageResponse.getOutboundTimeInfo().getArrLatestTime())) {
            outboundArrEarliestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
            outboundArrLatestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
            arrMinTime = outboundArrEarliestDate.getTime();
            arrMaxTime = outboundArrLatestDate.getTime();
            String crossDateCount = "";
            if (outboundArrEarliestDate != null && outboundArrLatestDate != null) {
                mArrivalSeekBar.setRange(outboundArrEarliestDate.getTime(), outboundArrLatestDate.getTime());
                mArrivalSeekBar.setSelectedMinValue(outboundArrEarliestDate.getTime());
                mArrivalSeekBar.setSelectedMaxValue(outboundArrLatestDate.getTime());
                mArrMinTv.setText(DateUtils.formatTimeOfDay(outboundArrEarliestDate.getTime()));
                mArrMaxTv.setText(DateUtils.formatTimeOfDay(outboundArrLatestDate.getTime()));
                // 计算 crossDateCount
                if (DateUtils.crossDayCount(depMinTime, arrMaxTime) > 0) {
                    crossDateCount = "+" + DateUtils.crossDayCount(depMinTime, arrMaxTime);
                }
                mAcrossTv.setVisibility(TextUtils.isEmpty(crossDateCount) ? View.GONE : View.VISIBLE);
                mAcrossTv.setText(crossDateCount);
            }
        }

        // Return departure bar: reset to the new full range only when its earliest or latest bound
        // changed.
        if (!lastPackageResponse.getInboundTimeInfo().getDepEarliestTime().equals(packageResponse.getInboundTimeInfo().getDepEarliestTime())
                || !lastPackageResponse.getInboundTimeInfo().getDepLatestTime().equals(packageResponse.getInboundTimeInfo().getDepLatestTime())) {
            inboundDepEarliestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
            inboundDepLatestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
            inboundDepMinTime = inboundDepEarliestDate.getTime();
            inboundDepMaxTime = inboundDepLatestDate.getTime();
            if (inboundDepEarliestDate != null && inboundDepLatestDate != null) {
                mDepartSeekBar2.setRange(inboundDepEarliestDate.getTime(), inboundDepLatestDate.getTime());
                mDepartSeekBar2.setSelectedMinValue(inboundDepEarliestDate.getTime());
                mDepartSeekBar2.setSelectedMaxValue(inboundDepLatestDate.getTime());
                mDepMinTv2.setText(DateUtils.formatTimeOfDay(inboundDepEarliestDate.getTime()));
                mDepMaxTv2.setText(DateUtils.formatTimeOfDay(inboundDepLatestDate.getTime()));
            }
        }

        // Return arrival bar: the same change check, then the badge is recomputed from
        // inboundDepMinTime and inboundArrMaxTime.
        if (!lastPackageResponse.getInboundTimeInfo().getArrEarliestTime().equals(packageResponse.getInboundTimeInfo().getArrEarliestTime())
                || !lastPackageResponse.getInboundTimeInfo().getArrLatestTime().equals(packageResponse.getInboundTimeInfo().getArrLatestTime())) {
            inboundArrEarliestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
            inboundArrLatestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
            inboundArrMinTime = inboundArrEarliestDate.getTime();
            inboundArrMaxTime = inboundArrLatestDate.getTime();
            String crossDateCount = "";
            if (inboundArrEarliestDate != null && inboundArrLatestDate != null) {

                mArrivalSeekBar2.setRange(inboundArrEarliestDate.getTime(), inboundArrLatestDate.getTime());
                mArrivalSeekBar2.setSelectedMinValue(inboundArrEarliestDate.getTime());
                mArrivalSeekBar2.setSelectedMaxValue(inboundArrLatestDate.getTime());
                mArrMinTv2.setText(DateUtils.formatTimeOfDay(inboundArrEarliestDate.getTime()));
                mArrMaxTv2.setText(DateUtils.formatTimeOfDay(inboundArrLatestDate.getTime()));
                // 计算 crossDateCount
                if (DateUtils.crossDayCount(inboundDepMinTime, inboundArrMaxTime) > 0) {
                    crossDateCount = "+" + DateUtils.crossDayCount(inboundDepMinTime, inboundArrMaxTime);
                }
                mAcrossTv2.setVisibility(TextUtils.isEmpty(crossDateCount) ? View.GONE : View.VISIBLE);
                mAcrossTv2.setText(crossDateCount);
            }
        }
        // The airline list is refreshed with the new currency symbol, airline info and alliances.
        airLineAdapter.refresh(packageResponse.getSymbol(), packageResponse.getAirlineInfo(), packageResponse.getAlliances());

        // Each adapter gets a fresh Airports holding only the transfer list of its leg, with the
        // new currency symbol.
        Airports departureAirports = new Airports();
        departureAirports.getTransfer().addAll(packageResponse.getOutboundTransferAirport());
        departAirportAdapter.updateAirports(packageResponse.getSymbol(), departureAirports);
        Airports returnAirports = new Airports();
        returnAirports.getTransfer().addAll(packageResponse.getInboundTransferAirport());
        returnAirportAdapter.updateAirports(packageResponse.getSymbol(), returnAirports);
        // Rows are redrawn before refreshFilterState, so the clickability that select-all reads
        // matches the new prices.
        updateStopsViews();
        updateAircraftViews();
        updateOtherViews();
        refreshFilterState();
        updatePriceView();
    }

    @OnClick({R.id.aircraft_button_layout, R.id.aircraft_l_rl, R.id.aircraft_m_rl, R.id.aircraft_s_rl, R.id.airline_button_layout, R.id.arrival_airport_button_layout,
            R.id.arrival_time_filter_button_layout, R.id.cancel_bt, R.id.clear_all_filters_bt, R.id.depart_airport_button_layout,
            R.id.depart_time_filter_button_layout, R.id.filter_confirm_btn, R.id.no_codeshare_iv, R.id.top_codeshre,
            R.id.nonstop_iv, R.id.top_direct, R.id.other_rl1, R.id.other_rl2, R.id.other_rl3, R.id.others_button_layout,
            R.id.price_rl, R.id.stop_button_layout, R.id.stops_rl1, R.id.stops_rl2, R.id.stops_rl3})
    public void btnClick(View view) {
        // One handler for every bound click. Tab buttons only change selectedFilterType and
        // restyle. Row toggles change the selection, then recompute states and redraw their own
        // rows.
        switch (view.getId()) {
            case R.id.aircraft_button_layout:
                selectedFilterType = 7;
                updateButtonStates();
                break;
            case R.id.aircraft_l_rl:
                // Toggles "L" in or out of the aircraft size list; remove works by value, so the
                // String overload is used.
                if (selectedAircraftSizes.contains("L")) {
                    selectedAircraftSizes.remove("L");
                } else {
                    selectedAircraftSizes.add("L");
                }
                refreshFilterState();
                updateAircraftViews();
                break;
            case R.id.aircraft_m_rl:
                if (selectedAircraftSizes.contains("M")) {
                    selectedAircraftSizes.remove("M");
                } else {
                    selectedAircraftSizes.add("M");
                }
                refreshFilterState();
                updateAircraftViews();
                break;
            case R.id.aircraft_s_rl:
                if (selectedAircraftSizes.contains("S")) {
                    selectedAircraftSizes.remove("S");
                } else {
                    selectedAircraftSizes.add("S");
                }
                refreshFilterState();
                updateAircraftViews();
                break;
            case R.id.airline_button_layout:
                selectedFilterType = 3;
                updateButtonStates();
                break;
            case R.id.arrival_airport_button_layout:
                selectedFilterType = 6;
                updateButtonStates();
                break;
            case R.id.arrival_time_filter_button_layout:
                selectedFilterType = 2;
                updateButtonStates();
                break;
            case R.id.cancel_bt:
                dismiss();
                break;
            // Resets the panel to defaults. Flags, adapter selections, stops and sizes are
            // cleared, and the filter's eight time fields are set to 0 before the seek-bar setup,
            // which then falls back to the response's full ranges. Nothing is posted until
            // confirm.
            case R.id.clear_all_filters_bt:
                blockBudgetAir = false;
                blockMultiCabin = false;
                blockCodeShare = false;
                directOnly = false;
                airLineAdapter.clearSelection();
                departAirportAdapter.clearSelections();
                returnAirportAdapter.clearSelections();
                selectedStops.clear();
                selectedAircraftSizes.clear();
                filter.depMinTime = (long) 0;
                filter.depMaxTime = (long) 0;
                filter.arrMaxTime = (long) 0;
                filter.arrMinTime = (long) 0;
                filter.depMinTime2 = (long) 0;
                filter.depMaxTime2 = (long) 0;
                filter.arrMaxTime2 = (long) 0;
                filter.arrMinTime2 = (long) 0;
                // All seven tab flags are set to unrestricted. refreshFilterState below recomputes
                // them from the now-cleared selections anyway.
                filterStates.put(1, true);
                filterStates.put(2, true);
                filterStates.put(3, true);
                filterStates.put(4, true);
                filterStates.put(5, true);
                filterStates.put(6, true);
                filterStates.put(7, true);
                setupDepartSeekBars();
                setupReturnSeekBars();
                refreshFilterState();
                updateAircraftViews();
                updateOtherViews();
                updateStopsViews();
                updateButtonStates();
                updatePriceView();
                break;
            case R.id.depart_airport_button_layout:
                selectedFilterType = 5;
                updateButtonStates();
                break;
            case R.id.depart_time_filter_button_layout:
                selectedFilterType = 1;
                updateButtonStates();
                break;
            // applyFilter must run before dismiss so the event carries the final selections.
            case R.id.filter_confirm_btn:
                applyFilter();
                dismiss();
                break;
            // Shares blockCodeShare with the third others row. Only the states are refreshed here;
            // the others row is redrawn by updateOtherViews on its next call.
            case R.id.no_codeshare_iv:
            case R.id.top_codeshre:
                blockCodeShare = !blockCodeShare;
                refreshFilterState();
                break;
            // Turning direct on narrows stops to nonstop only; turning it off clears stops.
            // updateButtonStates redraws the tab dots afterwards.
            case R.id.nonstop_iv:
            case R.id.top_direct:
                directOnly = !directOnly;
                selectedStops.clear();
                if (directOnly) {
                    selectedStops.add("0");
                }
                refreshFilterState();
                updateStopsViews();
                updateButtonStates();
                break;
            // Others row 1 flips blockBudgetAir. The row is clickable only when updateOtherViews
            // found a positive lowest price for it.
            case R.id.other_rl1:
                blockBudgetAir = !blockBudgetAir;
                refreshFilterState();
                updateOtherViews();
                break;
            case R.id.other_rl2:
                blockMultiCabin = !blockMultiCabin;
                refreshFilterState();
                updateOtherViews();
                break;
            case R.id.other_rl3:
                blockCodeShare = !blockCodeShare;
                refreshFilterState();
                updateOtherViews();
                break;
            case R.id.others_button_layout:
                selectedFilterType = 8;
                updateButtonStates();
                break;
            // Handles the "any" row for the open tab. If the tab is already unrestricted, its key
            // is removed and, for list tabs, every available item is selected. Otherwise the tab's
            // restriction is cleared. The shared steps after the switch then run for every case.
            case R.id.price_rl:
                switch (selectedFilterType) {
                    case 1:
                        // Tab 1: when unrestricted, the key is only removed. When restricted, the
                        // outbound time fields are zeroed, so setupDepartSeekBars below falls back
                        // to the full response range.
                        if (filterStates.get(selectedFilterType)) {
                            filterStates.remove(selectedFilterType);
                        } else {
                            filter.depMinTime = 0L;
                            filter.depMaxTime = 0L;
                            filter.arrMaxTime = 0L;
                            filter.arrMinTime = 0L;
                            filterStates.put(selectedFilterType, true);
                        }
                        break;
                    // Tab 2 does the same with the return time fields, which setupReturnSeekBars
                    // reads.
                    case 2:
                        if (filterStates.get(selectedFilterType)) {
                            filterStates.remove(selectedFilterType);
                        } else {
                            filter.depMinTime2 = 0L;
                            filter.depMaxTime2 = 0L;
                            filter.arrMaxTime2 = 0L;
                            filter.arrMinTime2 = 0L;
                            filterStates.put(selectedFilterType, true);
                        }
                        break;
                    // Tab 3: selectAll when nothing is restricted, clearSelection when something
                    // is.
                    case 3:
                        if (filterStates.get(selectedFilterType)) {
                            filterStates.remove(selectedFilterType);
                            airLineAdapter.selectAll();
                        } else {
                            airLineAdapter.clearSelection();
                            filterStates.put(selectedFilterType, true);
                        }
                        break;
                    // Tab 4 rebuilds the stops from the rows' clickability. For example, if rows
                    // "0" and "1" are clickable and "2" is not, selectedStops becomes ["0","1"],
                    // and refreshFilterState then marks tab 4 restricted.
                    case 4:
                        if (filterStates.get(selectedFilterType)) {
                            filterStates.remove(selectedFilterType);
                            selectedStops.clear();
                            if (mStopsRl1.isClickable())
                                selectedStops.add("0");
                            if (mStopsRl2.isClickable())
                                selectedStops.add("1");
                            if (mStopsRl3.isClickable())
                                selectedStops.add("2");
                        } else {
                            selectedStops.clear();
                            filterStates.put(selectedFilterType, true);
                        }
                        break;
                    // Tabs 5 and 6 toggle between selecting every transfer airport of their leg
                    // and clearing that leg's selection.
                    case 5:
                        if (filterStates.get(selectedFilterType)) {
                            filterStates.remove(selectedFilterType);
                            departAirportAdapter.selectAll();
                        } else {
                            departAirportAdapter.clearSelections();
                            filterStates.put(selectedFilterType, true);
                        }
                        break;
                    case 6:
                        if (filterStates.get(selectedFilterType)) {
                            filterStates.remove(selectedFilterType);
                            returnAirportAdapter.selectAll();
                        } else {
                            returnAirportAdapter.clearSelections();
                            filterStates.put(selectedFilterType, true);
                        }
                        break;
                    // Tab 7 builds the size list from row clickability, which updateAircraftItem
                    // sets only for sizes with a positive lowest price.
                    case 7:
                        if (filterStates.get(selectedFilterType)) {
                            filterStates.remove(selectedFilterType);
                            selectedAircraftSizes.clear();
                            if (aircraftL.isClickable())
                                selectedAircraftSizes.add("L");
                            if (aircraftM.isClickable())
                                selectedAircraftSizes.add("M");
                            if (aircraftS.isClickable())
                                selectedAircraftSizes.add("S");
                        } else {
                            selectedAircraftSizes.clear();
                            filterStates.put(selectedFilterType, true);
                        }
                        break;
                    default:
                        break;
                }
                // Whatever branch ran, the tab's key is set back to true, including 8 on the
                // others tab. refreshFilterState below then recomputes keys 1 to 7 from the actual
                // selections.
                filterStates.put(selectedFilterType, true);
                // The seek bars are re-read only for a time tab, so zeroed filter times show up on
                // the bars.
                if (selectedFilterType == 1)
                    setupDepartSeekBars(); //depart time filter
                if (selectedFilterType == 2)
                    setupReturnSeekBars(); //return time filter
                refreshFilterState();
                updateAircraftViews();
                updateOtherViews();
                updateStopsViews();
                updateButtonStates();
                updatePriceView();
                break;
            case R.id.stop_button_layout:
                selectedFilterType = 4;
                updateButtonStates();
                break;
            // Stop rows toggle their value in selectedStops. The rows for "1" and "2" are
            // clickable only while they have fares.
            case R.id.stops_rl1:
                if (selectedStops.contains("0")) {
                    selectedStops.remove("0");
                } else {
                    selectedStops.add("0");
                }
                refreshFilterState();
                updateStopsViews();
                break;
            case R.id.stops_rl2:
                if (selectedStops.contains("1")) {
                    selectedStops.remove("1");
                } else {
                    selectedStops.add("1");
                }
                refreshFilterState();
                updateStopsViews();
                break;
            case R.id.stops_rl3:
                if (selectedStops.contains("2")) {
                    selectedStops.remove("2");
                } else {
                    selectedStops.add("2");
                }
                refreshFilterState();
                updateStopsViews();
                break;
            default:
                break;
        }
    }

    /**
     * Reads stop info indexes 0, 1 and 2 as the rows "0", "1" and "2". The lowest price is cast to
     * int before becoming a string, so 245.7 becomes "245" and 0.0 becomes "0".
     */
    private void updateStopsViews() {
        updateStopItem(String.valueOf((int) packageResponse.getStopInfo().get(0).getLowestPrice()),
                mStopsTv1, "0", mStopsPriceTv1, mStopsCheckIv1, mStopsRl1);

        updateStopItem(String.valueOf((int) packageResponse.getStopInfo().get(1).getLowestPrice()),
                mStopsTv2, "1", mStopsPriceTv2, mStopsCheckIv2, mStopsRl2);
        updateStopItem(String.valueOf((int) packageResponse.getStopInfo().get(2).getLowestPrice()),
                mStopsTv3, "2", mStopsPriceTv3, mStopsCheckIv3, mStopsRl3);
    }

    /**
     * The parameters are named after the first row but are used for all three. A row with a zero
     * price is disabled and greyed, except row "0", which stays clickable and shows the no-flight
     * text in its normal styling.
     */
    private void updateStopItem(String lowestPrice, TextView mStopsTv1, String s, TextView mStopsPriceTv1, ImageView mStopsCheckIv1, RelativeLayout mStopsRl1) {
        if ((lowestPrice.equals("0.0") || lowestPrice.equals("0")) && !s.equals("0")) {
            mStopsRl1.setClickable(false);
            mStopsTv1.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            mStopsPriceTv1.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            mStopsCheckIv1.setImageResource(R.drawable.btn_fliter_switch_disable1);
            mStopsPriceTv1.setText(ResourceUtil.getString(R.string.no_flight));
        } else {
            mStopsPriceTv1.setVisibility(View.VISIBLE);
            // Price text is the currency symbol plus the amount formatted by formatAmountUp. For a
            // zero nonstop price it is replaced with the no-flight string just below.
            mStopsPriceTv1.setText(packageResponse.getSymbol() + " " + NumberFormatUtil.formatAmountUp(String.valueOf(lowestPrice)));
            // Rows in selectedStops get the selected text colour and switch icon; the others get
            // the normal ones.
            int textPriceColor = selectedStops.contains(s) ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_6973A0);
            mStopsPriceTv1.setTextColor(textPriceColor);
            if (lowestPrice.equals("0.0") || lowestPrice.equals("0"))
                mStopsPriceTv1.setText(ResourceUtil.getString(R.string.no_flight));
            mStopsRl1.setClickable(true);
            mStopsTv1.setTextColor(selectedStops.contains(s) ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_323232));
            mStopsCheckIv1.setImageResource(selectedStops.contains(s) ? R.drawable.btn_fliter_switch_selected1 : R.drawable.btn_fliter_switch_normal1);
        }
    }

    /**
     * Returns early while the price row is hidden. updateButtonStates hides it on tabs 1, 2 and 8,
     * which also keeps the lookup below away from key 8, which is never stored.
     */
    private void updatePriceView() {
        if (mPriceRl.getVisibility() != View.VISIBLE)
            return;
        Double lowestPrice = packageResponse.getLowestPrice();
        // The switch and colours follow the open tab: true means no restriction on that tab.
        boolean state = filterStates.get(selectedFilterType);
        // Always shows the response's overall lowest price, whatever tab is open.
        mPriceAnyTv.setText(packageResponse.getSymbol() + " " + NumberFormatUtil.formatAmountUp(String.valueOf(lowestPrice)));
        if (state) {
            mLabelAnyTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mPriceAnyTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mPriceIv.setImageResource(R.drawable.btn_fliter_switch_selected1);
        } else {
            mLabelAnyTv.setTextColor(ResourceUtil.getColor(R.color.bg_color_323232));
            mPriceAnyTv.setTextColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            mPriceIv.setImageResource(R.drawable.btn_fliter_switch_normal1);
        }

    }

    /**
     * Each others row is enabled only when its lowest price is above 0. Disabled rows show the
     * no-flight text, greyed colours and the disabled switch; enabled rows reflect their flag.
     */
    private void updateOtherViews() {
        if (packageResponse.getBlockBudgetAirLowest() > 0) {
            otherRl1.setClickable(true);
            otherPriceTv1.setText(packageResponse.getSymbol() + " " + NumberFormatUtil.formatAmountUp(String.valueOf(packageResponse.getBlockBudgetAirLowest())));
            otherIv1.setImageResource(blockBudgetAir ? R.drawable.btn_fliter_switch_selected1 : R.drawable.btn_fliter_switch_normal1);
            otherPriceTv1.setTextColor(blockBudgetAir ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_6973A0));
            otherTv1.setTextColor(blockBudgetAir ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_323232));
        } else {
            otherRl1.setClickable(false);
            otherPriceTv1.setText(ResourceUtil.getString(R.string.no_flight));
            otherPriceTv1.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            otherTv1.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            otherIv1.setImageResource(R.drawable.btn_fliter_switch_disable1);
        }
        if (packageResponse.getBlockMultiCabinLowest() > 0) {
            otherRl2.setClickable(true);
            otherPriceTv2.setText(packageResponse.getSymbol() + " " + NumberFormatUtil.formatAmountUp(String.valueOf(packageResponse.getBlockMultiCabinLowest())));
            otherIv2.setImageResource(blockMultiCabin ? R.drawable.btn_fliter_switch_selected1 : R.drawable.btn_fliter_switch_normal1);
            otherPriceTv2.setTextColor(blockMultiCabin ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_6973A0));
            otherTv2.setTextColor(blockMultiCabin ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_323232));
        } else {
            otherRl2.setClickable(false);
            otherPriceTv2.setText(ResourceUtil.getString(R.string.no_flight));
            otherPriceTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            otherTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            otherIv2.setImageResource(R.drawable.btn_fliter_switch_disable1);
        }
        // The codeshare row exists only when hasFlightPackage is true; otherwise it is removed
        // from the layout.
        if (hasFlightPackage) {
            otherRl3.setVisibility(View.VISIBLE);
            if (packageResponse.getBlockCodeShareLowest() > 0) {
                otherRl3.setClickable(true);
                otherPriceTv3.setText(packageResponse.getSymbol() + " " + NumberFormatUtil.formatAmountUp(String.valueOf(packageResponse.getBlockCodeShareLowest())));
                otherIv3.setImageResource(blockCodeShare ? R.drawable.btn_fliter_switch_selected1 : R.drawable.btn_fliter_switch_normal1);
                otherPriceTv3.setTextColor(blockCodeShare ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_6973A0));
                otherTv3.setTextColor(blockCodeShare ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_323232));
            } else {
                otherRl3.setClickable(false);
                otherPriceTv3.setText(ResourceUtil.getString(R.string.no_flight));
                otherPriceTv3.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
                otherTv3.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
                otherIv3.setImageResource(R.drawable.btn_fliter_switch_disable1);
            }
        } else {
            otherRl3.setVisibility(View.GONE);
        }

    }

    /**
     * Walks the response's plane sizes in order and sends each one to the row for its size letter.
     * Unknown letters are ignored, and rows whose size is absent keep their previous look.
     */
    private void updateAircraftViews() {
        for (int i = 0; i < packageResponse.getPlaneSizes().size(); i++) {
            switch (packageResponse.getPlaneSizes().get(i).getSize()) {
                case "S":
                    updateAircraftItem(i, aircraftSiv, aircraftSPriceTv, aircraftSTv, aircraftS);
                    break;
                case "M":
                    updateAircraftItem(i, aircraftMiv, aircraftMPriceTv, aircraftMTv, aircraftM);
                    break;
                case "L":
                    updateAircraftItem(i, aircraftLiv, aircraftLPriceTv, aircraftLTv, aircraftL);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up the entry by index. A lowest price above 0 enables the row and shows the price and
     * selection state; 0 or less disables it, and tab 7's select-all then skips it.
     */
    private void updateAircraftItem(int index, ImageView aircraftItemIv, TextView aircraftItemPriceTv, TextView aircraftItemTv, RelativeLayout aircraftItemRl) {
        PlaneSizes planeSizes = packageResponse.getPlaneSizes().get(index);
        if (planeSizes.getLowestPrice() > 0) {
            aircraftItemRl.setClickable(true);
            aircraftItemPriceTv.setText(packageResponse.getSymbol() + " " + NumberFormatUtil.formatAmountUp(String.valueOf(planeSizes.getLowestPrice())));
            boolean selected = selectedAircraftSizes.contains(packageResponse.getPlaneSizes().get(index).getSize());
            aircraftItemIv.setImageResource(selected ? R.drawable.btn_fliter_switch_selected1 : R.drawable.btn_fliter_switch_normal1);
            aircraftItemPriceTv.setTextColor(selected ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_6973A0));
            aircraftItemTv.setTextColor(selected ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_323232));
        } else {
            aircraftItemRl.setClickable(false);
            aircraftItemPriceTv.setText(ResourceUtil.getString(R.string.no_flight));
            aircraftItemPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            aircraftItemTv.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            aircraftItemIv.setImageResource(R.drawable.btn_fliter_switch_disable1);
        }
    }

    /**
     * Builds the departure transfer-airport adapter from the outbound transfer list. The filter's
     * saved departure transfer airports are passed, with two empty lists in the remaining list
     * slots, and this fragment is set as the selection listener.
     */
    private void setupDepartAirports() {
        Airports airports = new Airports();
        airports.getTransfer().addAll(packageResponse.getOutboundTransferAirport());
        departAirportAdapter = new AirportAdapter(packageResponse.getSymbol(), airports, new ArrayList<>(), new ArrayList<>(), filter.getDepartTransferAirports(), isDeparture);
        departAirportAdapter.setListener(this);
        mAirportsRecyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        mAirportsRecyclerView.setAdapter(departAirportAdapter);
    }

    /**
     * Return-leg counterpart: inbound transfer airports, the filter's return transfer airports,
     * and the second airports RecyclerView.
     */
    private void setupReturnAirports() {
        Airports airports = new Airports();
        airports.getTransfer().addAll(packageResponse.getInboundTransferAirport());
        returnAirportAdapter = new AirportAdapter(packageResponse.getSymbol(), airports, new ArrayList<>(), new ArrayList<>(), filter.getReturnTransferAirports(), isDeparture);
        returnAirportAdapter.setListener(this);
        mAirportsRecyclerView2.setLayoutManager(new LinearLayoutManager(App.getContext()));
        mAirportsRecyclerView2.setAdapter(returnAirportAdapter);

    }

    /**
     * Inflates and binds the views, reads the arguments and builds the panel. The order matters:
     * initFilterStates needs filter, the seek bars need filter and packageResponse, and
     * refreshFilterState must come after all three adapters exist, because it reaches them through
     * updateButtonStates.
     */
    @Override
    public View createContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_flights_filter_v3, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        Bundle args = getArguments();
        // Precondition: the arguments must be present, since filter and packageResponse are
        // assigned only in this branch and every step below reads them.
        if (args != null) {
            isDeparture = args.getBoolean(IS_DEPARTURE);
            FlightsFilter filter = args.getParcelable(FILTER);
            try {
                // The local variable named filter shadows the field here; the clone is what gets
                // stored in this.filter.
                this.filter = (FlightsFilter) (filter.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            packageResponse = args.getParcelable(FLIGHT_PACKAGE);
            hasFlightPackage = true;
        }
        // States and local selections come from the filter before the seek bars are set up. The
        // bars then take their starting positions from the same filter times.
        initFilterStates();
        setupDepartSeekBars();
        setupReturnSeekBars();
        setupAirlines();
        updateStopsViews();
        setupDepartAirports();
        setupReturnAirports();
        updateAircraftViews();
        updateOtherViews();
        refreshFilterState();
        updatePriceView();
        return contentView;
    }


    /**
     * Starts all seven tabs unrestricted, copies the saved selections into local state, then marks
     * a tab restricted for each saved restriction it finds. For example, a saved depMaxTime above
     * 0 sets key 1 to false.
     */
    private void initFilterStates() {
        filterStates.put(1, true);
        filterStates.put(2, true);
        filterStates.put(3, true);
        filterStates.put(4, true);
        filterStates.put(5, true);
        filterStates.put(6, true);
        filterStates.put(7, true);
        selectedStops.clear();
        selectedStops.addAll(filter.mStops);
        // This is an assignment, not a copy: aircraft toggles now edit filter.mPlaneSize directly,
        // and clear-all empties that same list.
        selectedAircraftSizes = filter.mPlaneSize;
        blockBudgetAir = filter.blockBudgetAir;
        blockMultiCabin = filter.blockMultiCabin;
        blockCodeShare = filter.blockCodeShare;
        directOnly = filter.isDirect();
        // A time value of 0 means "not set". Any positive outbound time marks tab 1 restricted,
        // and any positive return time marks tab 2.
        if (filter.arrMinTime > 0 || filter.arrMaxTime > 0 || filter.depMinTime > 0 || filter.depMaxTime > 0) {
            filterStates.put(1, false);
        }
        if (filter.arrMinTime2 > 0 || filter.arrMaxTime2 > 0 || filter.depMinTime2 > 0 || filter.depMaxTime2 > 0) {
            filterStates.put(2, false);
        }
        if (filter.getAirLines().size() > 0) {
            filterStates.put(3, false);
        }
        if (filter.mStops.size() > 0) {
            filterStates.put(4, false);
        }
        if (filter.getDepartTransferAirports().size() > 0) {
            filterStates.put(5, false);
        }
        if (filter.getReturnTransferAirports().size() > 0) {
            filterStates.put(6, false);
        }
        if (filter.mPlaneSize.size() > 0) {
            filterStates.put(7, false);
        }
    }

    /**
     * The airline adapter starts from the filter's saved airlines together with the response's
     * airline info and alliances. This fragment is its selection listener.
     */
    private void setupAirlines() {
        airLineAdapter = new AirLineAdapter(packageResponse.getSymbol(), packageResponse.getAirlineInfo(), filter.getAirLines(), packageResponse.getAlliances(), isDeparture);
        airLineAdapter.setOnSelectionChangedListener(this);
        mAirlineRecyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        mAirlineRecyclerView.setAdapter(airLineAdapter);
    }

    /**
     * Installs the outbound listeners, then sets each bar's range to the response bounds and its
     * selection to the saved filter time, or to the full range where the saved value is 0.
     */
    private void setupDepartSeekBars() {
        mDepartSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, Object minValue, Object maxValue) {
                LogUtil.debug(TAG, "onRangeSeekBarValuesChanged: " + minValue);
                // The bars are ranged with long millisecond values, so the listeners cast the
                // reported min and max to Long.
                depMinTime = (Long) minValue;
                depMaxTime = (Long) maxValue;
                mDepMinTv.setText(DateUtils.formatTimeOfDay((Long) minValue));
                mDepMaxTv.setText(DateUtils.formatTimeOfDay((Long) maxValue));
                refreshFilterState();
            }
        });
        mArrivalSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, Object minValue, Object maxValue) {
                arrMinTime = (Long) minValue;
                arrMaxTime = (Long) maxValue;
                String crossDateCount = "";
                // The badge compares the arrival bar's max with depMinTime from the departure bar,
                // so moving the departure bar does not update the badge until the arrival bar
                // moves.
                if (DateUtils.crossDayCount(depMinTime, arrMaxTime) > 0) {
                    crossDateCount = "+" + DateUtils.crossDayCount(depMinTime, arrMaxTime);
                }
                mArrMinTv.setText(DateUtils.formatTimeOfDay((Long) minValue));
                mArrMaxTv.setText(DateUtils.formatTimeOfDay((Long) maxValue));
                mAcrossTv.setVisibility(TextUtils.isEmpty(crossDateCount) ? View.GONE : View.VISIBLE);
                mAcrossTv.setText(crossDateCount);
                refreshFilterState();
            }
        });
        // Listeners fire during a drag, so the time labels and states update live.
        mDepartSeekBar.setNotifyWhileDragging(true);
        mArrivalSeekBar.setNotifyWhileDragging(true);

        outboundDepEarliestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        outboundDepLatestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
        // A saved value above 0 wins over the bound. With filter.depMinTime 0, the selection
        // starts at the earliest departure; with a saved time, the bar opens at that point inside
        // the full range.
        depMinTime = filter.depMinTime > 0 ? filter.depMinTime : outboundDepEarliestDate.getTime();
        depMaxTime = filter.depMaxTime > 0 ? filter.depMaxTime : outboundDepLatestDate.getTime();
        if (outboundDepEarliestDate != null && outboundDepLatestDate != null) {
            mDepartSeekBar.setRange(outboundDepEarliestDate.getTime(), outboundDepLatestDate.getTime());
            mDepartSeekBar.setSelectedMinValue(depMinTime);
            mDepartSeekBar.setSelectedMaxValue(depMaxTime);
        }

        outboundArrEarliestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        outboundArrLatestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
        arrMinTime = filter.arrMinTime > 0 ? filter.arrMinTime : outboundArrEarliestDate.getTime();
        arrMaxTime = filter.arrMaxTime > 0 ? filter.arrMaxTime : outboundArrLatestDate.getTime();
        String crossDateCount = "";
        // Initial badge: if crossDayCount from the chosen departure min to the chosen arrival max
        // returns 2, the text becomes "+2".
        if (DateUtils.crossDayCount(depMinTime, arrMaxTime) > 0) {
            crossDateCount = "+" + DateUtils.crossDayCount(depMinTime, arrMaxTime);
        }
        if (outboundArrEarliestDate != null && outboundArrLatestDate != null) {
            mArrivalSeekBar.setRange(outboundArrEarliestDate.getTime(), outboundArrLatestDate.getTime());
            mArrivalSeekBar.setSelectedMinValue(arrMinTime);
            mArrivalSeekBar.setSelectedMaxValue(arrMaxTime);
        }

        mDepMinTv.setText(DateUtils.formatTimeOfDay(depMinTime));
        mDepMaxTv.setText(DateUtils.formatTimeOfDay(depMaxTime));
        mArrMinTv.setText(DateUtils.formatTimeOfDay(arrMinTime));
        mArrMaxTv.setText(DateUtils.formatTimeOfDay(arrMaxTime));
        mAcrossTv.setVisibility(TextUtils.isEmpty(crossDateCount) ? View.GONE : View.VISIBLE);
        mAcrossTv.setText(crossDateCount);
    }

    /**
     * Return-leg counterpart of setupDepartSeekBars. It uses the "2" bars, the inbound bounds and
     * the filter's *2 fields, with the same rule that a saved value of 0 falls back to the full
     * range.
     */
    private void setupReturnSeekBars() {
        mDepartSeekBar2.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, Object minValue, Object maxValue) {
                LogUtil.debug(TAG, "onRangeSeekBarValuesChanged: " + minValue);
                inboundDepMinTime = (Long) minValue;
                inboundDepMaxTime = (Long) maxValue;
                mDepMinTv2.setText(DateUtils.formatTimeOfDay((Long) minValue));
                mDepMaxTv2.setText(DateUtils.formatTimeOfDay((Long) maxValue));
                refreshFilterState();
            }
        });

        mArrivalSeekBar2.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, Object minValue, Object maxValue) {
                // The return arrival listener computes its badge from inboundDepMinTime, which
                // only the return departure bar updates.
                inboundArrMinTime = (Long) minValue;
                inboundArrMaxTime = (Long) maxValue;
                String crossDateCount = "";
                if (DateUtils.crossDayCount(inboundDepMinTime, inboundArrMaxTime) > 0) {
                    crossDateCount = "+" + DateUtils.crossDayCount(inboundDepMinTime, inboundArrMaxTime);
                }
                mArrMinTv2.setText(DateUtils.formatTimeOfDay((Long) minValue));
                mArrMaxTv2.setText(DateUtils.formatTimeOfDay((Long) maxValue));
                mAcrossTv2.setVisibility(TextUtils.isEmpty(crossDateCount) ? View.GONE : View.VISIBLE);
                mAcrossTv2.setText(crossDateCount);
                refreshFilterState();
            }
        });
        mDepartSeekBar2.setNotifyWhileDragging(true);
        mArrivalSeekBar2.setNotifyWhileDragging(true);

        inboundDepEarliestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        inboundDepLatestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
        // For example, with filter.depMinTime2 0 and filter.depMaxTime2 set, the return departure
        // bar opens at the earliest inbound bound and at the saved maximum.
        inboundDepMinTime = filter.depMinTime2 > 0 ? filter.depMinTime2 : inboundDepEarliestDate.getTime();
        inboundDepMaxTime = filter.depMaxTime2 > 0 ? filter.depMaxTime2 : inboundDepLatestDate.getTime();
        if (inboundDepEarliestDate != null && inboundDepLatestDate != null) {
            mDepartSeekBar2.setRange(inboundDepEarliestDate.getTime(), inboundDepLatestDate.getTime());
            mDepartSeekBar2.setSelectedMinValue(inboundDepMinTime);
            mDepartSeekBar2.setSelectedMaxValue(inboundDepMaxTime);
        }

        inboundArrEarliestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        inboundArrLatestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
        inboundArrMinTime = filter.arrMinTime2 > 0 ? filter.arrMinTime2 : inboundArrEarliestDate.getTime();
        inboundArrMaxTime = filter.arrMaxTime2 > 0 ? filter.arrMaxTime2 : inboundArrLatestDate.getTime();
        // 计算 crossDateCount
        String crossDateCount = "";
        if (DateUtils.crossDayCount(inboundDepMinTime, inboundArrMaxTime) > 0) {
            crossDateCount = "+" + DateUtils.crossDayCount(inboundDepMinTime, inboundArrMaxTime);
        }
        if (inboundArrEarliestDate != null && inboundArrLatestDate != null) {
            mArrivalSeekBar2.setRange(inboundArrEarliestDate.getTime(), inboundArrLatestDate.getTime());
            mArrivalSeekBar2.setSelectedMinValue(inboundArrMinTime);
            mArrivalSeekBar2.setSelectedMaxValue(inboundArrMaxTime);
        }
        mDepMinTv2.setText(DateUtils.formatTimeOfDay(inboundDepMinTime));
        mDepMaxTv2.setText(DateUtils.formatTimeOfDay(inboundDepMaxTime));
        mArrMinTv2.setText(DateUtils.formatTimeOfDay(inboundArrMinTime));
        mArrMaxTv2.setText(DateUtils.formatTimeOfDay(inboundArrMaxTime));
        mAcrossTv2.setVisibility(TextUtils.isEmpty(crossDateCount) ? View.GONE : View.VISIBLE);
        mAcrossTv2.setText(crossDateCount);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * First resets every tab to unselected: panels and underlines hidden, labels at 13sp normal
     * weight, and dots recomputed. Then the switch emphasises the open tab at 15sp bold with its
     * panel shown, and ends by repainting the price row.
     */
    private void updateButtonStates() {
        // 各个选项是否是默认，动态显示默认icon
        mFlightsFilterAirportLayout.setVisibility(View.GONE);
        mAirportsButtonView.setVisibility(View.GONE);
        Date temp_outboundDepEarliestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_outboundDepLatestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
        Date temp_outboundArrEarliestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_outboundArrLatestDate = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
        // The (Long) casts compared against getTime() unbox, so == compares values. The time dot
        // is hidden only when all four outbound bar ends sit exactly on the response bounds.
        if ((Long) mDepartSeekBar.getSelectedMinValue() == temp_outboundDepEarliestDate.getTime() && (Long) mDepartSeekBar.getSelectedMaxValue() == temp_outboundDepLatestDate.getTime()
                && (Long) mArrivalSeekBar.getSelectedMinValue() == temp_outboundArrEarliestDate.getTime() && (Long) mArrivalSeekBar.getSelectedMaxValue() == temp_outboundArrLatestDate.getTime()) {
            mStopsButtonIv.setVisibility(View.GONE);
        } else {
            mStopsButtonIv.setVisibility(View.VISIBLE);
        }

        Date temp_inboundDepEarliestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundDepLatestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundArrEarliestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundArrLatestDate = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
        if ((Long) mDepartSeekBar2.getSelectedMinValue() == temp_inboundDepEarliestDate.getTime() && (Long) mDepartSeekBar2.getSelectedMaxValue() == temp_inboundDepLatestDate.getTime()
                && (Long) mArrivalSeekBar2.getSelectedMinValue() == temp_inboundArrEarliestDate.getTime() && (Long) mArrivalSeekBar2.getSelectedMaxValue() == temp_inboundArrLatestDate.getTime()) {
            mStopsButtonIv2.setVisibility(View.GONE);
        } else {
            mStopsButtonIv2.setVisibility(View.VISIBLE);
        }

        mAirportButtonTv.setTextSize(13);
        mAirportButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mAirportButtonTv.setTypeface(null, Typeface.NORMAL);

        mFlightsFilterTimeLayout.setVisibility(View.GONE);
        mStopsButtonView.setVisibility(View.GONE);
        // Airline dot: shown whenever the airline adapter reports a non-empty selection.
        if (!airLineAdapter.isSelectionEmpty()) {
            mAirlineButtonIv.setVisibility(View.VISIBLE);
        } else {
            mAirlineButtonIv.setVisibility(View.GONE);
        }

        mStopsButtonTv.setTextSize(13);
        mStopsButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mStopsButtonTv.setTypeface(null, Typeface.NORMAL);

        mFlightsFilterTimeLayout2.setVisibility(View.GONE);
        mArrivalStopsButtonView.setVisibility(View.GONE);
        mArrivalStopsButtonTv.setTextSize(13);
        mArrivalStopsButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mArrivalStopsButtonTv.setTypeface(null, Typeface.NORMAL);

        mFlightsFilterAirportLayout2.setVisibility(View.GONE);
        mArrivalAirportsButtonView.setVisibility(View.GONE);
        if (!returnAirportAdapter.hasNoSelection()) {
            mArrivalAirportButtonIv.setVisibility(View.VISIBLE);
        } else {
            mArrivalAirportButtonIv.setVisibility(View.GONE);
        }

        mArrivalAirportButtonTv.setTextSize(13);
        mArrivalAirportButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mArrivalAirportButtonTv.setTypeface(null, Typeface.NORMAL);

        mFlightsFilterAirlineLayout.setVisibility(View.GONE);
        mAirlineButtonView.setVisibility(View.GONE);
        if (!departAirportAdapter.hasNoSelection()) {
            mAirportButtonIv.setVisibility(View.VISIBLE);
        } else {
            mAirportButtonIv.setVisibility(View.GONE);
        }

        mAirlineButtonTv.setTextSize(13);
        mAirlineButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mAirlineButtonTv.setTypeface(null, Typeface.NORMAL);

        mFlightsFilterAircraftLayout.setVisibility(View.GONE);
        mAircraftButtonView.setVisibility(View.GONE);
        if (selectedAircraftSizes.size() == 0) {
            mAircraftButtonIv.setVisibility(View.GONE);
        } else {
            mAircraftButtonIv.setVisibility(View.VISIBLE);
        }

        mAircraftButtonTv.setTextSize(13);
        mAircraftButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mAircraftButtonTv.setTypeface(null, Typeface.NORMAL);

        mFlightsFilterOtherLayout.setVisibility(View.GONE);
        mOthersButtonView.setVisibility(View.GONE);
        // The others dot counts blockCodeShare only when the codeshare row exists, that is when
        // hasFlightPackage is true.
        if (!hasFlightPackage) {
            if (blockBudgetAir || blockMultiCabin) {
                mOthersButtonIv.setVisibility(View.VISIBLE);
            } else {
                mOthersButtonIv.setVisibility(View.GONE);
            }
        } else {
            if (blockBudgetAir || blockMultiCabin || blockCodeShare) {
                mOthersButtonIv.setVisibility(View.VISIBLE);
            } else {
                mOthersButtonIv.setVisibility(View.GONE);
            }
        }
        mOthersButtonTv.setTextSize(13);
        mOthersButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mOthersButtonTv.setTypeface(null, Typeface.NORMAL);

        mFlightsFilterStopsLl.setVisibility(View.GONE);
        mStopButtonView.setVisibility(View.GONE);
        if (selectedStops.size() == 0) {
            mStopButtonIv.setVisibility(View.GONE);
        } else {
            mStopButtonIv.setVisibility(View.VISIBLE);
        }

        mStopButtonTv.setTextSize(13);
        mStopButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mStopButtonTv.setTypeface(null, Typeface.NORMAL);
        // The price row is visible by default and hidden below for the two time tabs and the
        // others tab.
        mPriceRl.setVisibility(View.VISIBLE);
        switch (selectedFilterType) {
            case 1:
                mFlightsFilterTimeLayout.setVisibility(View.VISIBLE);
                mStopsButtonView.setVisibility(View.VISIBLE);
                Date temp_outboundDepEarliestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
                Date temp_outboundDepLatestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
                Date temp_outboundArrEarliestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
                Date temp_outboundArrLatestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
                // The open outbound time tab recomputes its dot with the same full-range test used
                // above.
                if ((Long) mDepartSeekBar.getSelectedMinValue() == temp_outboundDepEarliestDate1.getTime() && (Long) mDepartSeekBar.getSelectedMaxValue() == temp_outboundDepLatestDate1.getTime()
                        && (Long) mArrivalSeekBar.getSelectedMinValue() == temp_outboundArrEarliestDate1.getTime() && (Long) mArrivalSeekBar.getSelectedMaxValue() == temp_outboundArrLatestDate1.getTime()) {
                    mStopsButtonIv.setVisibility(View.GONE);
                } else {
                    mStopsButtonIv.setVisibility(View.VISIBLE);
                }
                mStopsButtonTv.setTextSize(15);
                mStopsButtonTv.setTypeface(null, Typeface.BOLD);
                mStopsButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mPriceRl.setVisibility(View.GONE);
                break;
            case 2:
                mFlightsFilterTimeLayout2.setVisibility(View.VISIBLE);
                mArrivalStopsButtonView.setVisibility(View.VISIBLE);
                Date temp_inboundDepEarliestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
                Date temp_inboundDepLatestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
                Date temp_inboundArrEarliestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
                Date temp_inboundArrLatestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
                if ((Long) mDepartSeekBar2.getSelectedMinValue() == temp_inboundDepEarliestDate1.getTime() && (Long) mDepartSeekBar2.getSelectedMaxValue() == temp_inboundDepLatestDate1.getTime()
                        && (Long) mArrivalSeekBar2.getSelectedMinValue() == temp_inboundArrEarliestDate1.getTime() && (Long) mArrivalSeekBar2.getSelectedMaxValue() == temp_inboundArrLatestDate1.getTime()) {
                    mStopsButtonIv2.setVisibility(View.GONE);
                } else {
                    mStopsButtonIv2.setVisibility(View.VISIBLE);
                }
                mArrivalStopsButtonTv.setTextSize(15);
                mArrivalStopsButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mArrivalStopsButtonTv.setTypeface(null, Typeface.BOLD);
                mPriceRl.setVisibility(View.GONE);
                break;
            case 3:
                mFlightsFilterAirlineLayout.setVisibility(View.VISIBLE);
                mAirlineButtonView.setVisibility(View.VISIBLE);
                if (!airLineAdapter.isSelectionEmpty()) {
                    mAirlineButtonIv.setVisibility(View.VISIBLE);
                } else {
                    mAirlineButtonIv.setVisibility(View.GONE);
                }
                mAirlineButtonTv.setTextSize(15);
                mAirlineButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mAirlineButtonTv.setTypeface(null, Typeface.BOLD);
                break;
            case 4:
                mFlightsFilterStopsLl.setVisibility(View.VISIBLE);
                mStopButtonView.setVisibility(View.VISIBLE);
                if (selectedStops.size() == 0) {
                    mStopButtonIv.setVisibility(View.GONE);
                } else {
                    mStopButtonIv.setVisibility(View.VISIBLE);
                }
                mStopButtonTv.setTextSize(15);
                mStopButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mStopButtonTv.setTypeface(null, Typeface.BOLD);
                break;
            case 5:
                mFlightsFilterAirportLayout.setVisibility(View.VISIBLE);
                mAirportsButtonView.setVisibility(View.VISIBLE);
                if (!departAirportAdapter.hasNoSelection()) {
                    mAirportButtonIv.setVisibility(View.VISIBLE);
                } else {
                    mAirportButtonIv.setVisibility(View.GONE);
                }
                mAirportButtonTv.setTextSize(15);
                mAirportButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mAirportButtonTv.setTypeface(null, Typeface.BOLD);
                break;
            case 6:
                mFlightsFilterAirportLayout2.setVisibility(View.VISIBLE);
                mArrivalAirportsButtonView.setVisibility(View.VISIBLE);
                if (!returnAirportAdapter.hasNoSelection()) {
                    mArrivalAirportButtonIv.setVisibility(View.VISIBLE);
                } else {
                    mArrivalAirportButtonIv.setVisibility(View.GONE);
                }
                mArrivalAirportButtonTv.setTextSize(15);
                mArrivalAirportButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mArrivalAirportButtonTv.setTypeface(null, Typeface.BOLD);
                break;
            case 7:
                mFlightsFilterAircraftLayout.setVisibility(View.VISIBLE);
                mAircraftButtonView.setVisibility(View.VISIBLE);
                if (selectedAircraftSizes.size() == 0) {
                    mAircraftButtonIv.setVisibility(View.GONE);
                } else {
                    mAircraftButtonIv.setVisibility(View.VISIBLE);
                }
                mAircraftButtonTv.setTextSize(15);
                mAircraftButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mAircraftButtonTv.setTypeface(null, Typeface.BOLD);
                break;
            case 8:
                mFlightsFilterOtherLayout.setVisibility(View.VISIBLE);
                mOthersButtonView.setVisibility(View.VISIBLE);
                if (!hasFlightPackage) {
                    if (blockBudgetAir || blockMultiCabin) {
                        mOthersButtonIv.setVisibility(View.VISIBLE);
                    } else {
                        mOthersButtonIv.setVisibility(View.GONE);
                    }
                } else {
                    if (blockBudgetAir || blockMultiCabin || blockCodeShare) {
                        mOthersButtonIv.setVisibility(View.VISIBLE);
                    } else {
                        mOthersButtonIv.setVisibility(View.GONE);
                    }
                }
                mOthersButtonTv.setTextSize(15);
                mOthersButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mOthersButtonTv.setTypeface(null, Typeface.BOLD);
                mPriceRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        updatePriceView();
    }


    /**
     * Copies every local selection into the cloned filter, formats each time range as two compact
     * date-times joined by "-", takes airports and airlines from the adapters, sets allClear from
     * the all-default test, and posts the filter.
     */
    private void applyFilter() {
        // Hands over the list reference itself, which is already the filter's own list after
        // initFilterStates.
        filter.mPlaneSize = selectedAircraftSizes;
        filter.blockBudgetAir = blockBudgetAir;
        filter.blockCodeShare = blockCodeShare;
        // Stops are copied element by element, so selectedStops stays a separate list.
        filter.mStops.clear();
        filter.mStops.addAll(selectedStops);
        filter.blockMultiCabin = blockMultiCabin;

        // Times are written even when they equal the full range, so the posted filter carries
        // positive values for every bar end.
        filter.depMinTime = depMinTime;
        filter.depMaxTime = depMaxTime;
        filter.arrMinTime = arrMinTime;
        filter.arrMaxTime = arrMaxTime;
        filter.depDateTime = DateUtils.formatDateTimeCompact(depMinTime) + "-" + DateUtils.formatDateTimeCompact(depMaxTime);
        filter.arrDateTime = DateUtils.formatDateTimeCompact(arrMinTime) + "-" + DateUtils.formatDateTimeCompact(arrMaxTime);

        filter.depMinTime2 = inboundDepMinTime;
        filter.depMaxTime2 = inboundDepMaxTime;
        filter.arrMinTime2 = inboundArrMinTime;
        filter.arrMaxTime2 = inboundArrMaxTime;
        filter.depDateTime2 = DateUtils.formatDateTimeCompact(inboundDepMinTime) + "-" + DateUtils.formatDateTimeCompact(inboundDepMaxTime);
        filter.arrDateTime2 = DateUtils.formatDateTimeCompact(inboundArrMinTime) + "-" + DateUtils.formatDateTimeCompact(inboundArrMaxTime);

        filter.setDepartTransferAirports(departAirportAdapter.getTransferAirports());
        filter.setReturnTransferAirports(returnAirportAdapter.getTransferAirports());
        filter.setAirLines(airLineAdapter.getSelectedAirLines());

        Date temp_outboundDepEarliestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_outboundDepLatestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
        Date temp_outboundArrEarliestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_outboundArrLatestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundDepEarliestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundDepLatestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundArrEarliestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundArrLatestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
        // Same all-default test as in refreshFilterState. directOnly counts only without a flight
        // package, and the dependent allClear flag tells the receiver whether any restriction is
        // active.
        if ((Long) mDepartSeekBar.getSelectedMinValue() == temp_outboundDepEarliestDate1.getTime() && (Long) mDepartSeekBar.getSelectedMaxValue() == temp_outboundDepLatestDate1.getTime()
                && (Long) mArrivalSeekBar.getSelectedMinValue() == temp_outboundArrEarliestDate1.getTime() && (Long) mArrivalSeekBar.getSelectedMaxValue() == temp_outboundArrLatestDate1.getTime()
                && (Long) mDepartSeekBar2.getSelectedMinValue() == temp_inboundDepEarliestDate1.getTime() && (Long) mDepartSeekBar2.getSelectedMaxValue() == temp_inboundDepLatestDate1.getTime()
                && (Long) mArrivalSeekBar2.getSelectedMinValue() == temp_inboundArrEarliestDate1.getTime() && (Long) mArrivalSeekBar2.getSelectedMaxValue() == temp_inboundArrLatestDate1.getTime()
                && airLineAdapter.isSelectionEmpty() && departAirportAdapter.hasNoSelection() && returnAirportAdapter.hasNoSelection()
                && (hasFlightPackage ? true : !directOnly)
                && !(blockCodeShare) && !(blockBudgetAir) && (blockMultiCabin == false)
                && (selectedAircraftSizes.size() == 0)
                && (selectedStops.size() == 0)) {
            filter.allClear = true;
        } else {
            filter.allClear = false;
        }
        postFilterChanged();
    }

    /**
     * Recomputes keys 1 to 7 from the bars, adapters and lists, styles the clear-all button and
     * the "any" row from an all-default test, and finally calls updateButtonStates. Every
     * selection change ends by redrawing the tabs.
     */
    private void refreshFilterState() {

        Date temp_outboundDepEarliestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_outboundDepLatestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
        Date temp_outboundArrEarliestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_outboundArrLatestDate1 = DateUtils.parseDate(packageResponse.getOutboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundDepEarliestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundDepLatestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getDepLatestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundArrEarliestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date temp_inboundArrLatestDate1 = DateUtils.parseDate(packageResponse.getInboundTimeInfo().getArrLatestTime(), "yyyy-MM-dd HH:mm");
        // Tab 1 is unrestricted only when both outbound bars cover the full response range. Moving
        // either end makes it restricted.
        if ((Long) mDepartSeekBar.getSelectedMinValue() == temp_outboundDepEarliestDate1.getTime() && (Long) mDepartSeekBar.getSelectedMaxValue() == temp_outboundDepLatestDate1.getTime()
                && (Long) mArrivalSeekBar.getSelectedMinValue() == temp_outboundArrEarliestDate1.getTime() && (Long) mArrivalSeekBar.getSelectedMaxValue() == temp_outboundArrLatestDate1.getTime()) {
            filterStates.put(1, true);
        } else {
            filterStates.put(1, false);
        }
        if ((Long) mDepartSeekBar2.getSelectedMinValue() == temp_inboundDepEarliestDate1.getTime() && (Long) mDepartSeekBar2.getSelectedMaxValue() == temp_inboundDepLatestDate1.getTime()
                && (Long) mArrivalSeekBar2.getSelectedMinValue() == temp_inboundArrEarliestDate1.getTime() && (Long) mArrivalSeekBar2.getSelectedMaxValue() == temp_inboundArrLatestDate1.getTime()) {
            filterStates.put(2, true);
        } else {
            filterStates.put(2, false);
        }
        // Tabs 3, 5 and 6 follow the adapters' own empty-selection reports; tabs 4 and 7 follow
        // whether their lists are empty.
        if (airLineAdapter.isSelectionEmpty()) {
            filterStates.put(3, true);
        } else {
            filterStates.put(3, false);
        }
        if (selectedStops.size() == 0) {
            filterStates.put(4, true);
        } else {
            filterStates.put(4, false);
        }
        if (departAirportAdapter.hasNoSelection()) {
            filterStates.put(5, true);
        } else {
            filterStates.put(5, false);
        }

        if (returnAirportAdapter.hasNoSelection()) {
            filterStates.put(6, true);
        } else {
            filterStates.put(6, false);
        }
        if (selectedAircraftSizes.size() == 0) {
            filterStates.put(7, true);
        } else {
            filterStates.put(7, false);
        }

        // All filters at their defaults: disable "clear all" and mark "any" as selected
        if ((Long) mDepartSeekBar.getSelectedMinValue() == temp_outboundDepEarliestDate1.getTime() && (Long) mDepartSeekBar.getSelectedMaxValue() == temp_outboundDepLatestDate1.getTime()
                && (Long) mArrivalSeekBar.getSelectedMinValue() == temp_outboundArrEarliestDate1.getTime() && (Long) mArrivalSeekBar.getSelectedMaxValue() == temp_outboundArrLatestDate1.getTime()
                && (Long) mDepartSeekBar2.getSelectedMinValue() == temp_inboundDepEarliestDate1.getTime() && (Long) mDepartSeekBar2.getSelectedMaxValue() == temp_inboundDepLatestDate1.getTime()
                && (Long) mArrivalSeekBar2.getSelectedMinValue() == temp_inboundArrEarliestDate1.getTime() && (Long) mArrivalSeekBar2.getSelectedMaxValue() == temp_inboundArrLatestDate1.getTime()
                && airLineAdapter.isSelectionEmpty() && departAirportAdapter.hasNoSelection() && returnAirportAdapter.hasNoSelection()
                && (hasFlightPackage ? true : !directOnly)
                && !(blockCodeShare) && !(blockBudgetAir) && (blockMultiCabin == false)
                && (selectedAircraftSizes.size() == 0)
                && (selectedStops.size() == 0)) {
            mClearAllFiltersBt.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
            mClearAllFiltersBt.setClickable(false);
            // The "any" row stays clickable in both branches; only its styling differs.
            mPriceRl.setClickable(true);
            // These colours mark "any" as selected for the whole panel. updatePriceView, reached
            // through the call below, repaints them from the open tab's own flag whenever the
            // price row is visible.
            mLabelAnyTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mPriceAnyTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mPriceIv.setImageResource(R.drawable.btn_fliter_switch_selected1);
        } else {
            mClearAllFiltersBt.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mClearAllFiltersBt.setClickable(true);
            mPriceRl.setClickable(true);
            mPriceIv.setImageResource(R.drawable.btn_fliter_switch_normal1);
        }
        // Runs last so the tab dots and the price row reflect the states computed above.
        updateButtonStates();
    }
}
