/*
 * Shows one leg of a flight search as a paged list that can be sorted and filtered, and steps
 * through legs until every leg has a chosen flight. onCreateView reads the search data, leg index,
 * earlier picks and session id from the arguments, and builds one Filter per criterion for this
 * leg. It then either creates a search session or polls straight away. Every fetch goes through
 * requestFlights, whose action code (0 load more, 1 fresh first page, 2 periodic refresh) decides
 * how handlePollingResponse merges the returned page into the flights list shared with the
 * adapter. Sort, filter and polling events arrive over EventBus while the fragment is started, and
 * each one triggers a new request. Picking a flight either pushes a new instance of this fragment
 * for the next leg or opens booking once every leg has a pick.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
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

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.widgt.loadmore.LoadMoreAdapter;
import com.zennero.base.widgt.loadmore.LoadMoreWrapper;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.FlightSearchApi;
import com.zennero.travel.event.FilterChangeEvent;
import com.zennero.travel.event.FlightSelectedEvent;
import com.zennero.travel.event.PollingUpdateEvent;
import com.zennero.travel.event.SortChangeEvent;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.task.FlightTaskManager;
import com.zennero.travel.model.AirLine;
import com.zennero.travel.model.Airport;
import com.zennero.travel.model.Filter;
import com.zennero.travel.model.FlightsFilter;
import com.zennero.travel.model.PoolingFlight;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Sorter;
import com.zennero.travel.model.request.SingleByFukRequest;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.model.response.SessionResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.FlightResultAdapter;
import com.zennero.travel.view.AnimationView;
import com.zennero.travel.view.PullLoadingLayout;
import com.zennero.travel.view.TimeLineProgress;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TimeLineFragment2 extends BaseFragment {
    @Bind(R.id.timeline_layout)
    RelativeLayout flightsLayout;
    @Bind(R.id.top_fl)
    LinearLayout topLl;

    @Bind(R.id.corner_tv)
    CornerTextView cornerTv;
    @Bind(R.id.corner_rl)
    CornerRelativeLayout cornerRl;
    @Bind(R.id.code_tv)
    TextView codeTV;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.time_tv)
    TextView timeTV;
    @Bind(R.id.plus_tv)
    TextView plusTv;
    @Bind(R.id.corner_tv2)
    CornerTextView cornerTv2;
    @Bind(R.id.corner_rl2)
    CornerRelativeLayout cornerRl2;
    @Bind(R.id.code_tv2)
    TextView codeTV2;
    @Bind(R.id.date_tv2)
    TextView dateTv2;
    @Bind(R.id.time_tv2)
    TextView timeTV2;
    @Bind(R.id.plus_tv2)
    TextView plusTv2;

    @Bind(R.id.time_progress)
    TimeLineProgress mTimeProgress;
    @Bind(R.id.results_recycler_view)
    RecyclerView mResultsRecyclerView;

    @Bind(R.id.all_flights_iv)
    ImageView allFlightsIv;
    @Bind(R.id.all_flights_tv)
    TextView allFlightsTv;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLl;

    @Bind(R.id.no_flights_result_layout)
    RelativeLayout noFlightsResultLayout;

    @Bind(R.id.loading_iv)
    AnimationView loadingIv;

    @Bind(R.id.pull_loading)
    PullLoadingLayout mPullLoadingLayout;

    /**
     * Filled from resources during binding. orangeColor and deepSkyBlue choose the leg's theme
     * color; deepDarkOrange tints the progress bar under an orange top bar.
     */
    @BindColor(R.color.deep_sky_blue)
    int deepSkyBlue;
    @BindColor(R.color.deep_dark_orange)
    int deepDarkOrange;
    @BindColor(R.color.dark_blue)
    int darkBlue;
    @BindColor(R.color.orange)
    int orangeColor;

    @Bind(R.id.departure_title_tv)
    TextView mDepartureTitleTv;
    @Bind(R.id.arrive_title_tv)
    TextView mArriveTitleTv;
    @Bind(R.id.date_title_tv)
    TextView mDateTv;
    @Bind(R.id.index_tv)
    CornerTextView mIndexTv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;

    @Bind(R.id.flights_result_title_layout)
    View flightsResultTitleLayout;

    @BindString(R.string.stops)
    String stopStr;
    @BindString(R.string.total_price)
    String totalPrice;
    @BindString(R.string.round_trip_total_price)
    String roundTripTotalPrice;

    private MainActivity activity;
    private SearchData searchData;
    /**
     * Empty until createSession answers on the first leg. Later legs receive it through the
     * SESSION_ID argument, and onBackPressed on the first leg clears it.
     */
    String sessionId;
    /**
     * Zero-based leg index. It selects the search item shown, and it is the voyage number given to
     * every Filter and Sorter built here.
     */
    protected int voyageIndex = 0;

    FlightResultAdapter resultAdapter;

    private String currencySymbol;

    /**
     * Wraps resultAdapter and owns the load-more footer. handlePollingResponse turns load more on
     * or off depending on whether the list filled every requested page.
     */
    private LoadMoreWrapper loadMoreHelper;

    /**
     * Holds a SortChangeEvent key and is passed to the sort dialog so the dialog can show the
     * current choice.
     */
    protected String sortKey = "PRICE";

    /**
     * Page size for every request. Together with page it sets how many flights are expected; for
     * example, page 3 means 180.
     */
    private int pageSize = 60;

    /**
     * One-based page counter. Load more increments it before requesting, and action 1 resets it to
     * 1.
     */
    int page = 1;

    /**
     * Flights chosen on earlier legs, where entry i is the pick for leg i. Passed on through the
     * arguments so each later leg sees every previous choice.
     */
    private ArrayList<PoolingFlight> selectedFlights = new ArrayList<>();

    /**
     * The list the adapter shows. handlePollingResponse either replaces it with the server's list
     * or overwrites or appends entries in place.
     */
    private List<PoolingFlight> flights = new ArrayList<>();

    /**
     * First step of the latest usable response. The filter dialog is given this step, so
     * filter_btn does nothing while it is null.
     */
    private PollingResponse.PollingStep pollingStep = null;

    public FlightsFilter flightsFilter = null;

    /**
     * Holds at most one Sorter, replaced on each sort event. It stays empty until a sort event
     * arrives, so earlier requests send no sorter.
     */
    private List<Sorter> sorters = new ArrayList<>();

    /**
     * One Filter per criterion, seven in all, each tagged with this leg's index. The whole list is
     * sent with every request, and event handlers change only the values inside these objects.
     */
    private List<Filter> filters = new ArrayList<>();

    private Filter airlineFilter;
    private Filter stopsFilter;
    private Filter departureTimeFilter;
    private Filter arrivalTimeFilter;
    private Filter transferAirportFilter;
    private Filter departureAirportFilter;
    private Filter arrivalAirportFilter;

    /**
     * True while all stop counts are shown. False limits the stops filter to the single value "0".
     */
    private boolean showAllStops = true;

    private boolean hasLoaded = false;

    /**
     * Set once any usable step arrives. If the polling time runs out while this is still false,
     * the screen closes.
     */
    private boolean hasPollingResult = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName("TimeLineFragment2");
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();
        // SEARCH_DATA must be present. The other three keys are optional, so the first leg can be
        // opened with only the search data.
        searchData = getArguments().getParcelable("SEARCH_DATA");

        if (getArguments().containsKey("VOYAGE")) {
            voyageIndex = getArguments().getInt("VOYAGE");
        }

        if (getArguments().containsKey("FLIGHT_LIST")) {
            // Replaces the empty default list; entries 0 to voyageIndex-1 hold the earlier picks.
            selectedFlights = getArguments().getParcelableArrayList("FLIGHT_LIST");
        }

        if (getArguments().containsKey("SESSION_ID")) {
            sessionId = getArguments().getString("SESSION_ID");
        }

        // A direct-only search starts with the stops filter set to "0", matching the icon chosen
        // by updateAllFlightsIcon below.
        showAllStops = !searchData.isDirect();

        // Each filter is kept in its own field as well as in the list, so the event handlers can
        // update one filter's values without searching the list.
        airlineFilter = new Filter("airline", voyageIndex);
        filters.add(airlineFilter);

        stopsFilter = new Filter("stops", voyageIndex);
        List<String> stops = new ArrayList<>();
        if (!showAllStops) {
            stops.add("0");
        }
        stopsFilter.setValues(stops);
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

        // Without a session id, one is created and page 1 is requested when it arrives. Legs
        // opened by onFlightSelected get the id from their arguments and poll at once.
        if (TextUtils.isEmpty(sessionId)) {
            addRequest(FlightSearchApi.createSession(searchData, new Response.Listener<SessionResponse>() {
                @Override
                public void onResponse(SessionResponse response) {
                    LogUtil.debug("TimeLineFragment2", "session id: " + response.getSessionId());
                    sessionId = response.getSessionId();
                    requestFlights(1);
                    //开始polling计时，15分钟结束
                    FlightTaskManager taskManager = FlightTaskManager.getInstance();
                    // Starts the shared timer only when the task manager is not already in the
                    // find-flight state, so creating another session while that state holds does
                    // not restart the countdown.
                    if (taskManager.state != FlightTaskManager.TaskState.FIND_FLIGHT_TASK) {
                        taskManager.state = FlightTaskManager.TaskState.FIND_FLIGHT_TASK;
                        taskManager.timer.start(900000);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Without a session id nothing can be polled, so a failed session request
                    // closes the screen.
                    navigator.goBack();
                }
            }));
        } else {
            requestFlights(1);
        }

        // Created empty; handlePollingResponse later hands it the flights list. The boolean passed
        // in matches isFirstLeg.
        resultAdapter = new FlightResultAdapter(new ArrayList<PoolingFlight>(), searchData.isMultiCity() || voyageIndex == 0, searchData);

        resultAdapter.onItemClickListener = new FlightResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PoolingFlight flight) {
                // Taps that the double-request guard reports as repeats are dropped, so a flight
                // is not selected twice from one burst of taps.
                if (App.isDoubleRequest((View) null))
                    return;
                onFlightSelected(flight);
            }
        };
        flightsFilter = new FlightsFilter();
        flightsFilter.setDirectFlight(searchData.isDirect());

        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mResultsRecyclerView.setLayoutManager(manager);
        mResultsRecyclerView.setHasFixedSize(true);

        mPullLoadingLayout.setListView(mResultsRecyclerView);
        mPullLoadingLayout.setRefreshEnable(true);
        // Pull to refresh resets to the first page and shows the loading state;
        // handlePollingResponse clears that state when the answer arrives.
        mPullLoadingLayout.setOnLoadingListener(new PullLoadingLayout.OnLoadingListener() {
            @Override
            public void onLoading() {
                page = 1;
                if (navigator.isReady()) {
                    requestFlights(1);
                    if (getView() != null) {
                        mPullLoadingLayout.setLoading(true);
                    }
                }
            }
        });

        loadMoreHelper = LoadMoreWrapper.wrap(resultAdapter);
        loadMoreHelper.setLoadMoreEnabled(true);
        loadMoreHelper.prepareFooter();
        loadMoreHelper.prepareLoading();
        // Load more advances page first, so requestFlights(0) asks for that page number and
        // handlePollingResponse appends the result.
        loadMoreHelper.setListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (navigator.isReady()) {
                    page++;
                    requestFlights(0);
                }
            }
        }).into(mResultsRecyclerView);

        mResultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires when scrolling stops with the second-to-last adapter position visible.
                    // For example, with 60 items it fires when the last visible position is 58,
                    // and it also advances page and requests the next page.
                    if (lastVisibleItemPosition + 2 == resultAdapter.getItemCount()) {
                        page++;
                        requestFlights(0);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Only the first leg shows the timeline progress bar. Later legs show a loading image and
        // turn pull to refresh off until the first usable answer, when handlePollingResponse turns
        // it back on.
        if(mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE && loadingIv != null) {
            if(voyageIndex == 0) {
                loadingIv.setVisibility(View.GONE);
                mTimeProgress.setVisibility(View.VISIBLE);
                mTimeProgress.setBackgroundColor(getResources().getColor(R.color.deep_sky_blue));
            }else {
                loadingIv.setVisibility(View.VISIBLE);
                mPullLoadingLayout.setRefreshEnable(false);
            }
        }
        if (searchData.isRoundTrip()) {
            mTitleTv.setVisibility(View.VISIBLE);
            // Round trips label leg 0 as departure and leg 1 as return.
            mTitleTv.setText(voyageIndex == 0 ? R.string.departure1 : R.string.return1);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }
        mIndexTv.setVisibility(searchData.isMultiCity() ? View.VISIBLE : View.GONE);
        // Shown one-based, so leg index 0 displays "1".
        mIndexTv.setText(voyageIndex + 1 + "");
        // Orange marks leg 1 of a search that is not multi-city; every other leg uses deep sky
        // blue. For example, a round trip's second screen is orange, while a multi-city second or
        // third leg stays blue.
        flightsResultTitleLayout.setBackgroundResource(!searchData.isMultiCity() && voyageIndex == 1 ? R.color.orange : R.color.deep_sky_blue);
        setThemeColor(!searchData.isMultiCity() && voyageIndex == 1 ? orangeColor : deepSkyBlue);
        mDateTv.setText(DateUtils.formatDate(searchData.getSearchItem(voyageIndex).getCalendar().getTime()));
        // The Chinese UI shows city names; other languages show city codes.
        if (LanguageUtils.isChinese()) {
            mDepartureTitleTv.setText(searchData.getSearchItem(voyageIndex).getFromCity().getName());
            mArriveTitleTv.setText(searchData.getSearchItem(voyageIndex).getToCity().getName());
        } else {
            mDepartureTitleTv.setText(searchData.getSearchItem(voyageIndex).getFromCity().getCode());
            mArriveTitleTv.setText(searchData.getSearchItem(voyageIndex).getToCity().getCode());
        }
        updateAllFlightsIcon(isFirstLeg(), flightsFilter.isDirectFlight());

        // Later legs show a summary bar of the earlier picks. Multi-city leg 2 shows two rows;
        // every other case shows one.
        if (selectedFlights.size() > 0 && voyageIndex > 0) {
            setTopLayoutVisible(voyageIndex > 0 ? View.VISIBLE : View.GONE,
                    selectedFlights, searchData.isMultiCity() && voyageIndex == 2);
        }

        return view;
    }

    /**
     * Chooses the toggle icon. With direct-only on, it picks a depart or return variant according
     * to the leg; otherwise it shows the all-flights icon.
     */
    private void updateAllFlightsIcon(boolean isFirstLeg, boolean isDirectFlight) {
        if(isDirectFlight) {
            allFlightsIv.setImageResource(isFirstLeg ? R.drawable.img_direct_flights_depart : R.drawable.img_direct_flights_return);
        }else {
            allFlightsIv.setImageResource(R.drawable.img_all_flights);
        }
    }

    /**
     * Fills the summary bar with flights chosen on earlier legs. With isMultiCity true, it fills
     * both rows from entries voyageIndex-2 and voyageIndex-1; otherwise it fills one row from
     * entry voyageIndex-1. selectedFlights must hold at least voyageIndex entries.
     */
    private void setTopLayoutVisible(int visible, List<PoolingFlight> selectedFlights, boolean isMultiCity) {

        if (topLl != null)
            topLl.setVisibility(visible);

        String from;
        String date;
        String time;

        PoolingFlight bean0;

        if (isMultiCity) {
            // On leg 2 this is entry 0, the first leg's pick; the second row below uses entry 1.
            bean0 = selectedFlights.get(voyageIndex - 2);

            topLl.setBackgroundColor(getResources().getColor(R.color.deep_sky_blue));
            if (mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE) {
                mTimeProgress.setBackgroundColor(getResources().getColor(R.color.deep_sky_blue));
            }
            cornerRl2.setVisibility(View.VISIBLE);
            cornerTv.setText(R.string.leg1);
            cornerTv2.setText(R.string.leg2);
            // The second-row corner calls switchLeg once, and the first-row corner calls it twice.
            cornerRl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v))
                        return;
                    switchLeg();
                }
            });
            cornerRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v))
                        return;
                    switchLeg();
                    switchLeg();
                }
            });
            if (LanguageUtils.isChinese()) {
                // The route runs from the first segment's origin to the last segment's
                // destination, so a flight with stops still shows its end points. For example,
                // segments A→B and B→C give "A - C".
                from = bean0.getSegments().get(0).getOrgCityName() + " - "
                        + (bean0.getSegments().get(bean0.getSegments().size() - 1)).getDstCityName();
            } else {
                from = bean0.getSegments().get(0).getOrgCityCode() + " - "
                        + (bean0.getSegments().get(bean0.getSegments().size() - 1)).getDstCityCode();
            }
            // The departure time is parsed with the fixed pattern and formatted again with the
            // localized month/day/week pattern.
            date = DateUtils.convertFormat(bean0.getDepartTime(), "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week));
            time = bean0.getDepartHour() + "-" + bean0.getArriveHour();
            // Empty cross-day text hides the marker; any other text is shown as given.
            String crossDay = bean0.getCrossDay();
            if (TextUtils.isEmpty(crossDay)) {
                plusTv.setVisibility(View.GONE);
            } else {
                plusTv.setVisibility(View.VISIBLE);
                plusTv.setText(crossDay);
            }
            codeTV.setText(from);
            dateTv.setText(date);
            timeTV.setText(time);

            PoolingFlight bean1 = selectedFlights.get(voyageIndex - 1);
            if (LanguageUtils.isChinese()) {
                from = bean1.getSegments().get(0).getOrgCityName() + " - "
                        + (bean1.getSegments().get(bean1.getSegments().size() - 1)).getDstCityName();
            } else {
                from = bean1.getSegments().get(0).getOrgCityCode() + " - "
                        + (bean1.getSegments().get(bean1.getSegments().size() - 1)).getDstCityCode();
            }
            date = DateUtils.convertFormat(bean1.getDepartTime(), "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week));
            time = bean1.getDepartHour() + "-" + bean1.getArriveHour();
            String crossDay1 = bean1.getCrossDay();
            if (TextUtils.isEmpty(crossDay1)) {
                plusTv2.setVisibility(View.GONE);
            } else {
                plusTv2.setVisibility(View.VISIBLE);
                plusTv2.setText(crossDay1);
            }
            codeTV2.setText(from);
            dateTv2.setText(date);
            timeTV2.setText(time);
        } else {
            cornerRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v))
                        return;
                    switchLeg();
                }
            });

            bean0 = selectedFlights.get(voyageIndex - 1);
            cornerRl2.setVisibility(View.GONE);
            // Multi-city leg 1 keeps the blue theme and labels the corner as leg 1. Otherwise the
            // bar turns orange, the corner reads departure, and the progress color is set as well.
            if(searchData.isMultiCity() && voyageIndex == 1) {
                topLl.setBackgroundColor(getResources().getColor(R.color.deep_sky_blue));
                if (mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE) {
                    mTimeProgress.setBackgroundColor(getResources().getColor(R.color.deep_sky_blue));
                }
                cornerTv.setText(R.string.leg1);
            }else {
                topLl.setBackgroundColor(getResources().getColor(R.color.orange));
                if (mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE) {
                    mTimeProgress.setBackgroundColor(getResources().getColor(R.color.orange));
                    mTimeProgress.setColor(deepDarkOrange);
                }
                cornerTv.setText(R.string.departure);
            }
            if (LanguageUtils.isChinese()) {
                from = bean0.getSegments().get(0).getOrgCityName() + " - "
                        + (bean0.getSegments().get(bean0.getSegments().size() - 1)).getDstCityName();
            } else {
                from = bean0.getSegments().get(0).getOrgCityCode() + " - "
                        + (bean0.getSegments().get(bean0.getSegments().size() - 1)).getDstCityCode();
            }
            date = DateUtils.convertFormat(bean0.getDepartTime(), "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week));
            time = bean0.getDepartHour() + "-" + bean0.getArriveHour();
            String crossDay = bean0.getCrossDay();
            if (TextUtils.isEmpty(crossDay)) {
                plusTv.setVisibility(View.GONE);
            } else {
                plusTv.setVisibility(View.VISIBLE);
                plusTv.setText(crossDay);
            }
            codeTV.setText(from);
            dateTv.setText(date);
            timeTV.setText(time);
        }
    }

    /**
     * Builds one poll request from the page state. Action 0 asks for page number page, and action
     * 1 resets to page 1. Action 2 asks from page 1 for pageSize*page items, so a refresh covers
     * everything loaded; for example, page 3 gives a size of 180. Any other value requests page 1
     * without resetting page.
     */
    private void requestFlights(final int action) {
        int reqPageIndex = 1, reqPageSize = pageSize;
        if (action == 0) {
            reqPageIndex = page;
        } else if (action == 1) {
            reqPageIndex = 1;
            page = 1;
        } else if (action == 2) {
            reqPageSize = pageSize * page;
        }
        // The first leg polls by session only. Later legs also send, for each earlier leg i, a
        // VoyageInfoBean made of i and that pick's getFuk value.
        if (voyageIndex == 0) {
            addRequest(FlightSearchApi.pollFlights(sessionId, voyageIndex, reqPageIndex, reqPageSize, sorters, filters, new Response.Listener<PollingResponse>() {
                @Override
                public void onResponse(PollingResponse response) {
                    LogUtil.debug("TimeLineFragment2", "airline size: " + response.getResultsCount() + ", code: " + response.getResultCode());
                    // Only result code 200 changes the list; any other code leaves the current
                    // list and loading state as they are.
                    if (response.getResultCode() == 200) {
                        handlePollingResponse(response, action);
                    } else if(response.getResultCode() == 418) {
                        // nothing is done for this code
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtil.debug("TimeLineFragment2", "Error:" + error.getMessage());
                    // A failed request closes the screen.
                    navigator.goBack();
                }
            }));
        } else {
            List<SingleByFukRequest.VoyageInfoBean> selectedUUIDs = new ArrayList<>();
            // Reads entries 0 to voyageIndex-1, so selectedFlights must hold at least voyageIndex
            // picks.
            for (int i = 0; i < voyageIndex; i++)
                selectedUUIDs.add(new SingleByFukRequest.VoyageInfoBean(i, selectedFlights.get(i).getFuk()));
            addRequest(FlightSearchApi.pollFlightsByFuk(sessionId, voyageIndex, reqPageIndex, reqPageSize, selectedUUIDs, sorters, filters,
                    new Response.Listener<PollingResponse>() {
                        @Override
                        public void onResponse(PollingResponse response) {
                            if (response.getResultCode() == 200) {
                                handlePollingResponse(response, action);
                            } else if(response.getResultCode() == 418) {
                                // nothing is done for this code
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtil.debug("TimeLineFragment2", "Error:" + error.getMessage());
                    navigator.goBack();
                }
            }));
        }
    }
    /**
     * Merges one polling answer into flights and refreshes the UI. synchronized on the fragment,
     * so overlapping answers are handled one at a time. Empty steps or a null first step leave
     * everything unchanged, including any loading spinner.
     */
    private synchronized void handlePollingResponse(final PollingResponse response, final int action) {
        if (response.getSteps() == null || response.getSteps().size() == 0)
            return;

        // The first usable answer on a later leg hides the loading image and turns pull to refresh
        // back on.
        if(loadingIv != null && loadingIv.getVisibility() == View.VISIBLE) {
            loadingIv.setVisibility(View.GONE);
            mPullLoadingLayout.setRefreshEnable(true);
        }
        hasPollingResult = true;
        pollingStep = response.getSteps().get(0);
        if (pollingStep == null)
            return;

        switch (action) {
            //0:load more 1:normal 2:polling
            case 1:
                // Fresh fetch. The list is replaced when page is 1, when the current list is
                // shorter than one page, or when the answer is shorter than one page. Otherwise
                // only the first pageSize entries are overwritten, which keeps later pages already
                // loaded.
                if (page == 1 || flights.size() < pageSize || pollingStep.getFlightList().size() < pageSize) {
                    flights = pollingStep.getFlightList();
                } else {
                    for (int i = 0; i < pageSize; i++)
                        flights.set(i, pollingStep.getFlightList().get(i));
                }
                break;
            case 0:
                // Appends only while page is above 1, so a load-more answer arriving after a reset
                // to page 1 is dropped.
                if (page > 1) {
                    flights.addAll(pollingStep.getFlightList());
                }
                break;
            case 2:
                // Refresh. If fewer than page*pageSize flights are held, the answer replaces the
                // list. Otherwise entries are overwritten up to the shorter length; for example,
                // on page 2 with 120 held and 90 returned, entries 0 to 89 are overwritten. When
                // the answer has exactly page*pageSize flights, the list is replaced.
                if (flights.size() < page * pageSize) {
                    flights = pollingStep.getFlightList();
                } else {
                    if (flights.size() != 0 && page * pageSize > pollingStep.getFlightList().size()) {
                        for (int i = 0; i < pollingStep.getFlightList().size(); i++)
                            flights.set(i, pollingStep.getFlightList().get(i));
                    } else if (flights.size() != 0 && page * pageSize < pollingStep.getFlightList().size()) {
                        for (int i = 0; i < page * pageSize; i++)
                            flights.set(i, pollingStep.getFlightList().get(i));
                    } else
                        flights = pollingStep.getFlightList();
                }
                // Only refreshes announce the new step through FlightSelectedEvent.
                EventBus.getDefault().post(new FlightSelectedEvent(pollingStep));
                break;
        }

        // Load more stays on only while the list holds at least page*pageSize flights. For
        // example, page 2 with 100 flights turns it off.
        if (flights.size() < page * pageSize) {
            loadMoreHelper.setLoadMoreEnabled(false);
        } else {
            loadMoreHelper.setLoadMoreEnabled(true);
        }

        // Ends any spinner started by pull to refresh, sorting, filtering or the stops toggle.
        if (getView() != null && mPullLoadingLayout.isLoading)
            mPullLoadingLayout.setLoading(false);

        // The currency symbol comes from the first answer that reaches this point and is kept
        // afterwards.
        if (currencySymbol == null) {
            currencySymbol = response.getSymbol();
        }

        // With no view, the UI updates are skipped, but flights, page and load-more state above
        // are still updated.
        if (getView() != null) {
            if(flightsLayout != null)
                flightsLayout.setBackgroundColor(getResources().getColor(R.color.white));

            activity.dismissLoading();

            if (!hasLoaded) {
                hasLoaded = true;
            }
            // An empty result hides the list and shows the no-results layout. The bottom bar is
            // shown either way, so sort and filter stay reachable.
            boolean noFlightResult = flights.size() == 0;

            if(getView() != null) {
                if (noFlightResult) {
                    mResultsRecyclerView.setVisibility(View.GONE);
                    noFlightsResultLayout.setVisibility(View.VISIBLE);
                    bottomLl.setVisibility(View.VISIBLE);
                } else {
                    mResultsRecyclerView.setVisibility(View.VISIBLE);
                    noFlightsResultLayout.setVisibility(View.GONE);
                    bottomLl.setVisibility(View.VISIBLE);
                }
            }
            // The adapter receives the same list object, so later in-place edits show after the
            // next notify.
            resultAdapter.flights = flights;
            resultAdapter.notifyDataSetChanged();
            resultAdapter.currencySymbol = currencySymbol;
        }
    }

    /**
     * True for every multi-city leg, and for leg 0 of any other search.
     */
    private boolean isFirstLeg() {
        return searchData.isMultiCity() || voyageIndex == 0;
    }

    /**
     * Records the pick for this leg, appending when this leg is the next free slot and replacing
     * an earlier pick otherwise. For example, on leg 1 with one earlier pick the size equals
     * voyageIndex, so the flight is appended; with two picks held, entry 1 is overwritten.
     */
    public final void onFlightSelected(PoolingFlight flight) {
        if(!navigator.isReady())
            return;
        if(selectedFlights.size() == voyageIndex) {
            selectedFlights.add(flight);
        }else {
            selectedFlights.set(voyageIndex, flight);
        }
        // Once the number of picks equals the number of search items, booking opens with the list
        // itself. Otherwise the next leg's fragment gets its own ArrayList holding the same picks,
        // the session id and the next index.
        if (selectedFlights.size() == searchData.getItemSize()) {
            if(selectedFlights != null && searchData != null && selectedFlights.size() == searchData.getItemSize()) {
                FlightBookingFragment fragment = new FlightBookingFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("SEARCH_DATA", searchData);
                bundle.putParcelableArrayList("FLIGHT_LIST", selectedFlights);
                fragment.setArguments(bundle);
                activity.addFragment(fragment);
            }

        } else {
            TimeLineFragment2 fragment = new TimeLineFragment2();
            ArrayList<PoolingFlight> list = new ArrayList<>();
            list.addAll(selectedFlights);
            Bundle bundle = new Bundle();
            bundle.putInt("VOYAGE", voyageIndex+1);
            bundle.putParcelableArrayList("FLIGHT_LIST", list);
            bundle.putString("SESSION_ID", sessionId);
            bundle.putParcelable("SEARCH_DATA", searchData);
            fragment.setArguments(bundle);
            navigator.addFragment(fragment);
        }
        // Clears any loading state on this screen before it is covered.
        mPullLoadingLayout.setLoading(false);
    }

    @Override
    public final boolean onBackPressed() {
        activity.dismissLoading();
        // Leaving the first leg empties sessionId and cancels pending flight requests. Later legs
        // keep the session for the legs before them.
        if (voyageIndex == 0) {
            sessionId = "";
            FlightSearchApi.cancelAll();

        }
        return false;
    }


    @Override
    public final void switchLeg() {
        super.switchLeg();
    }

    /**
     * Applies this leg's theme color again and reloads page 1.
     */
    @Override
    public final void onTabSelected() {
        setThemeColor(!searchData.isMultiCity() && voyageIndex == 1 ? orangeColor : deepSkyBlue);
        requestFlights(1);
    }

    @OnClick({R.id.sort_btn, R.id.all_flights_btn, R.id.filter_btn})
    public void onBtnClick(final View v) {
        Bundle bundle = null;
        if(App.isDoubleRequest(v))
            return;
        switch (v.getId()) {
            case R.id.sort_btn:
                MobclickAgent.onEvent(App.getContext(), "timeline_sort");
                FlightsSortFragment fragment = new FlightsSortFragment();
                bundle = new Bundle();
                bundle.putString("SORT", sortKey);
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager());
                break;
            case R.id.all_flights_btn:
                if(!navigator.isReady())
                    return;
                // Flips showAllStops and the filter's direct flag together. They start opposite
                // each other in onCreateView.
                showAllStops = !showAllStops;
                MobclickAgent.onEvent(App.getContext(), "timeline_direct");
                flightsFilter.setDirectFlight(!flightsFilter.isDirectFlight());
                updateAllFlightsIcon(isFirstLeg(), flightsFilter.isDirectFlight());
                // Direct-only sends "0" as the single stops value; showing all stops leaves the
                // list empty.
                List<String> stops = new ArrayList<>();
                if (!showAllStops) {
                    stops.add("0");
                }
                stopsFilter.setValues(stops);
                mResultsRecyclerView.scrollToPosition(0);
                if (getView() != null)
                    mPullLoadingLayout.setLoading(true);
                requestFlights(1);
                break;
            case R.id.filter_btn:
                MobclickAgent.onEvent(App.getContext(), "timeline_filter");
                // The filter dialog is given the last polling step, so the tap does nothing before
                // the first usable answer.
                if (pollingStep == null) {
                    return;
                }
                FlightsFilterFragment fragmentFF = new FlightsFilterFragment();
                bundle = new Bundle();
                bundle.putBoolean("IS_DEPARTURE", isFirstLeg());
                bundle.putParcelable("FILTER", flightsFilter);
                bundle.putParcelable("FLIGHTS", pollingStep);
                bundle.putInt("VOYAGE", voyageIndex);
                fragmentFF.setArguments(bundle);
                fragmentFF.show(getFragmentManager());
                break;
        }
    }

    @Subscribe
    public void onSortEvent(final SortChangeEvent event) {
        // Every registered instance receives the event; only the fragment on top applies it.
        if (navigator.getTopFragment() != this) {
            return;
        }
        Sorter sorter = new Sorter();
        sorter.setVoyage(voyageIndex);
        sortKey = event.sortKey;
        // Maps the key to a sort field and order; for example, "DURATION_DESC" becomes flightTime
        // with order "des". An unknown key leaves the sorter with only its voyage set, and it
        // still replaces the current sorter.
        switch (event.sortKey) {
            case "PRICE":
                sorter.setSortType("price");
                sorter.setSortOrder("asc");
                break;
            case "PRICE_DESC":
                sorter.setSortType("price");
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
        }
        // Only one sorter is kept at a time.
        sorters.clear();
        sorters.add(sorter);
        mResultsRecyclerView.scrollToPosition(0);
        if (navigator.isReady()) {
            if (getView() != null)
                mPullLoadingLayout.setLoading(true);
            requestFlights(1);
        }
    }

    @Subscribe
    public void onFilterEvent(final FilterChangeEvent event) {
        mResultsRecyclerView.scrollToPosition(0);
        if (navigator.getTopFragment() != this) {
            return;
        }
        // Copies the dialog's choices into the request filters: the codes of the chosen airlines
        // and airports, and the start and end times when set. Each list is rebuilt, so an empty
        // choice clears that filter. The stops filter is left to the direct toggle.
        flightsFilter = event.filter;

        List<String> values = new ArrayList<>();
        for (AirLine e : flightsFilter.getAirLines()) {
            values.add(e.getCode());
        }
        airlineFilter.setValues(values);

        values = new ArrayList<>();
        for (Airport e : flightsFilter.getTransferAirports()) {
            values.add(e.getCode());
        }
        transferAirportFilter.setValues(values);

        values = new ArrayList<>();
        for (Airport e : flightsFilter.getOriginAirports()) {
            values.add(e.getCode());
        }
        departureAirportFilter.setValues(values);

        values = new ArrayList<>();
        for (Airport e : flightsFilter.getDestAirPorts()) {
            values.add(e.getCode());
        }
        arrivalAirportFilter.setValues(values);

        values = new ArrayList<>();
        // Each time filter sends at most one value; an empty or null time clears it.
        if (!TextUtils.isEmpty(flightsFilter.getStartTime())) {
            values.add(flightsFilter.getStartTime());
        }
        departureTimeFilter.setValues(values);

        values = new ArrayList<>();
        if (!TextUtils.isEmpty(flightsFilter.getEndTime())) {
            values.add(flightsFilter.getEndTime());
        }
        arrivalTimeFilter.setValues(values);

        if (activity.isReady()) {
            if (getView() != null)
                mPullLoadingLayout.setLoading(true);
            requestFlights(1);
        }
    }

    @Subscribe
    public void onRegularPoolingUpdateEvent(final PollingUpdateEvent event) {
        // A polling tick refreshes everything loaded so far with action 2. A progress tick below 1
        // moves the bar, and a tick of 1 or more ends the timeline.
        if(event.type.equals(PollingUpdateEvent.TYPE_POLLING)) {
            requestFlights(2);
        }else if(event.type.equals(PollingUpdateEvent.TYPE_PROGRESS)){
            if(mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE) {
                if (event.progress < 1) {
                    // @Subscribe without a thread mode runs on the posting thread, so the change
                    // is posted to the view's queue. Visibility is checked again when the change
                    // runs.
                    mTimeProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE) {
                                mTimeProgress.setDuration(event.progress);
                            }
                        }
                    });
                }else {
                    // If time runs out before any usable answer arrives, pending requests are
                    // cancelled and the screen closes.
                    if(!hasPollingResult){
                        FlightSearchApi.cancelAll();
                        navigator.goBack();
                    }
                    if (mTimeProgress != null && mTimeProgress.getVisibility() != View.GONE) {
                        mTimeProgress.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop; sort, filter and polling events
        // sent while the fragment is stopped are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references after the view is destroyed; the color and string fields keep
        // their values.
        ButterKnife.unbind(this);
    }
}
