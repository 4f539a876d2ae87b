/*
 * Bottom-sheet panel that edits the flight filter for one leg of a search and posts the edited
 * filter over EventBus when the user confirms. It takes a saved FlightsFilter and a polling step
 * from its arguments. The user's live choices are held in fields (seek-bar times, selected stop,
 * layover and plane-size lists, the block flags and direct) and in the airline and airport
 * adapters. After a change, the code calls updateClearAllButton, which rebuilds the per-tab
 * tabChecked map and the clear-all button, then redraws the tab strip and price row through
 * updateTabButtons. The update...Views methods redraw their switch rows from the step's lowest
 * prices and the current selection, and disable rows that have no price. New polling steps for the
 * same voyage arrive through onFlightsUpdateEvent, which refreshes the time ranges, the adapters
 * and the price row.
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
import com.zennero.travel.model.FlightsFilter;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.ui.adapter.AirLineAdapter;
import com.zennero.travel.ui.adapter.AirportAdapter;
import com.zennero.travel.ui.fragment.BottomSlideFragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.view.RangeSeekBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both adapter listener interfaces so that airline and airport taps inside the lists
 * flow back into updateClearAllButton, the same as taps on this panel's own rows.
 */
public class FlightsFilterFragmentV2 extends BottomSlideFragment implements AirLineAdapter.OnSelectionChangedListener, AirportAdapter.AirportSelectListener {


    @BindView(R.id.flights_filter_header_layout)
    RelativeLayout mFlightsFilterHeaderLayout;
    /**
     * Its text colour and clickability are set only by updateClearAllButton: it stays dimmed and
     * unclickable while no filter restricts anything.
     */
    @BindView(R.id.clear_all_filters_bt)
    TextView mClearAllFiltersBt;

    @BindView(R.id.flights_filter_content_layout)
    RelativeLayout mFlightsFilterContentLayout;

    @BindView(R.id.flights_filter_time_layout)
    LinearLayout mFlightsFilterTimeLayout;//时间整体布局

    @BindView(R.id.arr_max_tv)
    TextView mArrMaxTv;//到达时间最大值
    /**
     * Shows "+N" when the latest selected arrival falls N days after the earliest selected
     * departure, as computed by DateUtils.crossDayCount; it is GONE when N is zero or less.
     */
    @BindView(R.id.arr_crossday_tv)
    TextView mAcrossTv;
    @BindView(R.id.arr_min_tv)
    TextView mArrMinTv;//到达时间最小值

    @BindView(R.id.arrival_seekBar)
    RangeSeekBar mArrivalSeekBar;//到达时间的滑杆


    @BindView(R.id.dep_max_tv)
    TextView mDepMaxTv;
    @BindView(R.id.dep_min_tv)
    TextView mDepMinTv;

    @BindView(R.id.depart_seekBar)
    RangeSeekBar mDepartSeekBar;//起飞时间的滑杆

    @BindView(R.id.time_filter_button_layout)
    RelativeLayout mTimeFilterButtonLayout;//时间filter按钮
    /**
     * Despite the stops prefix, updateTabButtons styles this marker and mStopsButtonTv as the time
     * tab's marker and label; the marker shows only when a thumb on either seek bar sits off the
     * polling step's bounds.
     */
    @BindView(R.id.stops_button_iv)
    View mStopsButtonIv;
    @BindView(R.id.stops_button_tv)
    TextView mStopsButtonTv;
    @BindView(R.id.stops_button_view)
    View mStopsButtonView;

    /**
     * The three stop rows map to the stop keys "0", "1" and "2" used in selectedStops and
     * filter.mStops.
     */
    @BindView(R.id.stops_rl1)
    RelativeLayout mStopsRl1;
    @BindView(R.id.stops_check_iv1)
    ImageView mStopsCheckIv1;
    @BindView(R.id.stops_price_tv1)
    TextView mStopsPriceTv1;

    @BindView(R.id.stops_tv1)
    TextView mStopsTv1;

    @BindView(R.id.stops_rl2)
    RelativeLayout mStopsRl2;
    @BindView(R.id.stops_tv2)
    TextView mStopsTv2;
    @BindView(R.id.stops_check_iv2)
    ImageView mStopsCheckIv2;
    @BindView(R.id.stops_price_tv2)
    TextView mStopsPriceTv2;

    @BindView(R.id.stops_rl3)
    RelativeLayout mStopsRl3;
    @BindView(R.id.stops_tv3)
    TextView mStopsTv3;

    @BindView(R.id.stops_check_iv3)
    ImageView mStopsCheckIv3;
    @BindView(R.id.stops_price_tv3)
    TextView mStopsPriceTv3;
    @BindView(R.id.divider_f1)
    View mDividerF1;
    @BindView(R.id.airport_button_layout)
    RelativeLayout mAirportButtonLayout;//机场按钮
    @BindView(R.id.airport_button_tv)
    TextView mAirportButtonTv;
    @BindView(R.id.airport_button_iv)
    View mAirportButtonIv;
    @BindView(R.id.airports_button_view)
    View mAirportsButtonView;
    @BindView(R.id.airline_button_layout)
    RelativeLayout mAirlineButtonLayout;//航空公司按钮
    @BindView(R.id.airline_button_iv)
    View mAirlineButtonIv;
    @BindView(R.id.airline_button_tv)
    TextView mAirlineButtonTv;
    @BindView(R.id.airline_button_view)
    View mAirlineButtonView;

    @BindView(R.id.layover_button_layout)
    RelativeLayout mLayoverButtonLayout;
    @BindView(R.id.layover_button_iv)
    View mLayoverButtonIv;
    @BindView(R.id.layover_button_tv)
    TextView mLayoverButtonTv;
    @BindView(R.id.layover_button_view)
    View mLayoverButtonView;
    @BindView(R.id.aircraft_button_layout)
    RelativeLayout mAircraftButtonLayout;
    @BindView(R.id.aircraft_button_iv)
    View mAircraftButtonIv;
    @BindView(R.id.aircraft_button_tv)
    TextView mAircraftButtonTv;
    @BindView(R.id.aircraft_button_view)
    View mAircraftButtonView;

    @BindView(R.id.divider_f2)
    View mDividerF2;
    @BindView(R.id.filter_rl)
    RelativeLayout mFilterRl;
    @BindView(R.id.no_codeshare_iv)
    ImageView mNoCodeshareIv;
    @BindView(R.id.inner_divider)
    View mInnerDivider;
    @BindView(R.id.top_codeshre)
    TextView mCodeshareTv;
    @BindView(R.id.nonstop_iv)
    ImageView mNonstopIv;
    @BindView(R.id.top_direct)
    TextView mDirectTv;
    /**
     * The "any" row for the current tab: it shows the step's overall lowest price, and tapping it
     * clears or selects every option of that tab (see the price_rl case in btnClick).
     */
    @BindView(R.id.price_rl)
    RelativeLayout mPriceRl;
    @BindView(R.id.price_iv)
    ImageView mPriceIv;

    @BindView(R.id.flights_filter_layout)
    RelativeLayout mFlightsFilterLayout;
    @BindView(R.id.label_any_tv)
    TextView mLabelAnyTv;
    @BindView(R.id.price_any_tv)
    TextView mPriceAnyTv;

    @BindView(R.id.flights_filter_airline_layout)
    RelativeLayout mFlightsFilterAirlineLayout;//航空公司整体
    @BindView(R.id.airline_recycler_view)
    RecyclerView mAirlineRecyclerView;//航空公司线条 每一行一个

    @BindView(R.id.flights_filter_airport_layout)
    RelativeLayout mFlightsFilterAirportLayout;//机场整体
    @BindView(R.id.flights_filter_layover_layout)
    LinearLayout mFlightsFilterLayoverLayout;//经停整体
    @BindView(R.id.flights_filter_aircraft_layout)
    LinearLayout mFlightsFilterAircraftLayout;
    @BindView(R.id.airports_recycler_view)
    RecyclerView mAirportsRecyclerView;


    @BindView(R.id.flights_filter_stops_layout)
    LinearLayout mFlightsFilterStopsLl;
    @BindView(R.id.stop_button_iv)
    View mStopButtonIv;
    @BindView(R.id.stop_button_tv)
    TextView mStopButtonTv;
    @BindView(R.id.stop_button_view)
    View mStopButtonView;
    @BindView(R.id.stop_button_layout)
    RelativeLayout mStopButtonLayout;//经停按钮


    @BindView(R.id.flights_filter_left_layout)
    LinearLayout mFlightsFilterLeftLayout;//最左边的 时间，经停，航空，机场按钮的整体布局
    @BindView(R.id.flights_filter_other_layout)
    LinearLayout mFlightsFilterOtherLayout;
    @BindView(R.id.others_button_iv)
    View mOthersButtonIv;
    @BindView(R.id.others_button_tv)
    TextView mOthersButtonTv;
    @BindView(R.id.others_button_view)
    View mOthersButtonView;
    @BindView(R.id.others_button_layout)
    RelativeLayout mOthersButtonLayout;

