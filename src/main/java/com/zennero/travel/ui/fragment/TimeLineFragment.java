/*
 * Lists the flights for one leg of a trip search and lets the user pick one. requestSession
 * creates a server session and starts polling in FlightSearchRequests. Pages of flights are then
 * fetched by loadFlights with the current sorters and filters, merged into flightList by
 * applyPollingResponse, and rendered through FlightResultAdapter inside a load-more wrapper. Sort,
 * filter, polling-progress and price-failure events arrive over EventBus while the screen is
 * started, and most of them trigger a reload. Picking a flight opens another instance of this
 * screen for the next leg, carrying the choices so far, or opens booking once every leg has a
 * flight. On the first leg a date strip moves the search a day at a time; this rebuilds the
 * filters and the session.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adhoc.adhocsdk.AdhocTracker;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ViewUtils;
import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.widgt.loadmore.LoadMoreAdapter;
import com.zennero.base.widgt.loadmore.LoadMoreWrapper;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.FlightSearchRequests;
import com.zennero.travel.event.FilterChangedEvent;
import com.zennero.travel.event.FlightsUpdateEvent;
import com.zennero.travel.event.PollingUpdateEvent;
import com.zennero.travel.event.PriceFailEvent;
import com.zennero.travel.event.ResetPollingEvent;
import com.zennero.travel.event.SortEvent;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpanBuilder;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.AirLine;
import com.zennero.travel.model.Airport;
import com.zennero.travel.model.Filter;
import com.zennero.travel.model.FlightManager;
import com.zennero.travel.model.FlightsFilter;
import com.zennero.travel.model.PoolingFlight;
import com.zennero.travel.model.Price;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Sorter;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.SingleByFukRequest;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.model.response.SessionResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.FlightResultAdapter;
import com.zennero.travel.view.PullLoadingLayout;
import com.zennero.travel.view.TimeLineProgress;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TimeLineFragment extends BaseFragment {

    /**
     * Key of the current sort choice, using SortEvent names such as "PRICE" or "DURATION_DESC". It
     * is handed to the sort dialog so the dialog can mark the active choice, and changeDate resets
     * it to "PRICE".
     */
    protected String sortType = "PRICE";

    /**
     * Zero-based leg this screen lists. Only leg 0 has the date strip and per-day price tracking.
     * selectFlight creates each later leg with "VOYAGE" set one higher.
     */
    protected int voyageIndex = 0;

    /**
     * Flights per requested page. Together with page it sets request sizes and decides whether
     * more pages remain.
     */
    private int pageSize = 60;

    /**
     * Number of pages loaded so far, starting at 1. Load-more raises it before asking for the next
     * page, and startAt 1, pull-to-refresh and a date change reset it to 1.
     */
    int page = 1;

    /**
     * Flights already chosen, indexed by leg, so entry i belongs to leg i. Later legs send the fuk
     * of each earlier entry with their poll, and the whole list goes to booking once every leg has
     * a flight.
     */
    private ArrayList<PoolingFlight> selectedFlights = new ArrayList<>();

    /**
     * Background of the result area, which turns white once a response with flights is rendered.
     */
    @BindView(R.id.timeline_layout)
    RelativeLayout flightsLayout;

    /**
     * Renders flightList. It is wrapped by loadMoreAdapter, and the wrapper is what gets attached
     * to the RecyclerView.
     */
    FlightResultAdapter flightAdapter;

    private LoadMoreAdapter loadMoreAdapter;

    /**
     * Holds the list and provides the pull-to-refresh spinner. Its non-null check is used
     * throughout as the sign that the view is still bound.
     */
    @BindView(R.id.pull_loading)
    PullLoadingLayout mPullLoadingLayout;

    @BindView(R.id.results_recycler_view)
    RecyclerView mResultsRecyclerView;

    /**
     * Rows currently shown. applyPollingResponse replaces it, appends to it or overwrites its head
     * depending on startAt, then hands it to flightAdapter.
     */
    private List<PoolingFlight> flightList = new ArrayList<>();

    /**
     * First step of the latest response that had steps. The filter button does nothing while this
     * is null, and it is passed to the filter dialog as the data to choose from.
     */
    private PollingResponse.PollingStep pollingStep = null;

    /**
     * The user's filter choices in the form the filter dialog edits. onFilterEvent replaces it and
     * copies its selections into the Filter entries sent to the server.
     */
    public FlightsFilter flightsFilter = null;

    /**
     * Sort settings sent with each poll. onCreateView and onSortEvent keep exactly one entry here,
     * and changeDate empties it.
     */
    private List<Sorter> sorters = new ArrayList<>();

    /**
     * Filter entries sent with each poll. initFilters fills it in a fixed order, and changeDate
     * clears and refills it.
     */
    private List<Filter> filters = new ArrayList<>();

    @BindView(R.id.top_fl)
    LinearLayout topLl;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.date_title_tv)
    TextView mDateTv;

    @BindView(R.id.departure_title_tv)
    TextView mDepartureTitleTv;

    @BindView(R.id.arrive_title_tv)
    TextView mArriveTitleTv;

    @BindView(R.id.index_tv)
    CornerTextView mIndexTv;

    @BindView(R.id.info_tv)
    TextView infoTV;

    @BindView(R.id.info_tv2)
    TextView infoTV2;

    @BindView(R.id.corner_rl)
    CornerRelativeLayout cornerRl;

    @BindView(R.id.corner_rl2)
    CornerRelativeLayout cornerRl2;

    @BindView(R.id.corner_tv)
    CornerTextView cornerTv;

    @BindView(R.id.corner_tv2)
    CornerTextView cornerTv2;

    /**
     * Polling progress bar. Its visibility and duration follow progress events, and later legs
     * tint it blue.
     */
    @BindView(R.id.time_progress)
    TimeLineProgress mTimeProgress;

    /**
     * True when connecting flights are listed. It is flipped together with flightsFilter's direct
     * flag, and while it is false the stops filter carries the single value "0".
     */
    private boolean includeConnecting = true;

    /**
     * Set true the first time applyPollingResponse renders a list.
     */
    private boolean hasShownResults = false;

    /**
     * Becomes true after the first response that has steps. Once set, later empty responses for
     * the same date no longer show the no-flights dialog.
     */
    boolean hasResults = false;

    /**
     * Date strip with the previous and next day. It is shown only on the first leg; later legs
     * show the top summary instead.
     */
    @BindView(R.id.search_ll)
    LinearLayout searchll;

    @BindView(R.id.part1_cl)
    CornerLinearLayout part1CL;

    @BindView(R.id.part3_cl)
    CornerLinearLayout part3CL;

    @BindColor(R.color.blue)
    int deepSkyBlue;

    @BindColor(R.color.dark_blue)
    int darkBlue;

    /**
     * Empty state shown while no rows are visible. It holds a loading image until polling
     * finishes, then the no-flights message.
     */
    @BindView(R.id.no_flights_result_layout)
    RelativeLayout noFlightsResultLayout;

    @BindView(R.id.no_flights_tv)
    TextView noFlightsTv;

    @BindView(R.id.no_flights_iv)
    ImageView noFlightsIv;

    @BindView(R.id.all_flights_tv)
    TextView allFlightsTv;

    @BindView(R.id.all_flights_iv)
    ImageView allFlightsIv;

    @BindView(R.id.loading_giv)
    ImageView loadingGiv;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLl;

    /**
     * Polling type taken from the last flights PollingUpdateEvent. An empty response opens the
     * no-flights dialog only when this matches the search kind: POLL_MULTI for multi-city and
     * POLL_SINGLE otherwise.
     */
    int pollingType = 0;

    private MainActivity mainActivity;

    /**
     * Search origin read from "SEARCH_TYPE". Values 22 and 23 add extra analytics events, and the
     * value is passed on to the next leg and to booking.
     */
    private int searchType = 21;

    /**
     * Search criteria from the arguments. On the first leg changeDate rewrites item 0's calendar
     * in this object, and the same object is passed on to later screens.
     */
    SearchData searchData;

    /**
     * Server session for this search. When it is null or empty, requestSession creates a new one,
     * and every retry clears it first so a fresh session is made.
     */
    String sessionId;

    /**
     * Date the first leg was originally searched for. changeDate refuses any date more than three
     * days away from it.
     */
    private Date searchDate;

    /**
     * Date the first leg currently shows. It starts equal to searchDate and moves one day at a
     * time through changeDate.
     */
    Date selectedDate;

    /**
     * Cheapest known price per day, where 0 means not known yet. updatePriceLabels unboxes the
     * entries for the days before and after selectedDate, so those keys must exist before it runs
     * or it throws.
     */
    Map<Date, Float> lowestPrices = new ConcurrentHashMap<>();

    @BindView(R.id.date_tv1)
    TextView dateTv1;

    @BindView(R.id.date_tv2)
    TextView dateTv2;

    @BindView(R.id.date_tv3)
    TextView dateTv3;

    /**
     * Price labels for the previous and next day, hidden while that day's price is 0.
     */
    @BindView(R.id.price_tv1)
    TextView priceTv1;

    @BindView(R.id.price_tv3)
    TextView priceTv3;

    /**
     * Currency text put in front of prices. It is taken from the first response that gets past the
     * early returns of applyPollingResponse, then kept.
     */
    private String currencySymbol;

    @BindView(R.id.new_version_iv)
    ImageView newVersionIv;

    @BindString(R.string.total_price)
    String totalPrice;

    @BindString(R.string.round_trip_total_price)
    String roundTripTotalPrice;

    @BindString(R.string.stops)
    String stopStr;

    /**
     * Layout-manager state saved just before the adapter is told its data changed and restored
     * right after, so a refresh keeps the scroll position.
     */
    private Parcelable listState;

    /**
     * Set by changeDate so that the next time results become visible the list jumps to the first
     * row. The flag is then cleared.
     */
    private boolean shouldScrollToTop;

    /**
     * Named entries of filters, one per filter kind, kept so the event handlers can set each one's
     * values directly.
     */
    private Filter airlineFilter;

    private Filter stopsFilter;

    private Filter departureTimeFilter;

    private Filter arrivalTimeFilter;

    private Filter transferAirportFilter;

    private Filter departureAirportFilter;

    private Filter arrivalAirportFilter;

    /**
     * Becomes true once polling progress reaches 1. Until then the empty state shows the loading
     * image instead of the no-flights message, and pull-to-refresh stays disabled.
     */
    boolean progressDone;

    /**
     * Handles the date arrows and the sort, direct, filter and new-version buttons. A click that
     * App.isDoubleRequest flags is dropped first, so rapid repeated taps act only once.
     */
    @OnClick({R.id.sort_btn, R.id.all_flights_btn, R.id.filter_btn, R.id.part3_cl, R.id.part1_cl
            , R.id.new_version_iv})
    public void onBtnClick(View view) {
        Bundle bundle = new Bundle();
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.part1_cl:
                // The left arrow asks for the previous day. changeDate applies the date limits and
                // may refuse with a message.
                changeDate(DateUtils.previousDay(selectedDate), true);
                break;
            case R.id.part3_cl:
                changeDate(DateUtils.nextDay(selectedDate), false);
                break;
            case R.id.new_version_iv:
                mainActivity.onNewVersionClick();
                break;
            case R.id.sort_btn:
                // Opens the sort dialog with the current choice. The result comes back as a
                // SortEvent handled in onSortEvent.
                Analytics.track("timeline_sort");
                FlightsSortFragment fragment = new FlightsSortFragment();
                bundle.putString("SORT", sortType);
                bundle.putBoolean("isInternational", searchData.isInternational());
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager());
                break;
            case R.id.all_flights_btn:
                Analytics.track("timeline_direct");
                if (!baseActivity.isAvailable()) {
                    return;
                }
                // The two flags flip together. onCreateView starts them as opposites, so they stay
                // opposite. For example, starting from all flights, one tap makes direct true,
                // includeConnecting false and the stops filter ["0"].
                includeConnecting = !includeConnecting;
                flightsFilter.setDirectFlight(!flightsFilter.isDirectFlight());
                updateDirectIcon(flightsFilter.isDirectFlight());
                List<String> values = new ArrayList<>();
                if (!includeConnecting) {
                    values.add("0");
                }
                stopsFilter.setValues(values);
                // Jumps to the top and shows the spinner, then reloads from page 1, because the
                // loaded pages no longer match the new stops filter.
                mResultsRecyclerView.scrollToPosition(0);
                if (mPullLoadingLayout != null) {
                    mPullLoadingLayout.setLoading(true);
                }
                loadFlights(1);
                break;
            case R.id.filter_btn:
                Analytics.track("timeline_filter");
                // The filter dialog offers choices taken from a response's flight data, so it
                // cannot open before the first response with steps.
                if (pollingStep == null) {
                    return;
                }
                FlightsFilterFragment fregment =new FlightsFilterFragment();
                // IS_DEPARTURE is true for every multi-city leg and for the first leg of other
                // trips, the same rule used to build the adapter in onCreateView.
                bundle.putBoolean("IS_DEPARTURE", searchData.isMultiCity() || voyageIndex == 0);
                bundle.putParcelable("FILTER", flightsFilter);
                bundle.putParcelable("FLIGHTS", pollingStep);
                bundle.putInt("VOYAGE", voyageIndex);
                fregment.setArguments(bundle);
                fregment.show(getFragmentManager());
                break;
            default:
                break;
        }
    }

    /**
     * Creates the seven filter entries for this leg and appends them to filters. filters must be
     * empty beforehand, or the entries repeat. voyageIndex must already hold its final value
     * because each entry keeps it. The stops entry starts with "0" when only direct flights are
     * wanted.
     */
    private void initFilters() {
        airlineFilter = new Filter("airline", voyageIndex);
        filters.add(airlineFilter);

        stopsFilter = new Filter("stops", voyageIndex);
        List<String> stopsValue = new ArrayList<>();
        if (!includeConnecting) {
            stopsValue.add("0");
        }
        stopsFilter.setValues(stopsValue);
        filters.add(stopsFilter);

        departureTimeFilter = new Filter("departureTime", voyageIndex);
        filters.add(departureTimeFilter);

        arrivalTimeFilter = new Filter("arrivalTime", voyageIndex);
        filters.add(arrivalTimeFilter);

        transferAirportFilter = new Filter("transferAirport", voyageIndex);
        filters.add(transferAirportFilter);

        departureAirportFilter = new Filter("departureAirport", voyageIndex);
        filters.add(departureAirportFilter);

        arrivalAirportFilter = new Filter("arrivalAirport", voyageIndex);
        filters.add(arrivalAirportFilter);
    }

    /**
     * Any child result except one from CommonErrorFragment reloads the first page. The error
     * dialog's buttons are handled by their own listeners instead.
     */
    @Override
    public final void onFragmentResult(Class<? extends BaseFragment> fragmentClass, Bundle data) {
        if (fragmentClass != CommonErrorFragment.class) {
            loadFlights(1);
        }
    }

    @Subscribe
    public void onPriceFailEvent(PriceFailEvent event) {
        // Only the first leg tracks per-day prices. The current day's entry is reset to 0 so it
        // counts as unknown and the next result sets it afresh.
        if (voyageIndex == 0) {
            lowestPrices.put(selectedDate, 0f);
        }
    }

    @Subscribe
    public void onFilterEvent(FilterChangedEvent event) {
        // Scrolls to the top before the check below, so this happens even when the screen is not
        // the current one.
        mResultsRecyclerView.scrollToPosition(0);
        // Applies the change only when this instance is the screen currently shown.
        if (baseActivity.getCurrentFragment() == TimeLineFragment.this) {
            flightsFilter = event.flightsFilter;
            // Each set of chosen airlines or airports becomes a list of their codes. The departure
            // and arrival times become one value each, or no value when blank.
            List<String> airLineValue = new ArrayList<>();
            for (AirLine airline : flightsFilter.getAirLines()) {
                airLineValue.add(airline.getCode());
            }
            airlineFilter.setValues(airLineValue);

            List<String> transferAirportValue = new ArrayList<>();
            for (Airport airport : flightsFilter.getTransferAirports()) {
                transferAirportValue.add(airport.getCode());
            }
            transferAirportFilter.setValues(transferAirportValue);

            List<String> departureAirportValue = new ArrayList<>();
            for (Airport airport : flightsFilter.getOriginAirports()) {
                departureAirportValue.add(airport.getCode());
            }
            departureAirportFilter.setValues(departureAirportValue);

            List<String> arrivalAirportValue = new ArrayList<>();
            for (Airport airport : flightsFilter.getDestAirPorts()) {
                arrivalAirportValue.add(airport.getCode());
            }
            arrivalAirportFilter.setValues(arrivalAirportValue);

            List<String> departureTimeValue = new ArrayList<>();
            if (!TextUtils.isEmpty(flightsFilter.getStartTime())) {
                departureTimeValue.add(flightsFilter.getStartTime());
            }
            departureTimeFilter.setValues(departureTimeValue);

            List<String> arrivalTimeValue = new ArrayList<>();
            if (!TextUtils.isEmpty(flightsFilter.getEndTime())) {
                arrivalTimeValue.add(flightsFilter.getEndTime());
            }
            arrivalTimeFilter.setValues(arrivalTimeValue);
            // Reloads only while the activity is available. The filter values are stored either
            // way and go out with the next poll.
            if (mainActivity.isAvailable()) {
                if (mPullLoadingLayout != null) {
                    mPullLoadingLayout.setLoading(true);
                }
                loadFlights(1);
            }
        }
    }

    /**
     * Turns the sort key into the server's sort field and order, where "asc" is ascending and
     * "des" descending. For example, "DURATION_DESC" becomes flightTime with des. A key not listed
     * leaves the sorter with only its voyage set. The change applies only on the screen currently
     * shown.
     */
    @Subscribe
    public void onSortEvent(SortEvent event) {
        if (baseActivity.getCurrentFragment() != TimeLineFragment.this) {
            return;
        }
        Sorter sorter = new Sorter();
        sorter.setVoyage(voyageIndex);
        sortType = event.sortType;
        switch (event.sortType) {
            case "PRICE":
                sorter.setSortType("price");
                sorter.setSortOrder("asc");
                break;
            case "RATING":
                sorter.setSortType("score");
                sorter.setSortOrder("des");
                break;
            case "DEPARTURE":
                sorter.setSortType("departureTime");
                sorter.setSortOrder("asc");
                break;
            case "DEPARTURE_DESC":
                sorter.setSortType("departureTime");
                sorter.setSortOrder("des");
                break;
            case "ARRIVAL":
                sorter.setSortType("arriveTime");
                sorter.setSortOrder("asc");
                break;
            case "ARRIVAL_DESC":
                sorter.setSortType("arriveTime");
                sorter.setSortOrder("des");
                break;
            case "DURATION":
                sorter.setSortType("flightTime");
                sorter.setSortOrder("asc");
                break;
            case "DURATION_DESC":
                sorter.setSortType("flightTime");
                sorter.setSortOrder("des");
                break;
            case "FLIGHT_YEAR":
                sorter.setSortType("flightYear");
                sorter.setSortOrder("asc");
                break;
        }
        // Replaces any earlier sorter so that exactly one is sent.
        sorters.clear();
        sorters.add(sorter);
        mResultsRecyclerView.scrollToPosition(0);
        if (baseActivity.isAvailable()) {
            if (mPullLoadingLayout != null) {
                mPullLoadingLayout.setLoading(true);
            }
            loadFlights(1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the screen is stopped
        // are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("TimeLineFragment");
        View rootView = inflater.inflate(R.layout.fragment_timeline, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mainActivity = (MainActivity) getActivity();
        ViewUtils.setupView(noFlightsResultLayout);
        updateResultsVisibility(false);

        // SEARCH_TYPE and SEARCH_DATA must always be present. VOYAGE, FLIGHT_LIST and SESSION_ID
        // come from selectFlight when it opens a later leg.
        searchType = getArguments().getInt("SEARCH_TYPE");
        searchData = getArguments().getParcelable("SEARCH_DATA");
        // The default sorter is built before VOYAGE is read, so it starts on voyage 0 and is
        // corrected below when a VOYAGE argument is present.
        Sorter sorter = new Sorter();
        sorter.setVoyage(voyageIndex);
        sorter.setSortType("price");
        sorter.setSortOrder("asc");
        sorters.add(sorter);

        if (getArguments().containsKey("VOYAGE")) {
            voyageIndex = getArguments().getInt("VOYAGE");
            sorter.setVoyage(voyageIndex);
        }
        if (getArguments().containsKey("FLIGHT_LIST")) {
            selectedFlights = getArguments().getParcelableArrayList("FLIGHT_LIST");
        }
        if (getArguments().containsKey("SESSION_ID")) {
            sessionId = getArguments().getString("SESSION_ID");
        }

        // Starts opposite to the search's direct flag. flightsFilter gets the same flag below,
        // which keeps the two opposite for the direct toggle.
        includeConnecting = !searchData.isDirect();

        if (voyageIndex == 0) {
            selectedDate = searchData.getSearchItem(0).getCalendar()
                                     .getTime();
            searchDate = searchData.getSearchItem(0).getCalendar()
                                   .getTime();

            // Seeds the three days of the date strip with 0 so updatePriceLabels finds every key
            // it reads. With all prices at zero, both neighbour price labels start hidden.
            lowestPrices.put(selectedDate, 0f);
            lowestPrices.put(DateUtils.previousDay(selectedDate), 0f);
            lowestPrices.put(DateUtils.nextDay(selectedDate), 0f);
            updatePriceLabels();
        }

        // Must run after voyageIndex and includeConnecting are set, because the filter entries
        // copy both.
        initFilters();

        // The request's answers arrive later through callbacks that use flightAdapter and
        // loadMoreAdapter, which are created below.
        requestSession();

        // The second argument is true for multi-city legs and for the first leg, the same rule as
        // IS_DEPARTURE in onBtnClick.
        flightAdapter = new FlightResultAdapter(new ArrayList<PoolingFlight>()
                , searchData.isMultiCity() || voyageIndex == 0,searchData);
        flightAdapter.onItemClickListener = new FlightResultAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(PoolingFlight flight) {
                if (App.isDoubleRequest(null)) {
                    return;
                }
                new StringBuilder("onItemClick: ").append(voyageIndex);
                selectFlight(flight);
            }
        };

        flightsFilter = new FlightsFilter();

        flightsFilter.setDirectFlight(searchData.isDirect());
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mResultsRecyclerView.setLayoutManager(manager);
        mResultsRecyclerView.setHasFixedSize(true);

        // Shows the new-version icon only on the first leg and only when the "isLocal" flag is
        // false. The icon fades to half opacity while the list moves.
        if (!AdhocTracker.getFlag("isLocal", true) && voyageIndex == 0) {
            newVersionIv.setVisibility(View.VISIBLE);
            mResultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newVersionIv != null) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            newVersionIv.setAlpha(1.0f);
                        } else {
                            newVersionIv.setAlpha(0.5f);
                        }
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                }
            });
        }

        mPullLoadingLayout.setListView(mResultsRecyclerView);

        mPullLoadingLayout.setOnLoadingListener(new PullLoadingLayout.OnLoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to one page and reloads it, dropping any further pages
                // from the next render.
                page = 1;
                if (!baseActivity.isAvailable()) {
                    return;
                }
                loadFlights(1);
            }
        });

        // The wrapper starts out claiming there are more rows. applyPollingResponse switches this
        // off once the loaded list falls short of full pages.
        loadMoreAdapter = LoadMoreAdapter.wrap(flightAdapter);
        loadMoreAdapter.setHasMore(true);
        loadMoreAdapter.init();
        loadMoreAdapter.attach();
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!baseActivity.isAvailable()) {
                    return;
                }
                // Raises page first so that loadFlights(0) asks for the new page. For example,
                // after one page of 60 rows, page becomes 2 and page 2 is requested.
                page++;
                loadFlights(0);
            }
        }).attachTo(mResultsRecyclerView);

        mResultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A second path to the next page. It fires when scrolling stops with the
                // second-to-last adapter item as the last visible one and every loaded page is
                // full. For example, with page 1, 60 flights and 60 adapter items, last visible
                // position 58 requests page 2.
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItemPosition + 2 == flightAdapter.getItemCount()
                            && flightList.size() >= page * pageSize) {
                        page++;
                        loadFlights(0);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        // Round trips label the screen as outbound or return. Other trips show no title.
        if (searchData.isRoundTrip()) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(voyageIndex == 0 ? R.string.departure1 :
                    R.string.return1);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        mIndexTv.setVisibility(searchData.isMultiCity() ? View.VISIBLE : View.GONE);
        // Multi-city shows the one-based leg number, so voyageIndex 1 shows "2".
        mIndexTv.setText("" + (voyageIndex + 1));
        mDateTv.setText(DateUtils.formatDate((searchData.getSearchItem(voyageIndex).getCalendar().getTime
                ())));
        // A Chinese locale shows city names; other locales show city codes.
        if (LanguageUtils.isChinese()) {
            mDepartureTitleTv.setText(searchData.getSearchItem(voyageIndex).getFromCity().getName()
            );
            mArriveTitleTv.setText(searchData.getSearchItem(voyageIndex).getToCity().getName());
        } else {
            mDepartureTitleTv.setText(searchData.getSearchItem(voyageIndex).getFromCity().getCode()
            );
            mArriveTitleTv.setText(searchData.getSearchItem(voyageIndex).getToCity().getCode());
        }
        updateDirectIcon(flightsFilter.isDirectFlight());
        // Later legs replace the date strip with a summary of the flights chosen before. Entries
        // below voyageIndex are read, so selectedFlights must hold them.
        if (selectedFlights.size() > 0 && voyageIndex > 0) {
            if (topLl != null) {
                topLl.setVisibility(View.VISIBLE);
            }
            searchll.setVisibility(View.GONE);
            mDateTv.setVisibility(View.VISIBLE);
            List<PoolingFlight> tempFlights = selectedFlights;
            // The third multi-city leg summarises leg 1 in infoTV and leg 2 in infoTV2, each with
            // its own tappable box.
            if (searchData.isMultiCity() && voyageIndex == 2) {
                Analytics.track("findflights_mc_timeline_thiview");
                String buttonText;
                String dateText;
                String hourText;
                PoolingFlight selectedFlight = tempFlights.get(voyageIndex - 2);
                topLl.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
                if (mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE) {
                    mTimeProgress.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R
                            .color.blue));
                }
                cornerRl2.setVisibility(View.VISIBLE);
                cornerTv.setText(R.string.leg1);
                cornerTv2.setText(R.string.leg2);

                cornerRl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (App.isDoubleRequest(view)) {
                            return;
                        }
                        backToSearch();
                    }
                });

                // cornerRl holds the leg-1 summary. It calls backToSearch twice, while the leg-2
                // box calls it once.
                cornerRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (App.isDoubleRequest(view)) {
                            return;
                        }
                        backToSearch();
                        backToSearch();
                    }
                });
                // The route runs from the first segment's origin to the last segment's
                // destination, so segments A→B and B→C give "A - C". A flight with no segments
                // would throw here.
                if (LanguageUtils.isChinese()) {
                    buttonText = selectedFlight.getSegments().get(0).getOrgCityName() + " - " +
                            selectedFlight.getSegments().get(selectedFlight.getSegments().size() - 1)
                                          .getDstCityName();
                } else {
                    buttonText = selectedFlight.getSegments().get(0).getOrgCityCode() + " - " +
                            selectedFlight.getSegments().get(selectedFlight.getSegments().size() - 1)
                                          .getDstCityCode();
                }

                // The departure time is read with the pattern "yyyy-MM-dd HH:mm" and shown with
                // the localized month_day_week pattern.
                dateText = DateUtils.formatWithPattern(selectedFlight.getDepartTime(),
                        "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week));
                // The hour text joins departure and arrival hours with a dash. Any cross-day text
                // is appended after it in blue.
                hourText = selectedFlight.getDepartHour() + "-" + selectedFlight.getArriveHour();
                String crossDayStr = selectedFlight.getCrossDay();

                SpanBuilder.Span titleSpan = SpanBuilder.of(buttonText);
                titleSpan.bold = true;
                titleSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.dark_gray);
                SpanBuilder.Span dateSpan = titleSpan.append("    ").append(dateText);
                dateSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray);
                SpanBuilder.Span hourSpan = dateSpan.append("    ").append(hourText);
                hourSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray);
                if (!TextUtils.isEmpty(crossDayStr)) {
                    hourSpan.append(crossDayStr).color = ContextCompat.getColor(BaseApp.getContext(), R.color.blue);
                }
                infoTV.setText(hourSpan.build());
                infoTV.setSelected(true);

                // Builds the same summary for the second leg's chosen flight into infoTV2.
                selectedFlight = tempFlights.get(voyageIndex - 1);
                if (LanguageUtils.isChinese()) {
                    buttonText = selectedFlight.getSegments().get(0).getOrgCityName() + " - " +
                            selectedFlight.getSegments().get(selectedFlight.getSegments().size() - 1)
                                          .getDstCityName();
                } else {
                    buttonText = selectedFlight.getSegments().get(0).getOrgCityCode() + " - " +
                            selectedFlight.getSegments().get(selectedFlight.getSegments().size() - 1)
                                          .getDstCityCode();
                }

                dateText = DateUtils.formatWithPattern(selectedFlight.getDepartTime(),
                        "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week));
                hourText = selectedFlight.getDepartHour() + "-" + selectedFlight.getArriveHour();
                crossDayStr = selectedFlight.getCrossDay();

                titleSpan = SpanBuilder.of(buttonText);
                titleSpan.bold = true;
                titleSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.dark_gray);
                dateSpan = titleSpan.append("    ").append(dateText);
                dateSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray);
                hourSpan = dateSpan.append("    ").append(hourText);
                hourSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray);
                if (!TextUtils.isEmpty(crossDayStr)) {
                    hourSpan.append(crossDayStr).color = ContextCompat.getColor(BaseApp.getContext(), R.color.blue);
                }
                infoTV2.setText(hourSpan.build());
                infoTV2.setSelected(true);

            } else {
                // Covers the second multi-city leg, the return leg of a round trip, and multi-city
                // legs after the third. It shows one summary of the previous leg and hides
                // cornerRl2.
                cornerRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (App.isDoubleRequest(view)) {
                            return;
                        }
                        backToSearch();
                    }
                });
                PoolingFlight selectedFlight = tempFlights.get(voyageIndex - 1);
                cornerRl2.setVisibility(View.GONE);
                if (searchData.isMultiCity() && voyageIndex == 1) {
                    Analytics.track("findflights_mc_timeline_secview");
                    topLl.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
                    if (mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE) {
                        mTimeProgress.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R
                                .color.blue));
                    }
                    cornerTv.setText(R.string.leg1);
                } else {
                    Analytics.track("findflights_rt_timeline_retview");
                    // The return view gets extra analytics events for search types 22 and 23.
                    if (searchType == 22) {
                        Analytics.track("wheretogo_timeline_retview");
                    }
                    if (searchType == 23) {
                        Analytics.track("whentogo_timeline_retview");
                    }
                    topLl.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
                    if (mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE) {
                        mTimeProgress.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R
                                .color.blue));
                        // The return leg also tints the progress bar itself, not only its
                        // background.
                        mTimeProgress.setColor(ContextCompat.getColor(BaseApp.getContext(), R
                                .color.blue));

                    }
                    cornerTv.setText(R.string.departure);
                }
                String buttonText;
                if (LanguageUtils.isChinese()) {
                    buttonText = selectedFlight.getSegments().get(0).getOrgCityName() + " - " +
                            selectedFlight.getSegments().get(selectedFlight.getSegments().size() - 1)
                                          .getDstCityName();
                } else {
                    buttonText = selectedFlight.getSegments().get(0).getOrgCityCode() + " - " +
                            selectedFlight.getSegments().get(selectedFlight.getSegments().size() - 1)
                                          .getDstCityCode();
                }

                String dateText = DateUtils.formatWithPattern(selectedFlight.getDepartTime(),
                        "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week));
                String hourText = selectedFlight.getDepartHour() + "-" + selectedFlight.getArriveHour();
                String crossDayStr = selectedFlight.getCrossDay();

                SpanBuilder.Span titleSpan = SpanBuilder.of(buttonText);
                titleSpan.bold = true;
                titleSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.dark_gray);
                SpanBuilder.Span dateSpan = titleSpan.append("    ").append(dateText);
                dateSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray);
                SpanBuilder.Span hourSpan = dateSpan.append("    ").append(hourText);
                hourSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray);
                if (!TextUtils.isEmpty(crossDayStr)) {
                    hourSpan.append(crossDayStr).color = ContextCompat.getColor(BaseApp.getContext(), R.color.blue);
                }
                infoTV.setText(hourSpan.build());
                infoTV.setSelected(true);
            }

        }

        // The first leg shows the date strip and hides both the top summary and the header date.
        if (voyageIndex == 0) {
            if (topLl != null) {
                topLl.setVisibility(View.GONE);
            }
            searchll.setVisibility(View.VISIBLE);
            mDateTv.setVisibility(View.GONE);
        }

        Analytics.track("main_timeline_view");
        // Counts the screen view once per trip type, with extra events for search types 22 and 23.
        TripType tripType = searchData.getTripType();
        if (tripType == TripType.ONE_WAY) {
            Analytics.track("findflights_ow_timeline_view");
        } else if (tripType == TripType.ROUND_TRIP) {
            Analytics.track("findflights_rt_timeline_depview");
        } else if (tripType == TripType.MULTI_CITY) {
            Analytics.track("findflights_mc_timeline_firview");
        }
        if (searchType == 22) {
            Analytics.track("wheretogo_timeline_depview");
        }
        if (searchType == 23) {
            Analytics.track("whentogo_timeline_depview");
        }
        return rootView;
    }

    /**
     * Creates a session when none is held; otherwise it goes straight to loading page 1. Every
     * failure path stops polling and offers a dialog with retry, which clears the session and
     * calls this again, or a second button that calls backToSearch.
     */
    final void requestSession() {
        if (TextUtils.isEmpty(sessionId)) {
            // Resetting progressDone before updateResultsVisibility(false) makes the empty state
            // show the loading image, not the no-flights message.
            progressDone = false;
            updateResultsVisibility(false);
            addRequest(FlightSearchRequests.createSession(searchData, searchType, new
                    Response.Listener<SessionResponse>() {
                        @Override
                        public void onResponse(SessionResponse response) {
                            if (response != null && response.getResultCode() == 200) {
                                sessionId = response.getSessionId();
                                if (!TextUtils.isEmpty(sessionId)) {
                                    // Flights are then fetched when a flights-type
                                    // PollingUpdateEvent reaches onRegularPoolingUpdateEvent.
                                    FlightSearchRequests.startPolling(searchData.isMultiCity());
                                } else {
                                    // A 200 answer without a session id is treated like a failed
                                    // request.
                                    FlightSearchRequests.stopPolling();
                                    // The dialog is shown only while the bound layout is present.
                                    // Any exception from showing it is caught and printed, so the
                                    // callback never throws.
                                    if (mPullLoadingLayout != null) {
                                        mPullLoadingLayout.setLoading(false);
                                        String errorDescription = getString(R.string.oops_no_flights_found) + "\n" +
                                                getString(R.string.try_search_again);
                                        ArrayList<String> buttons = new ArrayList<>();
                                        buttons.add(getString(R.string.retry));
                                        buttons.add(getString(R.string.search_another_flights));
                                        try {
                                            CommonErrorFragment.show(buttons, errorDescription, new CommonErrorFragment.OnErrorActionListener() {
                                                @Override
                                                public void onAction(int index, String string) {
                                                    switch (index) {
                                                        case 0:
                                                            sessionId = null;
                                                            requestSession();
                                                            break;
                                                        case 1:
                                                            backToSearch();
                                                            break;
                                                    }
                                                }
                                            }, TimeLineFragment.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // Reached for a null response or any result code other than 200.
                                FlightSearchRequests.stopPolling();
                                if (mPullLoadingLayout != null) {
                                    mPullLoadingLayout.setLoading(false);
                                    String errorDescription = getString(R.string.oops_no_flights_found) + "\n" +
                                            getString(R.string.try_search_again);
                                    ArrayList<String> buttons = new ArrayList<>();
                                    buttons.add(getString(R.string.retry));
                                    buttons.add(getString(R.string.search_another_flights));
                                    try {
                                        CommonErrorFragment.show(buttons, errorDescription, new CommonErrorFragment.OnErrorActionListener() {
                                            @Override
                                            public void onAction(int index, String string) {
                                                switch (index) {
                                                    case 0:
                                                        sessionId = null;
                                                        requestSession();
                                                        break;
                                                    case 1:
                                                        backToSearch();
                                                        break;
                                                }
                                            }
                                        }, TimeLineFragment.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            new StringBuilder("onError: ").append(error.getMessage());
                            // A network or server error stops polling and offers the same retry
                            // dialog.
                            FlightSearchRequests.stopPolling();
                            if (mPullLoadingLayout != null) {
                                mPullLoadingLayout.setLoading(false);
                                String errorDescription = getString(R.string.oops_no_flights_found) + "\n" +
                                        getString(R.string.try_search_again);
                                ArrayList<String> buttons = new ArrayList<>();
                                buttons.add(getString(R.string.retry));
                                buttons.add(getString(R.string.search_another_flights));
                                try {
                                    CommonErrorFragment.show(buttons, errorDescription, new CommonErrorFragment.OnErrorActionListener() {
                                        @Override
                                        public void onAction(int index, String string) {
                                            switch (index) {
                                                case 0:
                                                    sessionId = null;
                                                    requestSession();
                                                    break;
                                                case 1:
                                                    backToSearch();
                                                    break;
                                            }
                                        }
                                    }, TimeLineFragment.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
        } else {
            // An existing session, for example one passed in from the previous leg, is reused and
            // polled directly.
            loadFlights(1);
        }
    }

    // startAt: 0 loads the next page, 1 reloads from the first page, 2 refreshes every page loaded so far
    private void loadFlights(final int startAt) {
        // The first leg polls the session's results directly. Later legs use pollFlightsByVoyage,
        // which also sends the flights chosen on earlier legs.
        if (voyageIndex == 0) {
            int pageIndex = 1;
            int size = pageSize;
            // startAt 1 sets page to 1 and requests page 1. startAt 2 requests page 1 with every
            // loaded page's worth of rows: with page 3, size is 180 in a single call. Any other
            // value requests page 1 with 60 rows.
            if (startAt == 1) {
                page = 1;
                pageIndex = page;
            } else if (startAt == 0) {
                pageIndex = page;
            } else if (startAt == 2) {
                size = pageSize * page;
            }

            addRequest(FlightSearchRequests.pollFlights(
                    sessionId, voyageIndex, pageIndex, size, sorters, filters, new Response.Listener<PollingResponse>() {
                        @Override
                        public void onResponse(PollingResponse response) {
                            new StringBuilder("airline size: ").append(response.getResultsCount()).append(", code: ")
                                    .append(response.getResultCode());
                            // The spinner stops whatever the outcome.
                            if (mPullLoadingLayout != null) {
                                mPullLoadingLayout.setLoading(false);
                            }
                            if (response.getResultCode() == 200) {
                                if (response.getResultsCount() > 0) {
                                    try {
                                        applyPollingResponse(response, startAt);
                                        // Tracks the day's best price from the first listed
                                        // flight's first cheapest price; under the default
                                        // price-ascending sort that flight leads the list. The
                                        // smaller value is kept: a stored 0 and 520.0 give 520.0,
                                        // then 480.0 replaces 520.0. Exceptions, such as an empty
                                        // list, are printed after flightList has already been
                                        // updated.
                                        if (voyageIndex == 0 && selectedDate != null) {
                                            Price p = response.getSteps().get(0)
                                                              .getFlightList().get(0)
                                                              .getCheapestPrices().get(0);
                                            float price = p.getPrice();
                                            if (lowestPrices.get(selectedDate) == 0f || price < lowestPrices.get(selectedDate)) {
                                                lowestPrices.put(selectedDate, price);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // An empty result opens the no-flights dialog only when the
                                    // polling type matches the search kind and nothing has arrived
                                    // since hasResults was last cleared. Otherwise the empty
                                    // answer is ignored and polling carries on.
                                    if (!searchData.isMultiCity() && pollingType == FlightSearchRequests.POLL_SINGLE) {
                                        if (!hasResults) {
                                            FlightSearchRequests.stopPolling();
                                            if (mPullLoadingLayout != null) {
                                                mPullLoadingLayout.setLoading(false);
                                                String errorDescription = getString(R.string.oops_no_flights_found) + "\n" +
                                                        getString(R.string.try_search_again);
                                                ArrayList<String> buttons = new ArrayList<>();
                                                buttons.add(getString(R.string.retry));
                                                buttons.add(getString(R.string.search_another_flights));
                                                try {
                                                    CommonErrorFragment.show(buttons, errorDescription, new CommonErrorFragment.OnErrorActionListener() {
                                                        @Override
                                                        public void onAction(int index, String string) {
                                                            switch (index) {
                                                                case 0:
                                                                    sessionId = null;
                                                                    requestSession();
                                                                    break;
                                                                case 1:
                                                                    backToSearch();
                                                                    break;
                                                            }
                                                        }
                                                    }, TimeLineFragment.this);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } else if (searchData.isMultiCity() && pollingType == FlightSearchRequests.POLL_MULTI) {
                                        if (!hasResults) {
                                            FlightSearchRequests.stopPolling();
                                            if (mPullLoadingLayout != null) {
                                                mPullLoadingLayout.setLoading(false);
                                                String errorDescription = getString(R.string.oops_no_flights_found) + "\n" +
                                                        getString(R.string.try_search_again);
                                                ArrayList<String> buttons = new ArrayList<>();
                                                buttons.add(getString(R.string.retry));
                                                buttons.add(getString(R.string.search_another_flights));
                                                try {
                                                    CommonErrorFragment.show(buttons, errorDescription, new CommonErrorFragment.OnErrorActionListener() {
                                                        @Override
                                                        public void onAction(int index, String string) {
                                                            switch (index) {
                                                                case 0:
                                                                    sessionId = null;
                                                                    requestSession();
                                                                    break;
                                                                case 1:
                                                                    backToSearch();
                                                                    break;
                                                            }
                                                        }
                                                    }, TimeLineFragment.this);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (response.getResultCode() == 418) {
                            }
                        }
                    }, new Response.ErrorListener () {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed poll stops polling before offering retry.
                            FlightSearchRequests.stopPolling();
                            if (mPullLoadingLayout != null) {
                                mPullLoadingLayout.setLoading(false);
                                String errorDescription = getString(R.string.oops_no_flights_found) + "\n" +
                                        getString(R.string.try_search_again);
                                ArrayList<String> buttons = new ArrayList<>();
                                buttons.add(getString(R.string.retry));
                                buttons.add(getString(R.string.search_another_flights));
                                try {
                                    CommonErrorFragment.show(buttons, errorDescription, new CommonErrorFragment.OnErrorActionListener() {
                                        @Override
                                        public void onAction(int index, String string) {
                                            switch (index) {
                                                case 0:
                                                    sessionId = null;
                                                    requestSession();
                                                    break;
                                                case 1:
                                                    backToSearch();
                                                    break;
                                            }
                                        }
                                    }, TimeLineFragment.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
            ));
        } else {
            int pageIndex = 1;
            int size = pageSize;
            if (startAt == 1) {
                page = 1;
                pageIndex = page;
            } else if (startAt == 0) {
                pageIndex = page;
            } else if (startAt == 2) {
                size = pageSize * page;
            }

            // One entry per earlier leg with its fuk. voyageIndex 2, for example, sends legs 0 and
            // 1.
            List<SingleByFukRequest.VoyageInfoBean> selectedVoyages = new ArrayList<>();
            for (int i = 0; i < voyageIndex; i++) {
                selectedVoyages.add(new SingleByFukRequest.VoyageInfoBean(i, selectedFlights.get(i).getFuk()));
            }

            addRequest(FlightSearchRequests.pollFlightsByVoyage(
                    sessionId, voyageIndex, pageIndex, size, selectedVoyages, sorters, filters,
                    new Response.Listener<PollingResponse>() {
                        @Override
                        public void onResponse(PollingResponse response) {
                            if (mPullLoadingLayout != null) {
                                mPullLoadingLayout.setLoading(false);
                            }
                            // Every 200 answer goes to applyPollingResponse. An empty one returns
                            // early there, so later legs never show the no-flights dialog for an
                            // empty page.
                            if (response.getResultCode() == 200) {
                                try {
                                    applyPollingResponse(response, startAt);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (response.getResultCode() == 418) {
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (mPullLoadingLayout != null) {
                                mPullLoadingLayout.setLoading(false);
                                String errorDescription = getString(R.string.oops_no_flights_found) + "\n" +
                                        getString(R.string.try_search_again);
                                ArrayList<String> buttons = new ArrayList<>();
                                buttons.add(getString(R.string.retry));
                                buttons.add(getString(R.string.search_another_flights));
                                try {
                                    CommonErrorFragment.show(buttons, errorDescription, new CommonErrorFragment.OnErrorActionListener() {
                                        @Override
                                        public void onAction(int index, String string) {
                                            switch (index) {
                                                case 0:
                                                    sessionId = null;
                                                    requestSession();
                                                    break;
                                                case 1:
                                                    backToSearch();
                                                    break;
                                            }
                                        }
                                    }, TimeLineFragment.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Polling stops after a failure even when the view is gone and no
                            // dialog was shown.
                            FlightSearchRequests.stopPolling();
                        }
                    }
            ));
        }
    }

    /**
     * Fills the date strip around selectedDate: three dates, plus the previous and next day's
     * prices when known. It runs only from onCreateView and changeDate.
     */
    private void updatePriceLabels() {
        if (selectedDate != null) {
            float prePrice = lowestPrices.get(DateUtils.previousDay(selectedDate));
            float nextPrice = lowestPrices.get(DateUtils.nextDay(selectedDate));
            // A price of 0 means unknown, and its label is hidden.
            int prev = prePrice == 0 ? View.GONE : View.VISIBLE;
            int next = nextPrice == 0 ? View.GONE : View.VISIBLE;

            priceTv1.setVisibility(prev);
            priceTv3.setVisibility(next);
            if (prev == View.VISIBLE) {
                // The price is cut to whole units before formatting, so 1234.9 is shown from 1234.
                priceTv1.setText(currencySymbol + StringUtils.formatPrice(Float.valueOf(prePrice).intValue
                        ()));
            }
            if (next == View.VISIBLE) {
                priceTv3.setText(currencySymbol + StringUtils.formatPrice(Float.valueOf(nextPrice).intValue
                        ()));
            }
            dateTv1.setText(DateUtils.formatDate(DateUtils.previousDay(selectedDate)));
            dateTv2.setText(DateUtils.formatDate(selectedDate));
            dateTv3.setText(DateUtils.formatDate(DateUtils.nextDay(selectedDate)));
        }
    }

    /**
     * Merges a response into flightList according to startAt, updates the load-more state, then
     * re-renders while keeping the scroll position. A response without steps leaves everything
     * unchanged.
     */
    private synchronized void applyPollingResponse(PollingResponse response, final int startAt) {
        if (response.getSteps() == null || response.getSteps().size() == 0) {
            return;
        }
        // hasResults is set as soon as steps exist, even if the first step turns out to be null.
        hasResults = true;
        pollingStep = response.getSteps().get(0);
        if (pollingStep == null) {
            return;
        }
        // startAt 2 refreshes every loaded page. When all loaded pages were full, the head is
        // overwritten: for page 2 with 120 rows and 100 new ones, rows 0–99 are replaced and
        // 100–119 keep their old flights. Equal lengths or a shorter old list are replaced whole.
        // FlightsUpdateEvent then carries the new step to other subscribers.
        if (startAt == 2) {
            if (flightList.size() >= page * pageSize) {
                if (flightList.size() != 0 && page * pageSize > pollingStep.getFlightList().size()) {
                    for (int i = 0;i < pollingStep.getFlightList().size();i++) {
                        flightList.set(i, pollingStep.getFlightList().get(i));
                    }
                } else if (flightList.size() != 0 && page * pageSize < pollingStep.getFlightList().size()) {
                    for (int i = 0; i < page * pageSize; i++) {
                        flightList.set(i, pollingStep.getFlightList().get(i));
                    }
                } else {
                    flightList = pollingStep.getFlightList();
                }
            } else {
                flightList = pollingStep.getFlightList();
            }
            EventBus.getDefault().post(new FlightsUpdateEvent(pollingStep));
        } else if (startAt == 0) {
            // startAt 0 appends a further page, but only when page is above 1, so a first-page
            // answer never doubles the list.
            if (page > 1) {
                flightList.addAll(pollingStep.getFlightList());
            }
        } else if (startAt == 1) {
            // startAt 1 normally replaces the list. If page has moved past 1 by the time the
            // answer arrives and both lists hold at least one page, only the first 60 rows are
            // overwritten.
            if (page == 1 || flightList.size() < pageSize || pollingStep.getFlightList().size() < pageSize) {
                flightList = pollingStep.getFlightList();
            } else {
                for (int i = 0; i < pageSize; i++) {
                    flightList.set(i, pollingStep.getFlightList().get(i));
                }
            }
        }

        // A list shorter than all requested pages means the server has run out. For example, page
        // 2 with 95 rows is under 120, so load-more turns off.
        if (flightList.size() < page * pageSize) {
            loadMoreAdapter.setHasMore(false);
        } else {
            loadMoreAdapter.setHasMore(true);
        }

        if (currencySymbol == null) {
            currencySymbol = response.getSymbol();
        }
        if (mResultsRecyclerView != null) {
            if (flightsLayout != null) {
                flightsLayout.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R
                        .color.white));
            }
            // The first rendered response also closes the activity's loading indicator.
            mainActivity.hideLoading();
            if (!hasShownResults) {
                hasShownResults = true;
            }
            listState = mResultsRecyclerView.getLayoutManager()
                                            .onSaveInstanceState();
            flightAdapter.flights = flightList;
            flightAdapter.notifyDataSetChanged();
            // The symbol is set after notifyDataSetChanged, but rows rebind on the next layout
            // pass and pick it up then.
            flightAdapter.currencySymbol = currencySymbol;
            mResultsRecyclerView.getLayoutManager()
                                .onRestoreInstanceState(listState);
            // An empty list shows the empty state instead of the RecyclerView.
            updateResultsVisibility(flightList.size() != 0);
        }
    }

    @Override
    public final void backToSearch() {
        super.backToSearch();
    }

    @Override
    public final boolean onBackPressed() {
        // Without an activity it returns true at once. Otherwise the activity's loading indicator
        // is closed first.
        if (mainActivity == null) {
            return true;
        }else {
            mainActivity.hideLoading();
        }
        // Leaving the first leg ends the search. The session is cleared, polling stops, and
        // ResetPollingEvent tells other subscribers.
        if (voyageIndex == 0) {
            sessionId = "";
            FlightSearchRequests.stopPolling();
            EventBus.getDefault().post(new ResetPollingEvent());
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Records the chosen flight for this leg, then opens the next leg's list or, once every leg
     * has a flight, the booking screen. For a round trip, a pick on leg 0 leaves one entry and
     * opens leg 1, and a pick there makes two and opens booking.
     */
    public final void selectFlight(PoolingFlight flight) {
        if (!baseActivity.isAvailable()) {
            return;
        }
        // Appends the first time this leg is chosen. A repeat pick after coming back replaces the
        // earlier choice at the same index.
        if (selectedFlights.size() == voyageIndex) {
            selectedFlights.add(flight);
        } else {
            selectedFlights.set(voyageIndex, flight);
        }
        if (selectedFlights.size() == searchData.getItemSize()) {
            if (selectedFlights != null && searchData != null && selectedFlights.size() == searchData
                    .getItemSize()) {
                FlightBookingFragment fragment = new FlightBookingFragment();
                Bundle data = new Bundle();
                data.putParcelable("SEARCH_DATA", searchData);
                // Booking gets the flights converted by FlightManager together with the session,
                // so it can continue the same search.
                data.putParcelableArrayList("FLIGHT_LIST", (ArrayList<? extends Parcelable>) FlightManager.convertFlightList(selectedFlights));
                data.putInt("SEARCH_TYPE", searchType);
                data.putString("SESSION_ID", sessionId);
                fragment.setArguments(data);
                fragment.needRefresh = false;
                mainActivity.addFragment(fragment);
            }
        } else {
            TimeLineFragment fragment = new TimeLineFragment();
            // The next leg gets a copy, so its changes to the list do not alter this leg's list.
            ArrayList<PoolingFlight> tempList = new ArrayList<>();
            tempList.addAll(selectedFlights);
            Bundle data = new Bundle();
            data.putInt("VOYAGE", voyageIndex + 1);
            data.putParcelableArrayList("FLIGHT_LIST", tempList);
            data.putString("SESSION_ID", sessionId);
            data.putInt("SEARCH_TYPE", searchType);
            data.putParcelable("SEARCH_DATA", searchData);
            fragment.setArguments(data);
            baseActivity.addFragment(fragment);
        }
        mPullLoadingLayout.setLoading(false);
    }

    @Subscribe
    public void onRegularPoolingUpdateEvent(final PollingUpdateEvent event) {
        // Flights updates reload every page loaded so far. Progress updates drive the progress bar
        // and progressDone.
        if (event.type.equals(PollingUpdateEvent.TYPE_FLIGHTS)) {
            new StringBuilder("onRegularPoolingUpdateEvent: ").append(pollingType);
            // The polling type is stored before reloading, so the empty-result check in
            // loadFlights sees the current type.
            pollingType = event.pollingType;
            loadFlights(2);
        } else if (event.type.equals(PollingUpdateEvent.TYPE_PROGRESS)) {
            progressDone = event.progress >= 1;
            if (mTimeProgress != null) {
                if (event.progress < 1) {
                    // Below 1 the bar is shown and advanced from a posted task. The task checks
                    // the view again because it runs after the event and the view may be unbound
                    // by then.
                    mTimeProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimeProgress != null) {
                                mTimeProgress.setVisibility(View.VISIBLE);
                                mTimeProgress.setDuration(event.progress);
                            }
                        }
                    });
                } else {
                    mTimeProgress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Moves the first leg to an adjacent day, where isSmaller means the previous day. It refuses
     * with a message when the limits below are not met. Otherwise it resets sorting, filters,
     * paging and the session, and starts a new search for the new date.
     */
    private void changeDate(Date date, boolean isSmaller) {
        Date previousSelectedDate = selectedDate;
        if (!isSmaller) {
            int legCount = searchData.getItemSize();
            // When the first two legs share a date, the first leg cannot move later. The message
            // differs for trips with more than two legs.
            if (legCount > 1 && searchData.getCalender(0).equals(searchData.getCalender(1))) {
                if (legCount > 2) {
                    DialogUtils.showMessage(BaseApp.getContext()
                                                            .getString(R.string.timeline5),
                            baseActivity.getSupportFragmentManager()
                    );
                } else {
                    DialogUtils.showMessage(BaseApp.getContext()
                                                            .getString(R.string.timeline4),
                            baseActivity.getSupportFragmentManager()
                    );
                }
                return;
            }
            // A later date must stay under 365 days from today.
            if (Math.abs(DateUtils.daysBetween(date, new Date()).intValue()) >= 365) {
                DialogUtils.showMessage(BaseApp.getContext()
                                                        .getString(R.string.timeline3),
                        baseActivity.getSupportFragmentManager()
                );
                return;
            }
        } else {
            // An earlier date is refused when the shown date is already today.
            Calendar today = Calendar.getInstance();
            today.setTime(new Date());
            Calendar selected = Calendar.getInstance();
            selected.setTime(previousSelectedDate);
            if (DateUtils.isSameDay(today, selected)) {
                DialogUtils.showMessage(BaseApp.getContext()
                                                        .getString(R.string.timeline2),
                        baseActivity.getSupportFragmentManager()
                );
                return;
            }
        }
        // Both directions stay within three days of the original date. With a search on the 10th,
        // the allowed days are the 7th to the 13th.
        if (Math.abs(DateUtils.daysBetween(searchDate, date).intValue()) > 3) {
            DialogUtils.showMessage(BaseApp.getContext()
                                                    .getString(R.string.timeline1),
                    baseActivity.getSupportFragmentManager()
            );
            return;
        }
        FlightSearchRequests.stopPolling();
        // filters is cleared before initFilters because initFilters appends.
        filters.clear();
        flightsFilter.clearAll();
        initFilters();
        sortType = "PRICE";
        // sorters is left empty, so the following polls send no sorter until a SortEvent adds one.
        sorters.clear();
        // Connecting flights are listed again, so the stops filter ends up with no values.
        includeConnecting = true;
        updateDirectIcon(false);
        List<String> values = new ArrayList<>();
        if (!includeConnecting) {
            values.add("0");
        }
        stopsFilter.setValues(values);
        mTimeProgress.setDuration(0f);
        selectedDate = date;
        mDateTv.setText(DateUtils.formatDate(selectedDate));
        // Seeds the next day further out so updatePriceLabels finds it. Moving from the 10th to
        // the 11th adds the 12th as 0; the 10th already has an entry.
        if (isSmaller) {
            if (!lowestPrices.containsKey(DateUtils.previousDay(date))) {
                lowestPrices.put(DateUtils.previousDay(date), 0f);
            }
        } else {
            if (!lowestPrices.containsKey(DateUtils.nextDay(date))) {
                lowestPrices.put(DateUtils.nextDay(date), 0f);
            }
        }
        updatePriceLabels();

        Calendar calendar = Calendar.getInstance();
        // clear() removes every field of the calendar before the new date is set, and the result
        // becomes item 0's date in searchData for the new session.
        calendar.clear();
        calendar.setTime(selectedDate);
        searchData.setSearchItemCalendar(calendar, 0);
        // Clearing hasResults lets an empty result for the new date show the no-flights dialog
        // again.
        hasResults = false;
        page = 1;
        flightList = new ArrayList<>();
        // Clearing the session makes requestSession create a new one. Its answer arrives later, so
        // shouldScrollToTop is set in time for the first render.
        sessionId = null;
        requestSession();
        shouldScrollToTop = true;
    }

    /**
     * Switches between the result list and the empty state. The empty state shows the loading
     * image until progressDone, then the no-flights text and icon. Pull-to-refresh is enabled only
     * once rows are shown or polling has finished. The bottom bar is shown in every case.
     */
    private void updateResultsVisibility(boolean show) {
        if (mResultsRecyclerView != null) {
            if (!show) {
                mResultsRecyclerView.setVisibility(View.GONE);
                noFlightsResultLayout.setVisibility(View.VISIBLE);
                noFlightsTv.setVisibility(progressDone ? View.VISIBLE : View.GONE);
                noFlightsIv.setVisibility(progressDone ? View.VISIBLE : View.GONE);
                loadingGiv.setVisibility(progressDone ? View.GONE : View.VISIBLE);
                mPullLoadingLayout.setRefreshEnable(progressDone);
            } else {
                noFlightsResultLayout.setVisibility(View.GONE);
                mResultsRecyclerView.setVisibility(View.VISIBLE);
                if (shouldScrollToTop) {
                    mResultsRecyclerView.scrollToPosition(0);
                    shouldScrollToTop = false;
                }
                mPullLoadingLayout.setRefreshEnable(true);
            }
            bottomLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the direct-only or all-flights icon for the toggle button from the given direct flag.
     */
    private void updateDirectIcon(boolean isDirect) {
        if (isDirect) {
            allFlightsIv.setImageResource(R.drawable.img_direct_flights_depart);
        } else {
            allFlightsIv.setImageResource(R.drawable.img_all_flights);
        }
    }
}
