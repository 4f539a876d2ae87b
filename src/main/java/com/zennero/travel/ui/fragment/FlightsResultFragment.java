/*
 * Shows one leg of a flight search, departure or return, as a filterable and sortable list, and
 * reports which flight the user picks. init and update supply a Flights result and the flights
 * already chosen on either leg. onCreateView builds the list, the time slider and the bottom bars
 * from that state, so init must run first. filterList is the hub: selection, slider moves,
 * direct-only changes and update all rerun it to rebuild mFlightList with the current filters, the
 * time window and the other leg's choice, sort it, and hand it to the adapter. Picks and unpicks
 * go out through IFlightSelectedListener, while the detail, sort and filter screens open through
 * MainActivity.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.AirLine;
import com.zennero.travel.model.Airport;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.FlightDetailData;
import com.zennero.travel.model.Flights;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.FlightResultAdapter;
import com.zennero.travel.ui.bar.RangeSeekBar;
import com.zennero.travel.ui.decoration.FlightItemDecoration;
import com.zennero.travel.util.AndroidShare;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.FlightComparator;
import com.zennero.travel.util.Language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class FlightsResultFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "FlightsResultFragment";
    /**
     * The views below are filled by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView. Code that can run outside that span checks them for
     * null.
     */
    @Bind(R.id.results_recycler_view)
    RecyclerView mResultsRecyclerView;
    @Bind(R.id.range_bar_layout)
    RelativeLayout mRangeBarLayout;
    @Bind(R.id.time_range_bar)
    RangeSeekBar mTimeRangeBar;
    @Bind(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @Bind(R.id.toolbar_share_iv)
    ImageView mToolbarShareIv;
    @Bind(R.id.sort_bottom_layout)
    LinearLayout sortBottomLayout;
    @Bind(R.id.reselect_bottom_layout)
    RelativeLayout reselectBottomLayout;
    @Bind(R.id.sort_layout)
    RelativeLayout sortLayout;
    @Bind(R.id.filter_layout)
    RelativeLayout filterLayout;
    @Bind(R.id.total_flights_tv)
    TextView totalFlightsTv;
    @Bind(R.id.sort_by_tv)
    TextView sortByTv;
    @Bind(R.id.flight_list_layout)
    RelativeLayout flightListLayout;
    @Bind(R.id.no_flights_layout)
    RelativeLayout noFlightsLayout;
    @Bind(R.id.no_flights_result_layout)
    RelativeLayout noFlightsResultLayout;
    @Bind(R.id.no_flights_header)
    RelativeLayout noFlightsHeader;
    /**
     * Resolved together with the views at bind time. resetColor picks one of the two for the
     * bottom bar according to the leg.
     */
    @BindColor(R.color.blue)
    int blueColor;
    @BindColor(R.color.orange)
    int orangeColor;
    private MainActivity mMainActivity;
    /**
     * Set by init and replaced by update. onCreateView and filterList read it without a null
     * check, so init must run before the view is created.
     */
    protected Flights mCurrentFlights;
    /**
     * Sort key and direction used by filterList on every pass; the default is price, ascending.
     */
    protected SearchData.SortBy mSortBy = SearchData.SortBy.PRICE;
    protected SearchData.Order mOrder = SearchData.Order.ASC;
    protected boolean mIsDeparture = true;
    protected FlightResultAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Filter choices passed to filterFlights on every pass. Airlines are first reduced to their
     * codes, the other lists go in as they are, and all of them start empty.
     */
    protected List<AirLine> mSelectedAirLines = new ArrayList<>();
    protected List<Integer> mSelectedStops = new ArrayList<>();
    protected List<Integer> mSelectedPlaneTypes = new ArrayList<>();
    protected List<Airport> mSelectedOrgAirports = new ArrayList<>();
    protected List<Airport> mSelectedTransferAirports = new ArrayList<>();
    protected List<Airport> mSelectedDstAirports = new ArrayList<>();
    /**
     * Time window given to filterFlights as strings. onCreateView and update reset it to the
     * result's earliest origin time and latest destination time, and the slider narrows it.
     */
    private String mEarliestTime;
    private String mLatestTime;
    /**
     * The filtered and sorted list the adapter shows. filterList assigns a new list to this field
     * rather than editing the old one.
     */
    List<Flight> mFlightList = new ArrayList<>();
    private String mTitle;
    /**
     * The choices on each leg as passed to update. filterList uses the other leg's choice as the
     * pairing constraint.
     */
    private Flight mSelectedDepartureFlight;
    private Flight mSelectedReturnFlight;
    private boolean mDirectFlight;
    /**
     * The selected flight for this page's leg. While it is set, the slider is hidden and the
     * reselect bar replaces the sort bar.
     */
    protected Flight mSelectedFlight;
    private AndroidShare mAndroidShare;
    /**
     * Localized date text for the detail screen, chosen in onCreateView by the app language.
     */
    private String dateString;
    private boolean mIsRoundTrip;
    private IFlightSelectedListener mIFlightSelectedListener;


    public void setIsDeparture(boolean isDeparture) {
        mIsDeparture = isDeparture;
    }

    public void setFlightSelectedListener(IFlightSelectedListener listener) {
        mIFlightSelectedListener = listener;
    }

    /**
     * isMethod switches direct-only mode. With isOnlyData true, only the flag is stored and takes
     * effect on the next filter pass. Otherwise updateList refilters at once, which needs mAdapter
     * and therefore a created view.
     */
    public void setDirect(boolean isMethod, boolean isOnlyData) {
        mDirectFlight = isMethod;
        if (!isOnlyData)
            updateList();
    }

    /**
     * Pushes the current list to the adapter without refiltering, then rewrites the count label.
     * mAdapter and totalFlightsTv are used unchecked, so the view must exist.
     */
    public void flightsUpdate() {
        mAdapter.update(mFlightList, mSelectedFlight);

        // The label is the total string, a space, the count, a space and the flights string. For
        // example, 12 flights gives "<total> 12 <flights>".
        totalFlightsTv.setText(String.format("%s%s%d%s%s", getString(R.string.total), " ", mFlightList.size(), " ", getString(R.string.flights)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        needRecordPageStatus = false;
        View view = inflater.inflate(R.layout.fragment_flights_result, container, false);
        // Binding must happen before any view field below is touched.
        ButterKnife.bind(this, view);
        setFragmentTitle(view, mTitle);
        // The no-results header gets the same title as the main view.
        setFragmentTitle(noFlightsHeader, mTitle);
        resetColor();
        mMainActivity = ((MainActivity) getActivity());
        // The window starts as the full span, from the earliest origin time to the latest
        // destination time of this result.
        Flights flights = mCurrentFlights;
        mEarliestTime = flights.getOrgEarliestTime();
        mLatestTime = flights.getDstLatestTime();
        mToolbarShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAndroidShare.show();
            }
        });
        // Improve performance if you know that changes
        // in content do not change the layout size
        // of the RecyclerView

        mResultsRecyclerView.setHasFixedSize(true);

        // Use a linear layout manager
        Context context = getContext();
        mLayoutManager = new LinearLayoutManager(context);
        mResultsRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter starts with whatever mFlightList holds. After init alone that is all flights
        // or only the direct ones, not yet filtered or sorted.
        mAdapter = new FlightResultAdapter(mFlightList, mSelectedFlight, getActivity(), mIsDeparture);
        // The slider receives both the origin and destination time bounds plus the leg flag.
        mTimeRangeBar.setText(mCurrentFlights.getOrgEarliestTime(), mCurrentFlights.getOrgLatestTime(), mCurrentFlights.getDstEarliestTime(), mCurrentFlights.getDstLatestTime(), mIsDeparture);
        mTimeRangeBar.setOnRangeSeekBarChangeListener(changeListener);
        // Slider and bottom-bar visibility follow whether this leg already has a selection.
        renderSelectedFlightView();

        renderBottomView();

        dateString = Language.isZH(getContext()) ? mCurrentFlights.getZHDateString() : mCurrentFlights.getENDateString();
        mResultsRecyclerView.setAdapter(mAdapter);
        RecyclerView.ItemDecoration itemDecoration = new FlightItemDecoration(context);
        mResultsRecyclerView.addItemDecoration(itemDecoration);
        mAdapter.setOnItemClickListener(new FlightResultAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Flight flight) {
                selectItem(flight);
            }

            @Override
            public void onDetailBtnClick(Flight mFlight) {
                directToFlightDetail(mFlight);
            }
        });
        // Same count label format as in flightsUpdate.
        totalFlightsTv.setText(String.format("%s%s%d%s%s", getString(R.string.total), " ", mFlightList.size(), " ", getString(R.string.flights)));
        // An empty list shows the no-flights layout instead of the list.
        showLayout();
        setOnClickListener();
        return view;
    }

    /**
     * Exactly one of the sort bar and the reselect bar is visible, chosen by whether this leg has
     * a selection.
     */
    private void renderBottomView() {
        if (mSelectedFlight != null) {
            sortBottomLayout.setVisibility(View.GONE);
            reselectBottomLayout.setVisibility(View.VISIBLE);
        } else {
            sortBottomLayout.setVisibility(View.VISIBLE);
            reselectBottomLayout.setVisibility(View.GONE);
        }
    }

    private void setOnClickListener() {
        sortLayout.setOnClickListener(this);
        reselectBottomLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        noFlightsResultLayout.setOnClickListener(this);
    }

    /**
     * Builds the data for the detail screen. On the departure page, departureSelected means this
     * exact flight is the chosen one (matched by id) and returnSelected means some return flight
     * is chosen; on the return page the two roles swap. For example, on the return page with a
     * departure chosen and a different return flight selected, departureSelected is true and
     * returnSelected is false.
     */
    private void directToFlightDetail(Flight flight) {
        boolean selected = mSelectedFlight != null && mSelectedFlight.getId().equals(flight.getId());
        boolean departureSelected = mIsDeparture ? selected : mSelectedDepartureFlight != null;
        boolean returnSelected = mIsDeparture ? (mSelectedReturnFlight != null) : selected;
        FlightDetailData detailData = new FlightDetailData(flight, mIsDeparture, dateString, departureSelected, returnSelected, mIsRoundTrip);
        FlightDetailFragment flightDetailFragment = new FlightDetailFragment();
        Bundle datas = new Bundle();
        datas.putParcelable("FLIGHT_DETAIL", detailData);
        datas.putString("TITLE", mTitle);
        flightDetailFragment.setArguments(datas);
        // The cast throws unless the parent is a FlightsResultPagerFragment. The detail fragment
        // is placed in R.id.detail_frame through MainActivity.
        FlightsResultPagerFragment fragment = (FlightsResultPagerFragment) getParentFragment();
        mMainActivity.addChildFragmentView(R.id.detail_frame, fragment, this, flightDetailFragment);
    }

    /**
     * Stores the choice, where null clears it, then refilters and refreshes the adapter. The
     * listener is told only about a non-null flight and is called without a null check, so it must
     * be set before a flight can be picked.
     */
    public void selectItem(Flight flight) {
        mSelectedFlight = flight;
        renderSelectedFlightView();

        filterList();
        Log.e(TAG, "New flights size:" + mFlightList.size());
        mAdapter.update(mFlightList, mSelectedFlight);
        if (flight != null)
            mIFlightSelectedListener.onFlightSelected(mSelectedFlight);

        renderBottomView();
    }
    /**
     * Rebuilds mFlightList from the full result using every current filter. The last argument is
     * the flight already chosen on the other leg: the selected return flight on the departure
     * page, the selected departure flight on the return page. Either one may be null.
     */
    protected void filterList() {
        mFlightList = mCurrentFlights.filterFlights(mDirectFlight, getSelectedAirLineCodes(),
                mSelectedStops, mSelectedPlaneTypes, mSelectedOrgAirports, mSelectedTransferAirports, mSelectedDstAirports,
                mEarliestTime, mLatestTime, mIsDeparture ? mSelectedReturnFlight : mSelectedDepartureFlight);
        // These view checks let the method run before onCreateView or after unbind, as it does
        // when update calls it.
        if (mResultsRecyclerView != null && noFlightsResultLayout != null) {
            if (mFlightList.isEmpty()) {
                mResultsRecyclerView.setVisibility(View.GONE);
                noFlightsResultLayout.setVisibility(View.VISIBLE);
            } else {
                mResultsRecyclerView.setVisibility(View.VISIBLE);
                noFlightsResultLayout.setVisibility(View.GONE);
            }
        }
        // Sorting applies to the newly assigned list object, which callers then pass to the
        // adapter.
        FlightComparator comparator = new FlightComparator(mOrder, mSortBy);
        Collections.sort(mFlightList, comparator);
    }

    /**
     * The bottom bar is blue on the departure page and orange on the return page.
     */
    private void resetColor() {
        if (mIsDeparture)
            mBottomLayout.setBackgroundColor(blueColor);
        else
            mBottomLayout.setBackgroundColor(orangeColor);
    }

    /**
     * The time slider is shown only while nothing is selected on this leg.
     */
    public void renderSelectedFlightView() {
        if (mSelectedFlight != null)
            mRangeBarLayout.setVisibility(View.GONE);
        else
            mRangeBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Always consumes back. On the pager's second page it returns to the first page. Otherwise it
     * marks the parent pager fragment as selected in MainActivity and lets the activity handle
     * back.
     */
    @Override
    public boolean onBackPressed() {
        if (((FlightsResultPagerFragment) getParentFragment()).getResultsPager().getCurrentItem() == 1) {
            ((FlightsResultPagerFragment) getParentFragment()).getResultsPager().setCurrentItem(0);
        } else {
            mMainActivity.setSelectedFragment((FlightsResultPagerFragment) getParentFragment());
            mMainActivity.onBackPressed();
        }
        return true;
    }

    /**
     * Returns the longest getDurationTime in the current filtered list, or 0 when the list is
     * empty. For example, durations 95, 140 and 120 give 140.
     */
    public int getMaximumDuration() {
        int durationTime = 0;
        for (int i = 0, size = mFlightList.size(); i < size; i++) {
            if (mFlightList.get(i).getDurationTime() > durationTime) {
                durationTime = mFlightList.get(i).getDurationTime();
            }
        }
        return durationTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so later calls from update or filterList see null and skip their
        // UI work.
        ButterKnife.unbind(this);
    }

    /**
     * Must be called before the view is created. The title is origin, destination and month-day
     * joined by '#'. A Chinese locale uses the result's names; any other locale uses the first
     * flight's codes, so that branch needs at least one flight in the list. The starting list is
     * all flights or only direct ones according to isDirect.
     */
    public void init(Flights flights, boolean isDeparture, boolean isRoundTrip, boolean isDirect, AndroidShare androidShare) {
        mCurrentFlights = flights;
        mIsDeparture = isDeparture;
        mIsRoundTrip = isRoundTrip;
        mDirectFlight = isDirect;
        if (Language.isZH(App.getContext())) {
            mTitle = flights.getOrgName();
            mTitle += "#" + flights.getDstName() + "#" + DateUtils.getMonthDay(flights.getDate());
        } else {
            mTitle = mCurrentFlights.getFlights().get(0).getOrgCode();
            mTitle += "#" + mCurrentFlights.getFlights().get(0).getDstCode() + "#" + DateUtils.getMonthDay(flights.getDate());
        }
        mAndroidShare = androidShare;
        mFlightList = (!isDirect) ? mCurrentFlights.getFlights() : mCurrentFlights.directFlights();
    }

    /**
     * Replaces the result and both legs' choices, resets the time window, and sets this page's
     * selection from the matching leg. It then refilters and refreshes; UI steps are skipped when
     * the views or the adapter do not exist yet.
     */
    public void update(Flights flights, Flight departureFlight, Flight returnFlight) {
        mCurrentFlights = flights;
        mSelectedDepartureFlight = departureFlight;
        mSelectedReturnFlight = returnFlight;
        mEarliestTime = flights.getOrgEarliestTime();
        mLatestTime = flights.getDstLatestTime();
        if (mTimeRangeBar != null) {
            mTimeRangeBar.setText(mCurrentFlights.getOrgEarliestTime(), mCurrentFlights.getOrgLatestTime(), mCurrentFlights.getDstEarliestTime(), mCurrentFlights.getDstLatestTime(), mIsDeparture);
            // The slider runs from 0 to 100. Resetting both ends matches the reset of
            // mEarliestTime and mLatestTime above.
            mTimeRangeBar.setSelectedMinValue(0d);
            mTimeRangeBar.setSelectedMaxValue(100d);
        }
        if (mIsDeparture)
            mSelectedFlight = departureFlight;
        else
            mSelectedFlight = returnFlight;
        filterList();
        if (mAdapter != null) {
            mAdapter.update(mFlightList, mSelectedFlight);
            if (totalFlightsTv != null)
                totalFlightsTv.setText(String.format("%s%s%d%s%s", getString(R.string.total), " ", mFlightList.size(), " ", getString(R.string.flights)));
        }
        showLayout();
    }

    /**
     * Shows the list when it holds flights; a null or empty list shows the no-flights layout
     * instead.
     */
    private void showLayout() {
        if (flightListLayout != null && noFlightsLayout != null) {
            if (mFlightList != null && !mFlightList.isEmpty()) {
                flightListLayout.setVisibility(View.VISIBLE);
                noFlightsLayout.setVisibility(View.GONE);
            } else {
                flightListLayout.setVisibility(View.GONE);
                noFlightsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps the slider's 0-100 positions to a time window. The minimum is a percentage of the span
     * from the earliest to the latest origin time, added to the earliest origin time. The maximum
     * is a percentage of the span from the earliest to the latest destination time, added to the
     * earliest destination time.
     */
    private RangeSeekBar.OnRangeSeekBarChangeListener changeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, double minValue, double maxValue) {
            Log.e(TAG, "min:" + minValue);
            Log.e(TAG, "max:" + maxValue);
            String format = "yyyy-MM-dd HH:mm";
            Flights flights = mCurrentFlights;
            String orgEarliestTime = flights.getOrgEarliestTime();
            String orgLatestTime = flights.getOrgLatestTime();
            String dstEarliestTime = flights.getDstEarliestTime();
            String dstLatestTime = flights.getDstLatestTime();

            Date star = DateUtils.getDate(orgEarliestTime, format);
            Date end = DateUtils.getDate(orgLatestTime, format);
            Date star2 = DateUtils.getDate(dstEarliestTime, format);
            Date end2 = DateUtils.getDate(dstLatestTime, format);
            // If any of the times fail to parse, the window and the list stay as they were.
            if (star == null || end == null || star2 == null || end2 == null)
                return;

            long endTime = end.getTime();
            long starTime = star.getTime();
            long diffTime = endTime - starTime;

            long endTime2 = end2.getTime();
            long starTime2 = star2.getTime();
            long diffTime2 = endTime2 - starTime2;

            // Each span is divided by 100 in long arithmetic before scaling. For example, origin
            // 08:00 to 20:00 is 43,200,000 ms, a step of 432,000 ms; a min of 25 adds 10,800,000
            // ms, so the window opens at 11:00. Destination 10:00 to 23:00 is 46,800,000 ms, a
            // step of 468,000 ms; a max of 50 adds 23,400,000 ms, so the window closes at 16:30.
            double starDiff = (diffTime / 100) * minValue;
            double endDiff = (diffTime2 / 100) * maxValue;

            // longValue drops the fractional milliseconds.
            long startLong = starTime + Double.valueOf(starDiff).longValue();
            Date startDate = new Date(startLong);
            String starString = DateUtils.getDateTime(startDate);

            long endLong = starTime2 + Double.valueOf(endDiff).longValue();
            Date endDate = new Date(endLong);
            String endString = DateUtils.getDateTime(endDate);

            // The new window replaces the old one for this and every later filter pass, until
            // update or onCreateView resets it.
            mEarliestTime = starString;
            mLatestTime = endString;
            Log.e(TAG, "star:" + starString);
            Log.e(TAG, "end:" + endString);

            filterList();
            Log.e(TAG, "New flights size:" + mFlightList.size());
            // mAdapter is used unchecked here, since the slider only reports changes while the
            // view is bound.
            mAdapter.update(mFlightList, mSelectedFlight);
            if (totalFlightsTv != null)
                totalFlightsTv.setText(String.format("%s%s%d%s%s", getString(R.string.total), " ", mFlightList.size(), " ", getString(R.string.flights)));
        }
    };

    @Override
    public void onClick(View v) {
        // A click is dropped when App.isDoubleRequest() returns true.
        if (App.isDoubleRequest())
            return;
        switch (v.getId()) {
            case R.id.bottom_layout:
                mMainActivity.setSearchDataDirect(!mDirectFlight, false);
                break;
            case R.id.sort_layout:
                FlightsSortFragment sortFragment = new FlightsSortFragment();
                // The sort and filter screens open in R.id.detail_frame over the parent fragment,
                // with this fragment passed along to MainActivity.
                mMainActivity.addChildFragmentView(R.id.detail_frame, (BaseFragment) getParentFragment(), this, sortFragment);
                break;
            case R.id.filter_layout:
                // The filter screen opens only when the result has at least one airline, one
                // origin airport and one destination airport; otherwise the click does nothing.
                if (mCurrentFlights.getAirLines().isEmpty() || mCurrentFlights.getAirports().getOrigin().isEmpty() || mCurrentFlights.getAirports().getDest().isEmpty())
                    break;
                FlightsFilterFragment filterFragment = new FlightsFilterFragment();
                mMainActivity.addChildFragmentView(R.id.detail_frame, (BaseFragment) getParentFragment(), this, filterFragment);
                break;
            // Clears this leg's selection in both fields, then tells the listener, which must be
            // set.
            case R.id.reselect_bottom_layout:
                mSelectedFlight = null;
                if (mIsDeparture)
                    mSelectedDepartureFlight = null;
                else
                    mSelectedReturnFlight = null;
                mIFlightSelectedListener.onFlightUnSelected();
                break;
        }
    }

    /**
     * Maps each selected airline to its code, keeping the order. An empty selection gives an empty
     * list.
     */
    private List<String> getSelectedAirLineCodes() {
        List<String> codes = new ArrayList<>();
        for (AirLine airline : mSelectedAirLines) {
            codes.add(airline.getCode());
        }
        return codes;
    }

    /**
     * Refilters and pushes to the adapter without touching the count label. mAdapter must already
     * exist.
     */
    public void updateList() {
        filterList();
        Log.d(TAG, "Flights size:" + mFlightList.size());
        mAdapter.update(mFlightList, mSelectedFlight);
    }

    /**
     * Implemented by the host of this page. onFlightSelected receives only non-null flights from
     * selectItem, and onFlightUnSelected fires from the reselect bar.
     */
    public interface IFlightSelectedListener {
        void onFlightSelected(Flight flight);

        void onFlightUnSelected();
    }
}