    /**
     * The four layover rows map by position to the keys "0" to "3" in selectedTransferTimes and to
     * the same indexes in the step's transfer-time info.
     */
    @BindView(R.id.layover_rl1)
    RelativeLayout layoverRl1;
    @BindView(R.id.layover_check_iv1)
    ImageView layoverIv1;
    @BindView(R.id.layover_price_tv1)
    TextView priceTv1;
    @BindView(R.id.layover_tv1)
    TextView layoverTv1;
    @BindView(R.id.layover_rl2)
    RelativeLayout layoverRl2;
    @BindView(R.id.layover_check_iv2)
    ImageView layoverIv2;
    @BindView(R.id.layover_price_tv2)
    TextView priceTv2;
    @BindView(R.id.layover_tv2)
    TextView layoverTv2;
    @BindView(R.id.layover_rl3)
    RelativeLayout layoverRl3;
    @BindView(R.id.layover_check_iv3)
    ImageView layoverIv3;
    @BindView(R.id.layover_price_tv3)
    TextView priceTv3;
    @BindView(R.id.layover_tv3)
    TextView layoverTv3;
    @BindView(R.id.layover_rl4)
    RelativeLayout layoverRl4;
    @BindView(R.id.layover_check_iv4)
    ImageView layoverIv4;
    @BindView(R.id.layover_price_tv4)
    TextView priceTv4;
    @BindView(R.id.layover_tv4)
    TextView layoverTv4;

    /**
     * The aircraft rows are keyed by the size codes "L", "M" and "S" that appear in the step's
     * plane sizes and in selectedPlaneSizes.
     */
    @BindView(R.id.aircraft_l_rl)
    RelativeLayout aircraftL;
    @BindView(R.id.aircraft_l_iv)
    ImageView aircraftLiv;
    @BindView(R.id.aircraft_l_price_tv)
    TextView aircraftLPriceTv;
    @BindView(R.id.aircraft_l_tv)
    TextView aircraftLTv;

    @BindView(R.id.aircraft_m_rl)
    RelativeLayout aircraftM;
    @BindView(R.id.aircraft_m_iv)
    ImageView aircraftMiv;
    @BindView(R.id.aircraft_m_price_tv)
    TextView aircraftMPriceTv;
    @BindView(R.id.aircraft_m_tv)
    TextView aircraftMTv;

    @BindView(R.id.aircraft_s_rl)
    RelativeLayout aircraftS;
    @BindView(R.id.aircraft_s_iv)
    ImageView aircraftSiv;
    @BindView(R.id.aircraft_s_price_tv)
    TextView aircraftSPriceTv;
    @BindView(R.id.aircraft_s_tv)
    TextView aircraftSTv;

    /**
     * Rows 1, 2 and 3 toggle blockBudgetAir, blockMultiCabin and blockCodeShare; row 3 is shown
     * only for international searches.
     */
    @BindView(R.id.other_rl1)
    RelativeLayout otherRl1;
    @BindView(R.id.other_check_iv1)
    ImageView otherIv1;
    @BindView(R.id.other_price_tv1)
    TextView otherPriceTv1;
    @BindView(R.id.other_tv1)
    TextView otherTv1;
    @BindView(R.id.other_rl2)
    RelativeLayout otherRl2;
    @BindView(R.id.other_check_iv2)
    ImageView otherIv2;
    @BindView(R.id.other_price_tv2)
    TextView otherPriceTv2;
    @BindView(R.id.other_tv2)
    TextView otherTv2;
    @BindView(R.id.other_rl3)
    RelativeLayout otherRl3;
    @BindView(R.id.other_check_iv3)
    ImageView otherIv3;
    @BindView(R.id.other_price_tv3)
    TextView otherPriceTv3;
    @BindView(R.id.other_tv3)
    TextView otherTv3;

    /**
     * Supplies the time bounds, option lists and lowest prices for every row; onFlightsUpdateEvent
     * replaces it only with a step for the same voyage.
     */
    private PollingResponse.PollingStep pollingStep;

    private AirLineAdapter airLineAdapter;
    private AirportAdapter airportAdapter;
    /**
     * Read from the bundle and only handed to the two adapters; this class makes no other use of
     * it.
     */
    private boolean isDeparture = true;
    private int selectedTab = 1; // 1: time, 2: airlines, 3: airports, 4: stops, 5: layover, 6: aircraft, 7: others


    /**
     * Live copies of the filter's flags, edited by the switches and written back in applyFilter.
     * direct is not written back as such: when on, it has already put "0" into selectedStops, and
     * that is how it reaches the filter.
     */
    private boolean blockBudgetAir;
    private boolean blockMultiCabin;
    private boolean blockCodeShare;
    private boolean direct;

    private boolean isInter;//是否国际航班


    /**
     * Parsed bounds of the polling step, using the "yyyy-MM-dd HH:mm" pattern; they set each seek
     * bar's full range.
     */
    private Date depEarliestDate;
    private Date depLatestDate;
    private Date arrEarliestDate;
    private Date arrLatestDate;

    /**
     * Epoch-millisecond values currently picked on the seek bars, written by the bar listener and
     * by setupSeekBars, and copied into the filter on confirm.
     */
    private Long depMinTime;
    private Long depMaxTime;
    private Long arrMinTime;
    private Long arrMaxTime;

    /**
     * The copy being edited, taken by clone from the bundle's filter. Its time fields hold the
     * saved selection, where 0 means the full range, and setupSeekBars reads them as such.
     */
    FlightsFilter filter;

    /**
     * selectedTransferTimes and selectedPlaneSizes are later pointed at the filter's own list
     * objects in initTabSelection, so toggles change filter.mTransferTime and filter.mPlaneSize
     * directly. selectedStops keeps its own list and is copied over in applyFilter.
     */
    private List<String> selectedTransferTimes = new ArrayList<>();
    private List<String> selectedPlaneSizes = new ArrayList<>();
    private ArrayList<String> selectedStops = new ArrayList<>();

    /**
     * Tab number (1 to 6) to true when that tab imposes no restriction. updatePriceRow shows this
     * "any" state. Tab 7 never gets an entry.
     */
    private Map<Integer, Boolean> tabChecked = new HashMap<>();

    /**
     * The list passed in is not used; updateClearAllButton reads the selection back from
     * airLineAdapter itself.
     */
    @Override
    public void onSelectionChanged(List<AirLine> selectedAirLines) {
        updateClearAllButton();
    }


    /**
     * Both arguments are ignored for the same reason: updateClearAllButton queries
     * airportAdapter.hasNoSelection directly.
     */
    @Override
    public void onSelectionChanged(List<Airport> selectedAirports, int selectionMode) {
        updateClearAllButton();
    }

    /**
     * Takes a new polling step from the event bus and redraws what depends on it. The user's
     * current selections, held in fields and adapters, are kept, except that a changed time bound
     * resets that seek bar to its full range.
     */
    @Subscribe
    public void onFlightsUpdateEvent(PollingEvent event) {
        PollingResponse.PollingStep oldPollingStep = pollingStep;
        if (oldPollingStep.getVoyage() != event.step.getVoyage()) return;
        // The new step is stored only after the voyage check, so later redraws use this leg's step.
        pollingStep = event.step;

        // The departure bar is rebuilt only when one of the bound strings differs from the
        // previous step. Rebuilding also moves both thumbs to the ends, which drops any departure
        // window the user had dragged.
        if (!oldPollingStep.getDepEarliestTime().equals(pollingStep.getDepEarliestTime()) || !oldPollingStep.getDepLatestTime().equals(pollingStep.getDepLatestTime())) {
            depEarliestDate = DateUtils.parseDate(pollingStep.getDepEarliestTime(), "yyyy-MM-dd HH:mm");
            depLatestDate = DateUtils.parseDate(pollingStep.getDepLatestTime(), "yyyy-MM-dd HH:mm");
            // depMinTime is reset here as well, so the arrival cross-day label computed below
            // starts from the new earliest departure.
            depMinTime = depEarliestDate.getTime();
            depMaxTime = depLatestDate.getTime();
            if (depEarliestDate != null && depLatestDate != null) {
                mDepartSeekBar.setRange(depEarliestDate.getTime(), depLatestDate.getTime());//设置滑条
                mDepartSeekBar.setSelectedMinValue(depEarliestDate.getTime());
                mDepartSeekBar.setSelectedMaxValue(depLatestDate.getTime());
                mDepMinTv.setText(DateUtils.formatTimeOfDay(depEarliestDate.getTime()));
                mDepMaxTv.setText(DateUtils.formatTimeOfDay(depLatestDate.getTime()));
            }
        }

        // The arrival bar follows the same rule: it is rebuilt and its thumbs reset only when its
        // bound strings changed.
        if (!oldPollingStep.getArrEarliestTime().equals(pollingStep.getArrEarliestTime()) || !oldPollingStep.getArrLatestTime().equals(pollingStep.getArrLatestTime())) {
            arrEarliestDate = DateUtils.parseDate(pollingStep.getArrEarliestTime(), "yyyy-MM-dd HH:mm");
            arrLatestDate = DateUtils.parseDate(pollingStep.getArrLatestTime(), "yyyy-MM-dd HH:mm");
            arrMinTime = arrEarliestDate.getTime();
            arrMaxTime = arrLatestDate.getTime();
            if (arrEarliestDate != null && arrLatestDate != null) {
                mArrivalSeekBar.setRange(arrEarliestDate.getTime(), arrLatestDate.getTime());//设置滑条
                mArrivalSeekBar.setSelectedMinValue(arrEarliestDate.getTime());
                mArrivalSeekBar.setSelectedMaxValue(arrLatestDate.getTime());
                mArrMinTv.setText(DateUtils.formatTimeOfDay(arrEarliestDate.getTime()));
                mArrMaxTv.setText(DateUtils.formatTimeOfDay(arrLatestDate.getTime()));

                // crossDayCount is asked twice and its value used only when positive. For example,
                // a result of 1 gives acrossInfo "+1" and shows the label; 0 leaves the string
                // empty and hides it.
                long crossDays = 0;
                if (DateUtils.crossDayCount(depMinTime, arrMaxTime) > 0) {
                    crossDays = DateUtils.crossDayCount(depMinTime, arrMaxTime);
                }

                String acrossInfo = "";
                if (crossDays>0) {
                    acrossInfo = "+"+crossDays;
                }
                mAcrossTv.setVisibility(!TextUtils.isEmpty(acrossInfo) ? View.VISIBLE:View.GONE);
                mAcrossTv.setText(acrossInfo);
            }
        }

        // Both adapters get the new prices and option lists. updatePriceRow then refreshes the
        // "any" price, which does nothing while the price row is hidden.
        airLineAdapter.refresh(pollingStep.getPriceSymbol(), pollingStep.getAirlines(), pollingStep.getAlliances());
        airportAdapter.updateAirports(pollingStep.getPriceSymbol(),pollingStep.getAirport());

        updatePriceRow();
    }

    @Override
    public View createContentView() {

        // Inflates the panel and binds every @BindView field and @OnClick handler to the inflated
        // view; the setup calls below need these bindings.
        View filterView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_flights_filter_v2, container, false);
        unbinder4 = ButterKnife.bind(this, filterView);

        // Arguments carry "IS_DEPARTURE", "FILTER", "FLIGHTS" (the polling step) and
        // "FILTER_ISINTER". The other methods read filter and pollingStep, so they must be set
        // here before anything below runs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isDeparture = bundle.getBoolean("IS_DEPARTURE");

            FlightsFilter tempFilter = bundle.getParcelable("FILTER");
            // Edits go to the object returned by clone rather than to the parcelled filter. On
            // CloneNotSupportedException the stack trace is printed and filter keeps its previous
            // value.
            try {
                filter = (FlightsFilter)tempFilter.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            pollingStep = bundle.getParcelable("FLIGHTS");

            isInter = bundle.getBoolean("FILTER_ISINTER");
        }

        // Order matters. initTabSelection copies the flags that updateCodeshareAndDirect draws.
        // The seek bars and both adapters must exist before updateClearAllButton, which reads
        // thumb positions and adapter selections.
        initTabSelection();
        updateCodeshareAndDirect();

        setupSeekBars();
        setupAirlineAdapter();
        setupAirportAdapter();

        updateStopViews();//stop筛选界面
        updateLayoverViews();//layover筛选界面
        updateAircraftViews();//飞机
        updateOtherViews();//其他
        updateClearAllButton();
        updatePriceRow();

        return filterView;
    }

    /**
     * Starts tabs 1 to 6 as unrestricted, copies the saved choices into the live fields, then
     * marks as restricted each tab whose saved filter already limits something.
     */
    private void initTabSelection() {
        tabChecked.put(1,true);
        tabChecked.put(2,true);
        tabChecked.put(3,true);
        tabChecked.put(4,true);
        tabChecked.put(5,true);
        tabChecked.put(6,true);

        selectedTransferTimes = filter.mTransferTime;

        // Stops are copied element by element into the panel's own list, so filter.mStops changes
        // only when applyFilter copies them back.
        selectedStops.clear();
        selectedStops.addAll(filter.mStops);


        selectedPlaneSizes = filter.mPlaneSize;

        blockBudgetAir = filter.blockBudgetAir;
        blockMultiCabin = filter.blockMultiCabin;
        blockCodeShare = filter.blockCodeShare;
        direct = filter.isDirect();

        // A saved time above zero on any of the four bounds counts as a time restriction, since 0
        // is the "full range" value.
        if (filter.arrMinTime > 0 || filter.arrMaxTime > 0 || filter.depMinTime > 0 || filter.depMaxTime > 0){
            tabChecked.put(1,false);
        }

        if (filter.getAirLines().size()>0){
            tabChecked.put(2,false);
        }

        if (filter.getDestAirPorts().size()>0 || filter.getOriginAirports().size() > 0 || filter.getTransferAirports().size() > 0){
            tabChecked.put(3,false);
        }

        if (filter.mStops.size() > 0) {
            tabChecked.put(4,false);
        }

        // The layover tab counts as restricted when direct is on even with no layover chosen,
        // because direct disables every layover row.
        if (filter.mTransferTime.size()>0 || direct) {
            tabChecked.put(5,false);
        }

        if (filter.mPlaneSize.size()>0) {
            tabChecked.put(6,false);
        }
    }

    /**
     * Draws the "any" row for selectedTab: the step's lowest price, with the selected switch and
     * dark colours when tabChecked says the tab is unrestricted. The early return also avoids
     * reading the missing tab-7 key, since updateTabButtons hides this row for tabs 1 and 7.
     */
    private void updatePriceRow() {
        if (mPriceRl.getVisibility() != View.VISIBLE) return;

        Double lowestPrice = pollingStep.getLowestPrice();
        boolean checked = tabChecked.get(selectedTab);
        // For example, a lowest price of 1234.5 goes to formatAmountUp as the string "1234.5", and
        // its result is shown after the price symbol and a space.
        mPriceAnyTv.setText(pollingStep.getPriceSymbol() + " "+NumberFormatUtil.formatAmountUp(String.valueOf(lowestPrice)));
        if (checked) {
            mLabelAnyTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mPriceAnyTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mPriceIv.setImageResource(R.drawable.btn_fliter_switch_selected1);
        }else {
            mLabelAnyTv.setTextColor(ResourceUtil.getColor(R.color.bg_color_323232));
            mPriceAnyTv.setTextColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            mPriceIv.setImageResource(R.drawable.btn_fliter_switch_normal1);
        }
    }

    /**
     * International searches hide the whole top row, and codeshare blocking then lives in other
     * row 3. Domestic searches show the codeshare switch beside the direct switch. Both switches
     * are then drawn from the current flags either way.
     */
    private void updateCodeshareAndDirect() {
        if (isInter) {//国际航班
            mFilterRl.setVisibility(View.GONE);
        }else {
            mCodeshareTv.setVisibility(View.VISIBLE);
            mNoCodeshareIv.setVisibility(View.VISIBLE);
            mInnerDivider.setVisibility(View.VISIBLE);
        }

        mNoCodeshareIv.setImageResource(blockCodeShare ? R.drawable.btn_fliter_switch_selected1:R.drawable.btn_fliter_switch_normal1);
        mCodeshareTv.setTextColor(blockCodeShare ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_323232));

        mNonstopIv.setImageResource(direct ? R.drawable.btn_fliter_switch_selected1:R.drawable.btn_fliter_switch_normal1);
        mDirectTv.setTextColor(direct ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_323232));
    }


    /**
     * Each other row is clickable only when the step reports a lowest price above zero for it.
     * Otherwise it shows the no_flight text in light grey with the disabled switch, whatever the
     * flag's value.
     */
    private void updateOtherViews() {
        if (pollingStep.getBlockBudgetAirLowest() > 0) {//no low cost airline
            otherRl1.setClickable(true);
            otherPriceTv1.setText(pollingStep.getPriceSymbol() + " "+ NumberFormatUtil.formatAmountUp(String.valueOf(pollingStep.getBlockBudgetAirLowest())));
            otherIv1.setImageResource(blockBudgetAir ? R.drawable.btn_fliter_switch_selected1:R.drawable.btn_fliter_switch_normal1);
            otherPriceTv1.setTextColor(blockBudgetAir ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_6973A0));
            otherTv1.setTextColor(blockBudgetAir ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_323232));
        }else {
            otherRl1.setClickable(false);
            otherPriceTv1.setText(ResourceUtil.getString(R.string.no_flight));
            otherPriceTv1.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            otherTv1.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            otherIv1.setImageResource(R.drawable.btn_fliter_switch_disable1);
        }

        if (pollingStep.getBlockMultiCabinLowest() > 0) {
            otherRl2.setClickable(true);
            otherPriceTv2.setText(pollingStep.getPriceSymbol() + " "+ NumberFormatUtil.formatAmountUp(String.valueOf(pollingStep.getBlockMultiCabinLowest())));
            otherIv2.setImageResource(blockMultiCabin ? R.drawable.btn_fliter_switch_selected1:R.drawable.btn_fliter_switch_normal1);
            otherPriceTv2.setTextColor(blockMultiCabin ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_6973A0));
            otherTv2.setTextColor(blockMultiCabin ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_323232));
        }else {
            otherRl2.setClickable(false);
            otherPriceTv2.setText(ResourceUtil.getString(R.string.no_flight));
            otherPriceTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            otherTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            otherIv2.setImageResource(R.drawable.btn_fliter_switch_disable1);
        }

        // The codeshare row uses the same price rule but exists only for international searches;
        // domestic ones toggle codeshare from the top row instead.
        if (isInter) {
            otherRl3.setVisibility(View.VISIBLE);
            if (pollingStep.getBlockCodeShareLowest() > 0) {
                otherRl3.setClickable(true);
                otherPriceTv3.setText(pollingStep.getPriceSymbol() + " "+ NumberFormatUtil.formatAmountUp(String.valueOf(pollingStep.getBlockCodeShareLowest())));
                otherIv3.setImageResource(blockCodeShare ? R.drawable.btn_fliter_switch_selected1:R.drawable.btn_fliter_switch_normal1);
                otherPriceTv3.setTextColor(blockCodeShare ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_6973A0));
                otherTv3.setTextColor(blockCodeShare ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_323232));
            }else {
                otherRl3.setClickable(false);
                otherPriceTv3.setText(ResourceUtil.getString(R.string.no_flight));
                otherPriceTv3.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
                otherTv3.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
                otherIv3.setImageResource(R.drawable.btn_fliter_switch_disable1);
            }
        }else {
            otherRl3.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the step's plane sizes and sends each to the row for its code. A code other than "S",
     * "M" or "L" is skipped, and a row whose size is absent from the step keeps whatever state it
     * already had.
     */
    private void updateAircraftViews() {

        for (int i = 0; i < pollingStep.getPlaneSizes().size(); i++) {
            String airSize = pollingStep.getPlaneSizes().get(i).getSize();
            switch (airSize) {
                case "S":
                    bindAircraftRow(i, aircraftSiv, aircraftSPriceTv, aircraftSTv, aircraftS);
                    break;

                case "M":
                    bindAircraftRow(i, aircraftMiv, aircraftMPriceTv, aircraftMTv, aircraftM);
                    break;

                case "L":
                    bindAircraftRow(i, aircraftLiv, aircraftLPriceTv, aircraftLTv, aircraftL);
                    break;
            }
        }
    }

    /**
     * Index i points into the step's plane sizes, not at a row. A positive lowest price enables
     * the row and colours it by whether its size code is in selectedPlaneSizes; otherwise the row
     * is disabled and shows no_flight.
     */
    private void bindAircraftRow(int i, ImageView aircraftXIv, TextView aircraftXPriceTv, TextView aircraftXTv, RelativeLayout aircraftRlX) {
        if (pollingStep.getPlaneSizes().get(i).getLowestPrice() > 0) {
            aircraftRlX.setClickable(true);
            aircraftXPriceTv.setText(pollingStep.getPriceSymbol() + " "+ NumberFormatUtil.formatAmountUp(String.valueOf(pollingStep.getPlaneSizes().get(i).getLowestPrice())));
            boolean contains = selectedPlaneSizes.contains(pollingStep.getPlaneSizes().get(i).getSize());
            aircraftXIv.setImageResource(contains ? R.drawable.btn_fliter_switch_selected1:R.drawable.btn_fliter_switch_normal1);
            aircraftXPriceTv.setTextColor(contains ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_6973A0));
            aircraftXTv.setTextColor(contains ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_323232));
        }else {
            aircraftRlX.setClickable(false);
            aircraftXPriceTv.setText(ResourceUtil.getString(R.string.no_flight));
            aircraftXPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            aircraftXTv.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            aircraftXIv.setImageResource(R.drawable.btn_fliter_switch_disable1);
        }

    }

    /**
     * The adapter starts from the filter's airport choices. Its later changes reach this fragment
     * through onSelectionChanged.
     */
    private void setupAirportAdapter() {
        airportAdapter = new AirportAdapter(pollingStep.getPriceSymbol(),pollingStep.getAirport(),filter.getOriginAirports(), filter.getDestAirPorts(),filter.getTransferAirports(),isDeparture);
        airportAdapter.setListener(this);
        mAirportsRecyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        mAirportsRecyclerView.setAdapter(airportAdapter);
    }

    private void setupAirlineAdapter() {
        airLineAdapter = new AirLineAdapter(pollingStep.getPriceSymbol(),pollingStep.getAirlines(), filter.getAirLines(),pollingStep.getAlliances(),isDeparture);
        airLineAdapter.setOnSelectionChangedListener(this);
        mAirlineRecyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
        mAirlineRecyclerView.setAdapter(airLineAdapter);
    }

    private void setupSeekBars(){//时间
        RangeSeekBar.OnRangeSeekBarChangeListener<Long> rangeChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener<Long>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Long minValue, Long maxValue) {
                switch (bar.getId()) {
                    case R.id.arrival_seekBar:
                        arrMinTime = minValue;
                        arrMaxTime = maxValue;

                        long crossDays = 0;
                        if (DateUtils.crossDayCount(depMinTime, arrMaxTime) > 0) {
                            crossDays = DateUtils.crossDayCount(depMinTime, arrMaxTime);
                        }

                        String acrossInfo = "";
                        if (crossDays>0) {
                            acrossInfo = "+"+crossDays;
                        }

                        mArrMinTv.setText(DateUtils.formatTimeOfDay(minValue));
                        mArrMaxTv.setText(DateUtils.formatTimeOfDay(maxValue));

                        mAcrossTv.setVisibility(!TextUtils.isEmpty(acrossInfo) ? View.VISIBLE:View.GONE);
                        mAcrossTv.setText(acrossInfo);
                        break;
                    case R.id.depart_seekBar:
                        LogUtil.debug("FlightsFilterFragmentV2", "onRangeSeekBarValuesChanged: "+minValue);
                        depMinTime = minValue;
                        depMaxTime = maxValue;

                        mDepMinTv.setText(DateUtils.formatTimeOfDay(minValue));
                        mDepMaxTv.setText(DateUtils.formatTimeOfDay(maxValue));
                        break;
                }
                updateClearAllButton();
            }
        };
        mDepartSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        mArrivalSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);

        mDepartSeekBar.setNotifyWhileDragging(true);
        mArrivalSeekBar.setNotifyWhileDragging(true);

        depEarliestDate = DateUtils.parseDate(pollingStep.getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        depLatestDate = DateUtils.parseDate(pollingStep.getDepLatestTime(), "yyyy-MM-dd HH:mm");
        depMinTime = filter.depMinTime > 0 ? filter.depMinTime : depEarliestDate.getTime();
        depMaxTime = filter.depMaxTime > 0 ?filter.depMaxTime :depLatestDate.getTime();
        if (depEarliestDate != null && depLatestDate != null) {
            mDepartSeekBar.setRange(depEarliestDate.getTime(), depLatestDate.getTime());//设置滑条
            mDepartSeekBar.setSelectedMinValue(depMinTime);
            mDepartSeekBar.setSelectedMaxValue(depMaxTime);
        }

        arrEarliestDate = DateUtils.parseDate(pollingStep.getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        arrLatestDate = DateUtils.parseDate(pollingStep.getArrLatestTime(), "yyyy-MM-dd HH:mm");
        arrMinTime = filter.arrMinTime > 0 ? filter.arrMinTime :arrEarliestDate.getTime();
        arrMaxTime = filter.arrMaxTime > 0 ? filter.arrMaxTime : arrLatestDate.getTime();

        long crossDays = 0;
        if (DateUtils.crossDayCount(depMinTime, arrMaxTime) > 0) {
            crossDays = DateUtils.crossDayCount(depMinTime, arrMaxTime);
        }
        String acrossInfo = "";
        if (crossDays>0) {
            acrossInfo = "+"+crossDays;
        }

        if (arrEarliestDate != null && arrLatestDate != null) {
            mArrivalSeekBar.setRange(arrEarliestDate.getTime(), arrLatestDate.getTime());//设置滑条
            mArrivalSeekBar.setSelectedMinValue(arrMinTime);
            mArrivalSeekBar.setSelectedMaxValue(arrMaxTime);


        }
        mDepMinTv.setText(DateUtils.formatTimeOfDay(depMinTime));
        mDepMaxTv.setText(DateUtils.formatTimeOfDay(depMaxTime));
        mArrMinTv.setText(DateUtils.formatTimeOfDay(arrMinTime));
        mArrMaxTv.setText(DateUtils.formatTimeOfDay(arrMaxTime));
        mAcrossTv.setVisibility(!TextUtils.isEmpty(acrossInfo) ? View.VISIBLE:View.GONE);
        mAcrossTv.setText(acrossInfo);
    }


    /**
     * Needs at least three entries in the step's stop info. Each lowest price is cast to int
     * before becoming a string, so 350.7 becomes "350" and anything below 1 becomes "0".
     */
    private void updateStopViews() {
        bindStopRow(String.valueOf((int) pollingStep.getStopInfo().get(0).getLowestPrice()), mStopsTv1, "0", mStopsPriceTv1, mStopsCheckIv1, mStopsRl1);
        bindStopRow(String.valueOf((int) pollingStep.getStopInfo().get(1).getLowestPrice()), mStopsTv2, "1", mStopsPriceTv2, mStopsCheckIv2, mStopsRl2);
        bindStopRow(String.valueOf((int) pollingStep.getStopInfo().get(2).getLowestPrice()), mStopsTv3, "2", mStopsPriceTv3, mStopsCheckIv3, mStopsRl3);
    }

    /**
     * Draws one stop row from the truncated price string. For example, prices 0, 350.7 and 0 give
     * rows "0", "350" and "0": row 1 stays clickable but shows no_flight, row 2 shows the symbol
     * with "350", and row 3 is disabled.
     */
    private void bindStopRow(String lowestPrice, TextView stopNumTv, String stopIndex, TextView stopPrice, ImageView stopCheckIv, RelativeLayout stopRl) {//一个rowview
        // Only the nonstop row (key "0") is never disabled for a zero price; rows "1" and "2"
        // become unclickable, grey and labelled no_flight.
        if (lowestPrice.equals("0") && !stopIndex.equals("0")) {
            stopRl.setClickable(false);
            stopNumTv.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            stopPrice.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            stopCheckIv.setImageResource(R.drawable.btn_fliter_switch_disable1);
            stopPrice.setText(ResourceUtil.getString(R.string.no_flight));
        }else {
            stopPrice.setVisibility(View.VISIBLE);

            stopPrice.setText(pollingStep.getPriceSymbol() + " "+ NumberFormatUtil.formatAmountUp(String.valueOf(lowestPrice)));
            int isChecked = selectedStops.contains(stopIndex) ? R.drawable.btn_fliter_switch_selected1 : R.drawable.btn_fliter_switch_normal1;

            stopPrice.setTextColor(selectedStops.contains(stopIndex) ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_6973A0));

            // For an enabled row with price "0", which can only be the nonstop row, the price text
            // set above is replaced by no_flight while the row stays clickable and keeps its
            // selection colours.
            if (lowestPrice.equals("0.0")||lowestPrice.equals("0")) {
                stopPrice.setText(ResourceUtil.getString(R.string.no_flight));
            }

            stopRl.setClickable(true);
            stopNumTv.setTextColor(selectedStops.contains(stopIndex) ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_323232));
            stopCheckIv.setImageResource(isChecked);

            // Redraws the layover rows each time an enabled stop row is drawn, so they follow any
            // change to direct that came with the stop toggle.
            updateLayoverViews();
        }
    }

    /**
     * Binds up to four transfer-time entries by position; entries past index 3 have no row and are
     * skipped.
     */
    private void updateLayoverViews() {

        for (int k = 0; k < pollingStep.getTransferTimeInfo().size(); k++) {
            switch (k) {
                case 0:
                    bindLayoverRow(k, layoverIv1, priceTv1, layoverTv1, layoverRl1);
                    break;

                case 1:
                    bindLayoverRow(k, layoverIv2, priceTv2, layoverTv2, layoverRl2);
                    break;

                case 2:
                    bindLayoverRow(k, layoverIv3, priceTv3, layoverTv3, layoverRl3);
                    break;

                case 3:
                    bindLayoverRow(k, layoverIv4, priceTv4, layoverTv4, layoverRl4);
                    break;

            }
        }
    }

    private void bindLayoverRow(int index, ImageView layoverIvX, TextView priceTvX, TextView layoverTvX, RelativeLayout layoverRlX) {
        // A layover row is enabled only when its lowest price is positive and direct is off.
        // Turning direct on therefore greys out all four rows, and the direct toggle in btnClick
        // has already cleared selectedTransferTimes.
        if (pollingStep.getTransferTimeInfo().get(index).getLowestPrice() > 0 && !direct) {
            layoverRlX.setClickable(true);
            priceTvX.setText(pollingStep.getPriceSymbol() + " "+ NumberFormatUtil.formatAmountUp(String.valueOf(pollingStep.getTransferTimeInfo().get(index).getLowestPrice())));
            boolean checked = selectedTransferTimes.contains(String.valueOf(index));
            layoverIvX.setImageResource(checked ? R.drawable.btn_fliter_switch_selected1:R.drawable.btn_fliter_switch_normal1);
            priceTvX.setTextColor(checked ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_6973A0));
            layoverTvX.setTextColor(checked ? ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_323232));
        }else {
            layoverRlX.setClickable(false);
            priceTvX.setText(ResourceUtil.getString(R.string.no_flight));
            priceTvX.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            layoverTvX.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            layoverIvX.setImageResource(R.drawable.btn_fliter_switch_disable1);
        }
    }


    /**
     * Nothing extra happens on dismissal: closing by cancel or otherwise posts no event, and only
     * the confirm button sends the edited filter.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * First resets every tab to its unselected look: content hidden, underline hidden, 13sp normal
     * grey label, and a marker shown only when that tab has a selection. Then it gives selectedTab
     * its content, underline and 15sp bold accent label. The price row is shown except on tabs 1
     * and 7.
     */
    private void updateTabButtons() {
        mFlightsFilterAirportLayout.setVisibility(View.GONE);
        mAirportsButtonView.setVisibility(View.GONE);

        Date depEarliestDate = DateUtils.parseDate(pollingStep.getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date depLatestDate = DateUtils.parseDate(pollingStep.getDepLatestTime(), "yyyy-MM-dd HH:mm");
        Date arrEarliestDate = DateUtils.parseDate(pollingStep.getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date arrLatestDate = DateUtils.parseDate(pollingStep.getArrLatestTime(), "yyyy-MM-dd HH:mm");

        // The (Long) casts unbox the thumb values, so each comparison is numeric against the
        // parsed bound in milliseconds.
        if((Long)mDepartSeekBar.getSelectedMinValue() == depEarliestDate.getTime() && (Long)mDepartSeekBar.getSelectedMaxValue() == depLatestDate.getTime()
            && (Long)mArrivalSeekBar.getSelectedMinValue() == arrEarliestDate.getTime() && (Long)mArrivalSeekBar.getSelectedMaxValue() == arrLatestDate.getTime()){
            mStopsButtonIv.setVisibility(View.GONE);
        }else {
            mStopsButtonIv.setVisibility(View.VISIBLE);
        }

        mAirportButtonTv.setTextSize(13);
        mAirportButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mAirportButtonTv.setTypeface(null,Typeface.NORMAL);

        mFlightsFilterTimeLayout.setVisibility(View.GONE);
        mStopsButtonView.setVisibility(View.GONE);

        if (!airLineAdapter.isSelectionEmpty()){
            mAirlineButtonIv.setVisibility(View.VISIBLE);
        }else {
            mAirlineButtonIv.setVisibility(View.GONE);
        }
        mStopsButtonTv.setTextSize(13);
        mStopsButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mStopsButtonTv.setTypeface(null,Typeface.NORMAL);

        mFlightsFilterAirlineLayout.setVisibility(View.GONE);
        mAirlineButtonView.setVisibility(View.GONE);

        if (!airportAdapter.hasNoSelection()){
            mAirportButtonIv.setVisibility(View.VISIBLE);
        }else {
            mAirportButtonIv.setVisibility(View.GONE);
        }
        mAirlineButtonTv.setTextSize(13);
        mAirlineButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mAirlineButtonTv.setTypeface(null,Typeface.NORMAL);

        mFlightsFilterLayoverLayout.setVisibility(View.GONE);
        mLayoverButtonView.setVisibility(View.GONE);
        if (selectedTransferTimes.size() == 0 ) {
            mLayoverButtonIv.setVisibility(View.GONE);
        }else {
            mLayoverButtonIv.setVisibility(View.VISIBLE);
        }
        mLayoverButtonTv.setTextSize(13);
        mLayoverButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mLayoverButtonTv.setTypeface(null,Typeface.NORMAL);

        mFlightsFilterAircraftLayout.setVisibility(View.GONE);
        mAircraftButtonView.setVisibility(View.GONE);
        if (selectedPlaneSizes.size() == 0 ) {
            mAircraftButtonIv.setVisibility(View.GONE);
        }else {
            mAircraftButtonIv.setVisibility(View.VISIBLE);
        }
        mAircraftButtonTv.setTextSize(13);
        mAircraftButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mAircraftButtonTv.setTypeface(null,Typeface.NORMAL);

        mFlightsFilterOtherLayout.setVisibility(View.GONE);
        mOthersButtonView.setVisibility(View.GONE);
        // The others marker follows the flags shown in other rows: budget and multi-cabin for
        // domestic searches, plus codeshare for international ones, where the codeshare row
        // exists.
        if (!isInter) {
            if (!blockBudgetAir && !blockMultiCabin) {
                mOthersButtonIv.setVisibility(View.GONE);
            }else {
                mOthersButtonIv.setVisibility(View.VISIBLE);
            }
        }else{
            if (blockBudgetAir || blockMultiCabin || blockCodeShare) {
                mOthersButtonIv.setVisibility(View.VISIBLE);
            }else {
                mOthersButtonIv.setVisibility(View.GONE);
            }
        }
        mOthersButtonTv.setTextSize(13);
        mOthersButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mOthersButtonTv.setTypeface(null,Typeface.NORMAL);

        mFlightsFilterStopsLl.setVisibility(View.GONE);
        mStopButtonView.setVisibility(View.GONE);
        if (selectedStops.size() == 0 ) {
            mStopButtonIv.setVisibility(View.GONE);
        }else {
            mStopButtonIv.setVisibility(View.VISIBLE);
        }
        mStopButtonTv.setTextSize(13);
        mStopButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mStopButtonTv.setTypeface(null,Typeface.NORMAL);

        // Made visible before the switch so that every tab except time (1) and others (7), which
        // hide it again below, shows the "any" row.
        mPriceRl.setVisibility(View.VISIBLE);

        switch (selectedTab){
            case 1:
                mFlightsFilterTimeLayout.setVisibility(View.VISIBLE);
                mStopsButtonView.setVisibility(View.VISIBLE);

                Date depEarliestDate1 = DateUtils.parseDate(pollingStep.getDepEarliestTime(), "yyyy-MM-dd HH:mm");
                Date depLatestDate1 = DateUtils.parseDate(pollingStep.getDepLatestTime(), "yyyy-MM-dd HH:mm");
                Date arrEarliestDate1 = DateUtils.parseDate(pollingStep.getArrEarliestTime(), "yyyy-MM-dd HH:mm");
                Date arrLatestDate1 = DateUtils.parseDate(pollingStep.getArrLatestTime(), "yyyy-MM-dd HH:mm");

                // The selected time tab repeats the same thumb-versus-bounds test as above to
                // decide its marker.
                if((Long)mDepartSeekBar.getSelectedMinValue() == depEarliestDate1.getTime() && (Long)mDepartSeekBar.getSelectedMaxValue() == depLatestDate1.getTime()
                        && (Long)mArrivalSeekBar.getSelectedMinValue() == arrEarliestDate1.getTime() && (Long)mArrivalSeekBar.getSelectedMaxValue() == arrLatestDate1.getTime()){
                    mStopsButtonIv.setVisibility(View.GONE);
                }else {
                    mStopsButtonIv.setVisibility(View.VISIBLE);
                }

                mStopsButtonTv.setTextSize(15);
                mStopsButtonTv.setTypeface(null,Typeface.BOLD);
                mStopsButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));

                mPriceRl.setVisibility(View.GONE);
                break;

            case 2:
                mFlightsFilterAirlineLayout.setVisibility(View.VISIBLE);
                mAirlineButtonView.setVisibility(View.VISIBLE);
                if (!airLineAdapter.isSelectionEmpty()){
                    mAirlineButtonIv.setVisibility(View.VISIBLE);
                }else {
                    mAirlineButtonIv.setVisibility(View.GONE);
                }
                mAirlineButtonTv.setTextSize(15);
                mAirlineButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mAirlineButtonTv.setTypeface(null,Typeface.BOLD);
                break;

            case 3:
                mFlightsFilterAirportLayout.setVisibility(View.VISIBLE);
                mAirportsButtonView.setVisibility(View.VISIBLE);
                if (!airportAdapter.hasNoSelection()){
                    mAirportButtonIv.setVisibility(View.VISIBLE);
                }else {
                    mAirportButtonIv.setVisibility(View.GONE);
                }
                mAirportButtonTv.setTextSize(15);
                mAirportButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mAirportButtonTv.setTypeface(null,Typeface.BOLD);
                break;

            case 4:
                mFlightsFilterStopsLl.setVisibility(View.VISIBLE);
                mStopButtonView.setVisibility(View.VISIBLE);
                if (selectedStops.size() == 0 ) {
                    mStopButtonIv.setVisibility(View.GONE);
                }else {
                    mStopButtonIv.setVisibility(View.VISIBLE);
                }
                mStopButtonTv.setTextSize(15);
                mStopButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mStopButtonTv.setTypeface(null,Typeface.BOLD);
                break;

            case 5:
                mFlightsFilterLayoverLayout.setVisibility(View.VISIBLE);
                mLayoverButtonView.setVisibility(View.VISIBLE);
                if (selectedTransferTimes.size() == 0 ) {
                    mLayoverButtonIv.setVisibility(View.GONE);
                }else {
                    mLayoverButtonIv.setVisibility(View.VISIBLE);
                }
                mLayoverButtonTv.setTextSize(15);
                mLayoverButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mLayoverButtonTv.setTypeface(null,Typeface.BOLD);
                break;

            case 6:
                mFlightsFilterAircraftLayout.setVisibility(View.VISIBLE);
                mAircraftButtonView.setVisibility(View.VISIBLE);
                if (selectedPlaneSizes.size() == 0 ) {
                    mAircraftButtonIv.setVisibility(View.GONE);
                }else {
                    mAircraftButtonIv.setVisibility(View.VISIBLE);
                }
                mAircraftButtonTv.setTextSize(15);
                mAircraftButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mAircraftButtonTv.setTypeface(null,Typeface.BOLD);
                break;

            case 7:

                mFlightsFilterOtherLayout.setVisibility(View.VISIBLE);
                mOthersButtonView.setVisibility(View.VISIBLE);
                if (!isInter) {
                    if (!blockBudgetAir && !blockMultiCabin) {
                        mOthersButtonIv.setVisibility(View.GONE);
                    }else {
                        mOthersButtonIv.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (blockBudgetAir || blockMultiCabin || blockCodeShare) {
                        mOthersButtonIv.setVisibility(View.VISIBLE);
                    }else {
                        mOthersButtonIv.setVisibility(View.GONE);
                    }
                }
                mOthersButtonTv.setTextSize(15);
                mOthersButtonTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                mOthersButtonTv.setTypeface(null,Typeface.BOLD);

                mPriceRl.setVisibility(View.GONE);
                break;

        }
        // Called last so the price row reflects the newly selected tab's tabChecked entry; it
        // returns at once when the row was hidden just above.
        updatePriceRow();
    }

    /**
     * Single handler for every bound button. Tab buttons only switch selectedTab. Each row toggle
     * changes one piece of live state and then calls updateClearAllButton plus the redraw for its
     * own group.
     */
    @OnClick({R.id.clear_all_filters_bt, R.id.aircraft_l_rl, R.id.aircraft_m_rl, R.id.aircraft_s_rl,
                    R.id.price_rl, R.id.layover_rl1,
                    R.id.layover_rl2, R.id.layover_rl3, R.id.layover_rl4,
                    R.id.cancel_bt, R.id.other_rl1, R.id.other_rl2,
                    R.id.other_rl3, R.id.filter_confirm_btn, R.id.stops_rl1,
                    R.id.stops_rl2, R.id.stops_rl3, R.id.no_codeshare_iv,
                    R.id.nonstop_iv, R.id.top_codeshre, R.id.top_direct,
                    R.id.time_filter_button_layout,R.id.airline_button_layout,
                    R.id.airport_button_layout,R.id.stop_button_layout,
            R.id.layover_button_layout, R.id.aircraft_button_layout,R.id.others_button_layout})
    public void btnClick(View view){
        switch (view.getId()) {
            case R.id.time_filter_button_layout:
                selectedTab = 1;
                updateTabButtons();
                break;
            case R.id.airline_button_layout:
                selectedTab = 2;
                updateTabButtons();
                break;
            case R.id.airport_button_layout:
                selectedTab = 3;
                updateTabButtons();
                break;

            case R.id.stop_button_layout:
                selectedTab = 4;
                updateTabButtons();
                break;
            case R.id.layover_button_layout:
                selectedTab = 5;
                updateTabButtons();
                break;

            case R.id.aircraft_button_layout:
                selectedTab = 6;
                updateTabButtons();
                break;

            case R.id.others_button_layout:
                selectedTab = 7;
                updateTabButtons();
                break;
            // Resets every live choice and the adapters, and zeroes the saved times so
            // setupSeekBars puts both bars back to the full range. Then it redraws every group.
            case R.id.clear_all_filters_bt://清除所有filter，包括时间
                blockBudgetAir = false;
                blockMultiCabin = false;
                blockCodeShare = false;
                direct = false;

                airLineAdapter.clearSelection();
                airportAdapter.clearSelections();

                selectedTransferTimes.clear();
                selectedPlaneSizes.clear();
                selectedStops.clear();

                // Zero is the "no saved time" value that setupSeekBars and initTabSelection test
                // for. Without these lines setupSeekBars would restore the old window.
                filter.depMinTime = 0L;
                filter.depMaxTime = 0L;
                filter.arrMaxTime = 0L;
                filter.arrMinTime = 0L;

                tabChecked.put(1,true);
                tabChecked.put(2,true);
                tabChecked.put(3,true);
                tabChecked.put(4,true);
                tabChecked.put(5,true);
                tabChecked.put(6,true);

                setupSeekBars();

                updateClearAllButton();

                updateLayoverViews();
                updateAircraftViews();
                updateStopViews();
                updateOtherViews();
                updateCodeshareAndDirect();
                updateTabButtons();
                updatePriceRow();
                break;

            // applyFilter must run before dismiss so the posted event carries the values still
            // held in the fields and adapters.
            case R.id.filter_confirm_btn:
                applyFilter();
                dismiss();
                break;

            case R.id.cancel_bt:
                dismiss();
                break;

            case R.id.top_codeshre:
            case R.id.no_codeshare_iv:
                blockCodeShare = !blockCodeShare;
                updateClearAllButton();
                updateCodeshareAndDirect();
                break;

            // Turning direct on makes the stop selection exactly ["0"]; turning it off empties the
            // stops. Either way the layover selection is cleared, because layover rows are
            // disabled while direct is on.
            case R.id.nonstop_iv:
            case R.id.top_direct:
                direct = !direct;

                selectedStops.clear();

                if (direct) {
                    selectedStops.add("0");
                }

                selectedTransferTimes.clear();

                updateClearAllButton();
                updateCodeshareAndDirect();
                updateTabButtons();
                updateLayoverViews();
                updateStopViews();
                break;

            // Toggles the "any" state of the current tab. If the tab is unrestricted, its entry is
            // removed and every available option is selected. Otherwise its options are cleared
            // and it is marked unrestricted. updateClearAllButton below then rewrites every entry
            // from the real state.
            case R.id.price_rl://切换总览的选定或取消。
                switch (selectedTab) {
                    case 1:
                        // The time tab has no "select all", so the unrestricted branch only drops
                        // the entry. The other branch zeroes the saved times so the setupSeekBars
                        // call below widens both bars to the full range.
                        boolean isTimeChecked = tabChecked.get(selectedTab);
                        if (isTimeChecked) {
                            tabChecked.remove(selectedTab);
                        }else {
                            filter.depMinTime = 0L;
                            filter.depMaxTime = 0L;
                            filter.arrMaxTime = 0L;
                            filter.arrMinTime = 0L;
                            tabChecked.put(selectedTab,true);
                        }
                        break;
                    case 2:
                        boolean isAirlineChecked = tabChecked.get(selectedTab);
                        if (isAirlineChecked) {
                            tabChecked.remove(selectedTab);
                            airLineAdapter.selectAll();

                        }else {
                            airLineAdapter.clearSelection();
                            tabChecked.put(selectedTab,true);
                        }
                        break;
                    case 3:
                        boolean isAirportChecked = tabChecked.get(selectedTab);
                        if (isAirportChecked) {
                            tabChecked.remove(selectedTab);
                            airportAdapter.selectAll();
                        }else {
                            airportAdapter.clearSelections();
                            tabChecked.put(selectedTab,true);
                        }
                        break;
                    case 4:

                        // Example: if stop row 3 is disabled for a zero price, selecting all gives
                        // ["0", "1"]. The nonstop row is always clickable, so "0" is always
                        // included; direct is not recomputed here.
                        boolean isStopChecked = tabChecked.get(selectedTab);
                        if (isStopChecked) {
                            tabChecked.remove(selectedTab);

                            selectedStops.clear();
                            if (mStopsRl1.isClickable()) {
                                selectedStops.add("0");
                            }

                            if (mStopsRl2.isClickable()) {
                                selectedStops.add("1");
                            }

                            if (mStopsRl3.isClickable()) {
                                selectedStops.add("2");
                            }
                        }else {
                            selectedStops.clear();
                            tabChecked.put(selectedTab,true);
                        }
                        break;
                    case 5:
                        // Selects every layover row that is currently clickable. With direct on
                        // all four are disabled, so the list stays empty.
                        boolean isLayoverChecked = tabChecked.get(selectedTab);
                        if (isLayoverChecked) {
                            tabChecked.remove(selectedTab);

                            selectedTransferTimes.clear();
                            if (layoverRl1.isClickable()) {
                                selectedTransferTimes.add("0");
                            }

                            if (layoverRl2.isClickable()) {
                                selectedTransferTimes.add("1");
                            }

                            if (layoverRl3.isClickable()) {
                                selectedTransferTimes.add("2");
                            }

                            if (layoverRl4.isClickable()) {
                                selectedTransferTimes.add("3");
                            }
                        }else {
                            selectedTransferTimes.clear();
                            tabChecked.put(selectedTab,true);
                        }
                        break;
                    case 6:
                        // Only clickable size rows are added; an added order of L, M, S carries no
                        // meaning for the contains checks elsewhere.
                        boolean isAircraftChecked = tabChecked.get(selectedTab);
                        if (isAircraftChecked) {
                            tabChecked.remove(selectedTab);

                            selectedPlaneSizes.clear();
                            if (aircraftL.isClickable()) {
                                selectedPlaneSizes.add("L");
                            }

                            if (aircraftM.isClickable()) {
                                selectedPlaneSizes.add("M");
                            }

                            if (aircraftS.isClickable()) {
                                selectedPlaneSizes.add("S");
                            }
                        }else {
                            selectedPlaneSizes.clear();
                            tabChecked.put(selectedTab,true);
                        }
                        break;
                }
                // setupSeekBars rebuilds both bars from the filter's saved times, so any window
                // dragged since the panel opened goes back to those saved values, or to the full
                // range after case 1 zeroed them.
                setupSeekBars();
                updateClearAllButton();
                updateLayoverViews();
                updateAircraftViews();
                updateOtherViews();
                updateCodeshareAndDirect();
                updateStopViews();
                updateTabButtons();
                updatePriceRow();
                break;


            // The other rows flip a single flag. Disabled rows are unclickable, so these cases run
            // only when the step has a price for that option.
            case R.id.other_rl1:
                blockBudgetAir = !blockBudgetAir;
                updateClearAllButton();
                updateOtherViews();
                break;

            case R.id.other_rl2:
                blockMultiCabin = !blockMultiCabin;
                updateClearAllButton();
                updateOtherViews();
                break;
            case R.id.other_rl3:
                blockCodeShare = !blockCodeShare;
                updateClearAllButton();
                updateOtherViews();
                break;

            // Size toggles add or remove the code in selectedPlaneSizes, which is the filter's own
            // list, so the change reaches filter.mPlaneSize even before confirm.
            case R.id.aircraft_l_rl:
                if (selectedPlaneSizes.contains("L")) {
                    selectedPlaneSizes.remove("L");
                }else {
                    selectedPlaneSizes.add("L");
                }
                updateClearAllButton();
                updateAircraftViews();
                break;

            case R.id.aircraft_m_rl:
                if (selectedPlaneSizes.contains("M")) {
                    selectedPlaneSizes.remove("M");
                }else {
                    selectedPlaneSizes.add("M");
                }
                updateClearAllButton();
                updateAircraftViews();
                break;

            case R.id.aircraft_s_rl:
                if (selectedPlaneSizes.contains("S")) {
                    selectedPlaneSizes.remove("S");
                }else {
                    selectedPlaneSizes.add("S");
                }
                updateClearAllButton();
                updateAircraftViews();
                break;

            // After each stop toggle, direct is recomputed as "only nonstop is selected". For
            // example, ["0"] turns it on and ["0", "1"] turns it off, which then enables or
            // disables the layover rows.
            case R.id.stops_rl1:
                if (selectedStops.contains("0")) {
                    selectedStops.remove("0");
                }else {
                    selectedStops.add("0");
                }
                direct = selectedStops.size() == 1 && selectedStops.contains("0");
                updateClearAllButton();
                updateStopViews();
                updateCodeshareAndDirect();
                break;

            case R.id.stops_rl2:
                if (selectedStops.contains("1")) {
                    selectedStops.remove("1");
                }else {
                    selectedStops.add("1");
                }
                direct = selectedStops.size() == 1 && selectedStops.contains("0");

                updateClearAllButton();
                updateStopViews();
                updateCodeshareAndDirect();
                break;

            case R.id.stops_rl3:
                if (selectedStops.contains("2")) {
                    selectedStops.remove("2");
                }else {
                    selectedStops.add("2");
                }
                direct = selectedStops.size() == 1 && selectedStops.contains("0");

                updateClearAllButton();
                updateStopViews();
                updateCodeshareAndDirect();
                break;

            // Layover toggles use the row index as the key and, like the size toggles, edit the
            // filter's own transfer-time list.
            case R.id.layover_rl1:
                if (selectedTransferTimes.contains("0")) {
                    selectedTransferTimes.remove("0");
                }else {
                    selectedTransferTimes.add("0");
                }
                updateClearAllButton();
                updateLayoverViews();
                break;
            case R.id.layover_rl2:
                if (selectedTransferTimes.contains("1")) {
                    selectedTransferTimes.remove("1");
                }else {
                    selectedTransferTimes.add("1");
                }
                updateClearAllButton();
                updateLayoverViews();
                break;
            case R.id.layover_rl3:
                if (selectedTransferTimes.contains("2")) {
                    selectedTransferTimes.remove("2");
                }else {
                    selectedTransferTimes.add("2");
                }
                updateClearAllButton();
                updateLayoverViews();
                break;

            case R.id.layover_rl4:
                if (selectedTransferTimes.contains("3")) {
                    selectedTransferTimes.remove("3");
                }else {
                    selectedTransferTimes.add("3");
                }
                updateClearAllButton();
                updateLayoverViews();
                break;

        }
    }

    /**
     * Copies every live choice into the filter, formats the compact date-time ranges, sets
     * allClear, then posts the filter. It does not save direct on its own; that choice travels as
     * the "0" in mStops.
     */
    private void applyFilter() {

        // These two assignments put the same shared lists back, so they change nothing if
        // initTabSelection's references are still in place.
        filter.mTransferTime = selectedTransferTimes;
        filter.mPlaneSize = selectedPlaneSizes;
        filter.blockBudgetAir = blockBudgetAir;
        filter.blockCodeShare = blockCodeShare;
        // mStops is refilled in place rather than replaced, so the filter keeps its own list
        // object, separate from selectedStops.
        filter.mStops.clear();
        filter.mStops.addAll(selectedStops);
        filter.blockMultiCabin = blockMultiCabin;
        filter.depMinTime = depMinTime;
        filter.depMaxTime = depMaxTime;
        filter.arrMinTime = arrMinTime;
        filter.arrMaxTime = arrMaxTime;
        // Each range string is the compact form of the minimum, a hyphen, then the compact form of
        // the maximum.
        filter.depDateTime = DateUtils.formatDateTimeCompact(depMinTime)+"-"+DateUtils.formatDateTimeCompact(depMaxTime);
        filter.arrDateTime = DateUtils.formatDateTimeCompact(arrMinTime)+"-"+DateUtils.formatDateTimeCompact(arrMaxTime);
        filter.setOriginAirports(airportAdapter.getOriginAirports());
        filter.setDestAirPorts(airportAdapter.getDestAirports());
        filter.setTransferAirports(airportAdapter.getTransferAirports());
        filter.setAirLines(airLineAdapter.getSelectedAirLines());

        Date depEarliestDate2 = DateUtils.parseDate(pollingStep.getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date depLatestDate2 = DateUtils.parseDate(pollingStep.getDepLatestTime(), "yyyy-MM-dd HH:mm");
        Date arrEarliestDate2 = DateUtils.parseDate(pollingStep.getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date arrLatestDate2 = DateUtils.parseDate(pollingStep.getArrLatestTime(), "yyyy-MM-dd HH:mm");

        // allClear is true only when every bar sits at its bounds and nothing else restricts. This
        // is the same test updateClearAllButton uses to dim the clear-all button. For
        // international searches direct on its own does not count, though its "0" stop still does.
        if((Long)mDepartSeekBar.getSelectedMinValue() == depEarliestDate2.getTime()
                && (Long)mDepartSeekBar.getSelectedMaxValue() == depLatestDate2.getTime()
                && (Long)mArrivalSeekBar.getSelectedMinValue() == arrEarliestDate2.getTime()
                && (Long)mArrivalSeekBar.getSelectedMaxValue() == arrLatestDate2.getTime()
                && airLineAdapter.isSelectionEmpty()
                && airportAdapter.hasNoSelection()
                && (isInter || !direct)
                && !blockCodeShare
                && !blockBudgetAir
                && !blockMultiCabin
                && selectedTransferTimes.size() == 0
                && selectedPlaneSizes.size() == 0
                && selectedStops.size() == 0){
            filter.allClear = true;
        }else {
            filter.allClear = false;
        }

        postFilterUpdate();
    }

    /**
     * Sends the edited filter to EventBus subscribers of FlightsFilterEvent; this class does not
     * subscribe to that event.
     */
    private void postFilterUpdate(){
        EventBus.getDefault().post(new FlightsFilterEvent(filter));
    }

    /**
     * Rebuilds tabChecked for tabs 1 to 6 from the live state, then sets the clear-all button from
     * the overall test. It ends by redrawing the tab strip, so every selection change updates
     * markers and the price row. It also runs while a thumb is dragged, because the bars notify
     * during dragging.
     */
    private void updateClearAllButton() {

        Date depEarliestDate1 = DateUtils.parseDate(pollingStep.getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date depLatestDate1 = DateUtils.parseDate(pollingStep.getDepLatestTime(), "yyyy-MM-dd HH:mm");
        Date arrEarliestDate1 = DateUtils.parseDate(pollingStep.getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date arrLatestDate1 = DateUtils.parseDate(pollingStep.getArrLatestTime(), "yyyy-MM-dd HH:mm");

        if((Long)mDepartSeekBar.getSelectedMinValue() == depEarliestDate1.getTime() && (Long)mDepartSeekBar.getSelectedMaxValue() == depLatestDate1.getTime()
                && (Long)mArrivalSeekBar.getSelectedMinValue() == arrEarliestDate1.getTime() && (Long)mArrivalSeekBar.getSelectedMaxValue() == arrLatestDate1.getTime()) {
            tabChecked.put(1, true);
        }else {
            tabChecked.put(1,false);
        }

        if (airLineAdapter.isSelectionEmpty()) {
            tabChecked.put(2,true);
        }else {
            tabChecked.put(2,false);
        }

        if (airportAdapter.hasNoSelection()) {
            tabChecked.put(3,true);
        }else {
            tabChecked.put(3,false);
        }

        if (selectedStops.size() == 0) {
            tabChecked.put(4,true);
        }else {
            tabChecked.put(4,false);
        }

        // Tab 5 counts as restricted while direct is on, matching initTabSelection.
        if (selectedTransferTimes.size() == 0 && !direct) {
            tabChecked.put(5,true);
        }else {
            tabChecked.put(5,false);
        }

        if (selectedPlaneSizes.size() == 0) {
            tabChecked.put(6,true);
        }else {
            tabChecked.put(6,false);
        }

        // The same overall test as in applyFilter. When it holds, clear-all is dimmed and made
        // unclickable, and the "any" row is drawn as selected.
        if(((Long)mDepartSeekBar.getSelectedMinValue() == depEarliestDate1.getTime()
                && (Long)mDepartSeekBar.getSelectedMaxValue() == depLatestDate1.getTime()
                && (Long)mArrivalSeekBar.getSelectedMinValue() == arrEarliestDate1.getTime()
                && (Long)mArrivalSeekBar.getSelectedMaxValue() == arrLatestDate1.getTime()
                && airLineAdapter.isSelectionEmpty()
                && airportAdapter.hasNoSelection()
                && (isInter || !direct)
                && !blockCodeShare
                && !blockBudgetAir
                && !blockMultiCabin
                && selectedTransferTimes.size() == 0
                && selectedPlaneSizes.size() == 0
                && selectedStops.size() == 0)){

            mClearAllFiltersBt.setTextColor(ResourceUtil.getColor(R.color.text_color_6973A0));
            mClearAllFiltersBt.setClickable(false);
            // The price row stays clickable in both branches; only its look differs here.
            mPriceRl.setClickable(true);
            mLabelAnyTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mPriceAnyTv.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mPriceIv.setImageResource(R.drawable.btn_fliter_switch_selected1);
        }else {
            mClearAllFiltersBt.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
            mClearAllFiltersBt.setClickable(true);
            mPriceRl.setClickable(true);
            mPriceIv.setImageResource(R.drawable.btn_fliter_switch_normal1);
        }

        // updateTabButtons ends with updatePriceRow, so whenever the price row is visible, the
        // selected tab's own tabChecked entry decides its final look, overriding the colours set
        // just above.
        updateTabButtons();
    }
}
