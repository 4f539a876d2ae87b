/*
 * Shows flight search results as a paged list that fills in while the server keeps polling, and
 * drives the whole results flow. onCreateView reads the arguments, then either asks the presenter
 * for new search sessions or, when a session id was passed in, loads results at once. The
 * presenter answers through showSession, showPollingResults and showPackagedResults. The response
 * handlers merge pages into flightList and hand them to the adapter, and showFlightList switches
 * between list, loading and empty screens. In B mode each leg runs in its own instance, chained by
 * openNextVoyage and the FLIGHT_LIST argument; otherwise one packaged list is shown. State is
 * shared through pageIndex, flightList, currentTabIndex, progressDone and refreshing, and EventBus
 * events are received only between onStart and onStop.
 */
package com.zennero.travel.mvp.timeline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldabex.mobile.fortersdk.a_2;
import com.aldabex.mobile.fortersdk.models.PageType;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ViewUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.widgt.adapter.AdapterDelegate;
import com.zennero.base.widgt.adapter.AdapterHelper;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.AirportPairEvent;
import com.zennero.travel.event.BackEvent;
import com.zennero.travel.event.FlightsFilterEvent;
import com.zennero.travel.event.KeyValueEvent;
import com.zennero.travel.event.LoginSuccessEvent;
import com.zennero.travel.event.PollingEvent;
import com.zennero.travel.event.RefreshOrdersEvent;
import com.zennero.travel.event.ReloadEvent;
import com.zennero.travel.event.ResetFilterEvent;
import com.zennero.travel.event.UpdateEvent;
import com.zennero.travel.event.ValueEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.model.Currency;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.FlightManager;
import com.zennero.travel.model.PollingFlight;
import com.zennero.travel.model.PollingSegment;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Sorter;
import com.zennero.travel.model.SummaryParam;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.request.SinglePollingRequest;
import com.zennero.travel.model.response.PackagedPollingResponse;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.model.response.PriceCalender;
import com.zennero.travel.model.response.SessionResponse;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.FlightResultAdapter;
import com.zennero.travel.ui.adapter.PackagedFlightResultAdapter;
import com.zennero.travel.ui.fragment.BottomSlideFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.ShareBitmapUtil;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.PullLoadingLayout;
import com.zennero.travel.view.TimeLineProgress;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class NativeTimeLineFragment extends BaseFragment implements TimeLineContract.TimeLineView {

    /**
     * Leg shown by this instance, starting at 0. It is read from the VOYAGE argument only in B
     * mode; selectedFlights then holds one flight for each earlier leg, so voyage 2 expects
     * entries 0 and 1.
     */
    protected int voyageIndex = 0;
    @BindView(R.id.pull_loading)
    PullLoadingLayout mPullLoadingLayout;
    @BindView(R.id.temp_view)
    ImageView mTempView1;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLl;
    private MainActivity mainActivity;
    @BindView(R.id.header_divider_view)
    View headerDividerView;
    private TimelinePresenter presenter;
    @BindView(R.id.return_date_tv)
    TextView returnDateTv;
    @BindView(R.id.departure_date_tv)
    TextView departDateTv;
    @BindView(R.id.gap_day_tv)
    TextView gapDayTv2;
    @BindView(R.id.roundtrip_date_price_layout)
    View roundtripDatePriceLayout;
    @BindView(R.id.timeline_layout)
    RelativeLayout flightsLayout;
    @BindView(R.id.timeline_multi_cmp_group_container)
    LinearLayout mMultiCmpGroupContainer;

    @BindString(R.string.timeline_days)
    String daysStr;

    /**
     * Page size used for every request; it is also the unit for the merge rules in
     * applyPollingResponse and applyPackagedResponse.
     */
    private int pageSize = 20;
    /**
     * Number of pages loaded so far, counted from 1. Load type 2 turns it into one large request,
     * e.g. 3 pages of 20 become page 1 with size 60.
     */
    private int pageIndex = 1;
    private SearchData searchData;
    @BindView(R.id.new_version_iv)
    ImageView newVersionIv;
    @BindView(R.id.left_arrow_iv)
    ImageView backIv;

    /**
     * Flights chosen on earlier legs, plus this leg's choice once one is made; it is copied into
     * FLIGHT_LIST when the next leg opens.
     */
    private ArrayList<PollingFlight> selectedFlights = new ArrayList<>();
    /**
     * Rows given to the adapter. After a plain assignment from a response it is that same list
     * object, so later set() and addAll() calls change that list.
     */
    private List<PollingFlight> flightList = new ArrayList<>();

    /**
     * First step of the latest non-empty polling response; the filter dialog in B mode opens only
     * once this is set.
     */
    private PollingResponse.PollingStep pollingStep = null;

    private ArrayList<String> filterStops = new ArrayList<>();
    private PriceCalenderReq priceCalenderReq;
    private LinearLayoutManager priceDateLayoutManager;
    private boolean filterApplied = false;
    /**
     * Set once a response for the current tab has been applied. Until then an empty response is
     * final only when the polling count reaches its limit; afterwards an empty response means the
     * filter leaves nothing.
     */
    private boolean allStepsDone = false;
    /**
     * Last count received from a REGULAR UpdateEvent, compared with the polling limit to decide
     * when an empty result is final; the empty-screen methods reset it to 0.
     */
    private int pollingCount = 0;
    /**
     * Search type from the SEARCH_TYPE argument; values 22 and 23 add extra analytics events.
     */
    private int searchType = 21;
    /**
     * True while a sort or filter reload (load type 3) is pending. It stops the delayed hiding of
     * the loading view, and an empty response then opens the timeout dialog instead of the
     * no-flights screen.
     */
    private boolean refreshing;
    private Parcelable listState;
    /**
     * Lowest polled price per day, keyed by formatDayMonthYear. Values are whole numbers as
     * strings, or "--" after a price failure; the date strip shows these before calendar prices.
     */
    private Map<String, String> priceByDate = new ConcurrentHashMap<>();
    /**
     * Count reported by the last response; when flightList reaches it, the load-more footer is
     * turned off.
     */
    private int totalCount = 0;
    /**
     * Cleared when the user sorts, filters or switches to a later tab, so schedule updates stop
     * bringing back the progress notice.
     */
    private boolean progressEnabled = true;
    private boolean isInternational;

    private String sessionId;
    private boolean hasResult;
    private String currencySymbol;
    /**
     * True shows one leg per instance through loadPollingResults and FlightResultAdapter; false
     * shows packaged results through loadPackagedPolling and PackagedFlightResultAdapter. It is
     * read from IS_B_MODE and defaults to true.
     */
    private boolean isBMode = true;
    private PackagedPollingResponse packagedResponse = null;
    /**
     * Selected multi-compare tab, where 0 means all routes. Responses whose getRequestTabIndex
     * differs are not merged into the list or passed to the adapter.
     */
    private int currentTabIndex = 0;
    /**
     * Latest session response per tab, indexed by getPosition. It starts with 5 slots and grows in
     * showSession, and a tab click replays its stored entry.
     */
    private SessionResponse[] sessionResponses = new SessionResponse[5];
    /**
     * True when the main flight list is empty and only less-transit flights exist; the response
     * handlers then page through those flights and count them instead.
     */
    private boolean showLessTransit;
    /**
     * Set in onPause so that onResume posts one update after returning.
     */
    private boolean wasPaused;
    @BindView(R.id.results_recycler_view)
    RecyclerView mResultsRecyclerView;
    private RecyclerView.Adapter resultAdapter;
    private AdapterHelper loadMoreWrapper;
    @BindView(R.id.all_flights_tv)
    TextView mAllFlightsTv;
    @BindView(R.id.all_flights_iv)
    ImageView mAllFlightsIv;
    @BindView(R.id.sort_iv)
    ImageView mSortIv;
    @BindView(R.id.filter_dot)
    View filterDot;
    @BindView(R.id.sort_tv)
    TextView mSortTv;
    @BindView(R.id.filter_tv)
    TextView mFilterTv;
    @BindView(R.id.filter_iv)
    ImageView mFilterIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.plane_title_iv)
    ImageView mPlaneTitleIv;
    @BindView(R.id.departure_title_tv)
    TextView mDepartureTitleTv;
    @BindView(R.id.arrive_title_tv)
    TextView mArriveTitleTv;
    @BindView(R.id.date_title_tv)
    TextView mDateTv;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.retry_btn)
    CornerButton retryBtn;
    @BindView(R.id.trip_tv)
    TextView cornerTv;
    @BindView(R.id.info_tv)
    TextView infoTV;
    private PollingResponse.PollingStep.LatestDirectBean latestDirect;
    private List<PollingResponse.PollingStep.NearestDirectBean> nearestDirect;
    private PackagedPollingResponse.LatestDirectBean latestDirectPackaged;
    private List<PackagedPollingResponse.NearestDirectBean> nearestDirectPackaged;
    @BindView(R.id.time_progress)
    TimeLineProgress mTimeProgress;
    private BottomSlideFragment sortFragment;
    @BindView(R.id.no_flights_tv)
    TextView noFlightsTv;
    @BindView(R.id.no_flights_iv)
    ImageView noFlightsIv;
    @BindView(R.id.no_flights_result_layout)
    RelativeLayout noFlightsResultLayout;
    @BindView(R.id.trip_tv2)
    TextView cornerTv2;
    @BindView(R.id.flights_rl)
    RelativeLayout flightsRl;
    @BindView(R.id.flights_rl2)
    RelativeLayout flightsRl2;
    @BindView(R.id.info_tv2)
    TextView infoTV2;
    @BindView(R.id.alliances_tv)
    TextView alliancesTv;
    @BindView(R.id.alliances_tv2)
    TextView alliancesTv2;
    @BindView(R.id.cross_day_tv)
    TextView crossDayTv;
    @BindView(R.id.cross_day_tv2)
    TextView crossDayTv2;
    /**
     * Single 15-minute session timer. startCountDown cancels any old one before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * A timeout that came while this fragment was not selected or the app was in the background.
     * onResume and showFragment consume it.
     */
    private boolean pendingTimeout;
    private PriceCalender priceCalender;
    private PriceDateAdapter priceDateAdapter;
    @BindView(R.id.oneway_date_price_layout)
    View onewayDatePriceLayout;
    /**
     * Loading view used everywhere in the class; initArguments points it at mLoadingSc_B.
     */
    private ScrollView loadingScroll;
    @BindView(R.id.timeline_loading_ll)
    ScrollView mLoadingSc_B;
    /**
     * Set by resetSearch so that the next list shown jumps to the top once.
     */
    private boolean scrollToTop;
    @BindView(R.id.right_text_tv)
    TextView rightTextTv;
    private BottomSlideFragment filterFragment;
    /**
     * Returned by getExtraBundle for the return-leg screen. It carries switch_to_c_mode so the
     * previous instance switches to packaged mode in showFragment.
     */
    Bundle switchBundle = new Bundle();
    /**
     * Snapshot of the previous screen, decoded from the LAST_BITMAP path and used for the reveal
     * animation in onViewCreated.
     */
    private Bitmap lastBitmap;
    @BindView(R.id.low_price_calendar_tv)
    View lowPriceCalendarTv;
    @BindView(R.id.time_notice_layout)
    View progressNoticeLayout;
    @BindView(R.id.time_notice_layout2)
    View progressNoticeLayout2;
    /**
     * Departure date of the first leg. It is set only when voyageIndex is 0, and it is both the
     * priceByDate key for polled prices and the highlighted cell in the date strip.
     */
    private Date selectedDate;
    @BindView(R.id.top_fl)
    LinearLayout topLl;
    @BindView(R.id.price_date_rv)
    RecyclerView mPriceDateRecyclerView;

    @BindColor(R.color.text_color_283282)
    int blueColor;

    @BindColor(R.color.text_color_FFFFFF)
    int whiteColor;

    @BindColor(R.color.bg_color_0096FF)
    int deepSkyBlue;

    @BindColor(R.color.bg_color_0078AA)
    int darkBlue;

    @BindColor(R.color.text_color_323232)
    int textBlackColor;

    @BindString(R.string.stops)
    String stopStr;

    @BindString(R.string.timeline_combo)
    String comboStr;

    @BindString(R.string.timeline_custom)
    String customStr;

    @BindString(R.string.round_trip_total_price)
    String roundTripTotalPrice;

    @BindString(R.string.total_price)
    String totalPrice;

    @BindDrawable(R.drawable.gray_divider_horizontal)
    Drawable divider;

    public NativeTimeLineFragment() {
    }

    /**
     * Saves the snapshot as a JPEG with quality 100 to one fixed cache file, overwritten on each
     * call, and stores the path under LAST_BITMAP. It then opens a new instance with the given
     * bundle and the default transition turned off. The caller's bundle itself is changed and used
     * as the arguments.
     */
    public static void openWithBitmap(Bitmap lastBitmap, Bundle args) {
        NativeTimeLineFragment fragment = new NativeTimeLineFragment();
        String lastBitmapUri = null;
        try {
            File file = new File(App.getContext().getCacheDir(), "tmpTimelineTranBg.jpg");
            FileOutputStream out = new FileOutputStream(file);
            boolean request = lastBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // The stream is closed whether or not compress succeeded, but the path is recorded
            // only when compress returned true.
            out.close();
            if (request) {
                lastBitmapUri = file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a failed write the key is still stored with a null value; initArguments treats an
        // empty value as no snapshot.
        args.putString("LAST_BITMAP", lastBitmapUri);
        fragment.setTransitionEnabled(false);
        fragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * Plays the reveal animation from the snapshot only in packaged mode or on the first leg. Once
     * the animation starts, the overlay image set by setClickInterceptor is cleared after 500 ms,
     * and the overlay is hidden when the animation ends.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isBMode || voyageIndex == 0) {
            if (lastBitmap != null) {
                mTempView1.setImageBitmap(lastBitmap);
                animateTransition(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ((MainActivity)BaseApp.mCurrentActivity).whiteBg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Clears only the image at this point; the overlay view stays up until
                        // onAnimationEnd hides it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(((MainActivity) BaseApp.mCurrentActivity).whiteBg != null){
                                    ((MainActivity) BaseApp.mCurrentActivity).whiteBg.setImageBitmap(null);
                                }
                            }
                        }, 500L);
                        super.onAnimationStart(animation);
                    }
                });
            }
            LogUtil.error("rotate", (lastBitmap == null) + "," + isBMode);
        }
    }


    /**
     * Animates from the snapshot view to the results layout through ViewUtils, passing along the
     * caller's listener for the start and end callbacks.
     */
    public void animateTransition(AnimatorListenerAdapter listenerAdapter){
        ViewUtils.animateView(mTempView1, flightsLayout, listenerAdapter);
    }

    /**
     * Acts only while this fragment is selected. The filter is applied in the presenter first, so
     * even with no network the new filter is kept for the next load. With network, it shows the
     * loading view and reloads the first page as load type 3.
     */
    @Subscribe
    public void onFilterEvent(FlightsFilterEvent event) {
        if (activity.getSelectedFragment() == this) {
            mResultsRecyclerView.scrollToPosition(0);
            if (activity.getSelectedFragment() != NativeTimeLineFragment.this) {
                return;
            }

            presenter.applyFilters(isBMode, event.filter);

            // Turns the progress notice off so schedule updates don't bring it back over the
            // filtered list.
            progressEnabled = false;
            if (!mainActivity.checkNetworkIsEnable()) {
                return;
            }
            loadingScroll.setVisibility(View.VISIBLE);
            updateSortFilterUi();
            refreshing = true;
            loadResults(3);
        }
    }

    /**
     * Runs when this fragment is shown again, for example after a later leg closes. A
     * switch_to_c_mode argument rebuilds the screen in packaged mode. Otherwise a timeout that
     * came while hidden opens the dialog now, or else all loaded pages reload with type 2 to show
     * the newest poll.
     */
    @Override
    public void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle args) {
        super.showFragment(fragmentClass, args);
        if (args != null && args.containsKey("switch_to_c_mode")) {
            setClickInterceptor(false);
            return;
        }

        if (pendingTimeout) {
            pendingTimeout = false;
            showTimeoutDialog();
        } else {
            loadResults(2);
        }
    }

    /**
     * Shows the timeout dialog only when this fragment is the selected one; otherwise the timeout
     * is kept until the fragment is shown or resumed.
     */
    @Subscribe
    public void onTimeOutEvent(ReloadEvent reloadEvent) {
        LogUtil.debug("TimeLineFragment", "onTimeOutEvent: ");
        if (activity.getSelectedFragment() == this) {
            showTimeoutDialog();
        } else {
            pendingTimeout = true;
        }
    }

    /**
     * A BackEvent stops the session timer so that no timeout fires after leaving.
     */
    @Subscribe
    public void onCancelCounterEvent(BackEvent event) {
        LogUtil.debug("TimeLineFragment", "onTimeOutEvent: ");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * For one-way searches, marks the selected day's price as "--". The next polling response then
     * writes its lowest price over it, even when that price is higher.
     */
    @Subscribe
    public void onPriceFailEvent(LoginSuccessEvent event) {
        LogUtil.debug("TimeLineFragment", "onPriceFailEvent: ");
        if (searchData.isOneWay()) {
            priceByDate.put(DateUtils.formatDayMonthYear(selectedDate), "--");
        }
    }


    /**
     * Acts only while selected. The sort is passed to the presenter for this leg and the list
     * scrolls to the top. With network, B mode reloads the first page as type 3 with refreshing
     * set, and packaged mode reloads it as type 1.
     */
    @Subscribe
    public void onSortEvent(ValueEvent event) {
        if (activity.getSelectedFragment() == this) {
            updatePriceNotice();
            presenter.applySort(voyageIndex, event);
            updateSortFilterUi();
            mResultsRecyclerView.scrollToPosition(0);

            if (!activity.checkNetworkIsEnable()) {
                return;
            }
            loadingScroll.setVisibility(View.VISIBLE);

            if (isBMode) {

                refreshing = true;
                loadResults(3);
            } else {
                loadResults(1);
            }
        }


    }

    /**
     * Event key and value are yyyyMMdd dates. The key sets the first leg's date; for trips that
     * are not one-way, the value sets the second leg's date. The first leg also moves
     * selectedDate, then resetSearch starts a new session and setupViews rebuilds the header.
     */
    @Subscribe
    public void onDirectFlightTipDaysEvent(KeyValueEvent event) {
        LogUtil.error("TimeLineFragment", "departDay: " + event.key);

        if (searchData.isOneWay()) {
            searchData.setSearchItemCalendar(DateUtils.parseCalendar(event.key, "yyyyMMdd"), 0);
        } else {
            searchData.setSearchItemCalendar(DateUtils.parseCalendar(event.key, "yyyyMMdd"), 0);
            searchData.setSearchItemCalendar(DateUtils.parseCalendar(event.value, "yyyyMMdd"), 1);
        }
        if (voyageIndex == 0) {
            selectedDate = searchData.getSearchItem(0).getCalendar().getTime();
        }
        resetSearch();
        setupViews();
    }

    /**
     * Replaces the first leg's airports by changing the City objects taken from searchData in
     * place. For round trips the return leg is given the same two objects, swapped. A new search
     * then starts.
     */
    @Subscribe
    public void onDirectFlightTipCitiesEvent(AirportPairEvent event) {
        LogUtil.error("TimeLineFragment", "toCity: " + event.arrival.getCode());
        City fromCity = searchData.getFromCity(0);
        fromCity.setCityName(event.departure.getName());
        fromCity.setName(event.departure.getName());
        fromCity.setCode(event.departure.getCode());
        fromCity.setAirport(event.departure.isAirport());
        searchData.setSearchItemFromCity(fromCity, 0);

        City toCity = searchData.getToCity(0);
        toCity.setCityName(event.arrival.getName());
        toCity.setName(event.arrival.getName());
        toCity.setCode(event.arrival.getCode());
        toCity.setAirport(event.arrival.isAirport());
        searchData.setSearchItemToCity(toCity, 0);

        if (searchData.isRoundTrip()) {
            searchData.setSearchItemFromCity(toCity, 1);
            searchData.setSearchItemToCity(fromCity, 1);
        }

        resetSearch();
        setupViews();
    }


    /**
     * Records the pause so onResume can push a refresh once the screen is back.
     */
    @Override
    public void onPause() {
        wasPaused = true;
        super.onPause();
    }

    /**
     * Events are received only from here until onStop; a timer that ends while stopped relies on
     * pendingTimeout instead.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * A timeout that came in the background is re-posted as a ReloadEvent, which onTimeOutEvent
     * handles. After a pause, an UpdateEvent built from 1.0F is posted 100 ms later from the root
     * view.
     */
    @Override
    public void onResume() {
        if (pendingTimeout) {
            pendingTimeout = false;
            EventBus.getDefault().post(new ReloadEvent());
        }

        if (wasPaused) {
            wasPaused = false;
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UpdateEvent(1.0F));
                }
            }, 100L);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Order matters here. ButterKnife must bind before initArguments touches views, and the
     * presenter must exist before initArguments adds filters. Arguments are read before loading,
     * and loadInitialData runs before setupViews builds the list and header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setPageName("TimeLineFragment");
        View view = inflater.inflate(R.layout.fragment_timeline, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new TimelinePresenter(this);
        mainActivity = (MainActivity) getActivity();
        initArguments();

        // Progress is not done yet, so this hides the list, shows the loading view and turns off
        // pull-to-refresh until results arrive.
        showFlightList(false, 1, false);

        loadInitialData();
        setupViews();

        Analytics.trackEvent("main_timeline_view");
        // Sends one view event for the trip type and extra ones for search types 22 and 23.
        TripType tripType = searchData.getTripType();
        if (tripType == TripType.ONE_WAY) {
            Analytics.trackEvent("findflights_ow_timeline_view");
        } else if (tripType == TripType.ROUND_TRIP) {
            Analytics.trackEvent("findflights_rt_timeline_depview");
        } else if (tripType == TripType.MULTI_CITY) {
            Analytics.trackEvent("findflights_mc_timeline_firview");
        }
        if (searchType == 22) {
            Analytics.trackEvent("wheretogo_timeline_depview");
        }
        if (searchType == 23) {
            Analytics.trackEvent("whentogo_timeline_depview");
        }

        return view;
    }

    /**
     * Reads mode, snapshot, search type, search data and filters from the arguments. In B mode it
     * also reads leg index, international flag, chosen flights and session id, then seeds the
     * presenter's filters and sorters. Views are already bound, so the loading view's GIF cells
     * can be set to the image for the current mode.
     */
    private void initArguments() {
        isBMode = getArguments().getBoolean("IS_B_MODE", true);
        if (getArguments().containsKey("LAST_BITMAP") && !TextUtils.isEmpty(getArguments().getString("LAST_BITMAP"))) {
            lastBitmap = BitmapFactory.decodeFile(getArguments().getString("LAST_BITMAP"));
        } else {
            lastBitmap = null;
        }
        if (mLoadingSc_B != null && mLoadingSc_B.getChildCount() > 0) {
            if (mLoadingSc_B.getChildAt(0) instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) mLoadingSc_B.getChildAt(0);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    if (linearLayout.getChildAt(i) instanceof GifImageView) {
                        ((GifImageView) linearLayout.getChildAt(i)).setImageResource(isBMode ? R.drawable.timelinecell : R.drawable.timelinecell_c);
                    }
                }
            }
        }
        loadingScroll = mLoadingSc_B;
        ViewUtils.hideView(noFlightsResultLayout);
        ViewUtils.hideView(loadingScroll);
        searchType = getArguments().getInt("SEARCH_TYPE");
        searchData = getArguments().getParcelable("SEARCH_DATA");
        if (getArguments().containsKey("FILTER_V2")) {
            ArrayList<String> filter = getArguments().getStringArrayList("FILTER_V2");
            if (filter != null) {
                filterStops.clear();
                filterStops.addAll(filter);

            }
        }
        // A direct-only search forces a stops filter of "0" on the first leg and in packaged mode;
        // later B-mode legs keep the FILTER_V2 value passed on by openNextVoyage.
        if (searchData != null && searchData.isDirect() && (!isBMode || getArguments().getInt("VOYAGE", 0) == 0)) {
            filterStops.clear();
            filterStops.add("0");
        }

        if (isBMode) {
            if (getArguments().containsKey("VOYAGE")) {
                voyageIndex = getArguments().getInt("VOYAGE");
            }
            if (getArguments().containsKey("IS_INTER")) {
                isInternational = getArguments().getBoolean("IS_INTER");
            }
            if (getArguments().containsKey("FLIGHT_LIST")) {
                selectedFlights = getArguments().getParcelableArrayList("FLIGHT_LIST");
            }
            if (getArguments().containsKey("SESSION_ID")) {
                sessionId = getArguments().getString("SESSION_ID");
            }

        }

        if (voyageIndex == 0) {
            selectedDate = searchData.getSearchItem(0).getCalendar().getTime();
        }
        // Filters are added before sorters, and sorters are loaded here only when IS_INTER was
        // passed or in packaged mode; otherwise showSession loads them once the session reports
        // whether the trip is international.
        presenter.addFilters(isBMode, filterStops, isInternational, voyageIndex);
        if (isBMode) {
            if (getArguments().containsKey("IS_INTER")) {
                applySorters(isInternational);
            }
        } else {
            applySorters(true);
        }
    }

    /**
     * With no network it shows the no-network screen. Without a session id it starts a session
     * search and waits for showSession. With an inherited session, such as a later leg opened by
     * openNextVoyage, it loads the first page directly.
     */
    private void loadInitialData() {
        if (!activity.checkNetworkIsEnable()) {
            loadingScroll.setVisibility(View.GONE);
            showNoNetwork();
            return;
        }

        pollingCount = 0;
        if (TextUtils.isEmpty(sessionId)) {
            progressDone = false;

            showFlightList(false, 1, false);
            presenter.searchSessions(searchData, searchType, true);
        } else {
            loadResults(1);
        }
    }

    /**
     * Runs once for each session the presenter returns and stores it in its tab's slot, e.g.
     * position 6 grows the 5-slot array to 7. Only the response for the current tab becomes
     * active: it sets the session id and flags, reapplies the direct filter when no filter is set,
     * and loads sorters. A new search also resets the polling count and starts the 15-minute
     * timer.
     */
    @Override
    public void showSession(SessionResponse response, boolean newSearch) {
        if (getView() == null) {
            return;
        }
        if (response.getPosition() >= sessionResponses.length) {
            sessionResponses = Arrays.copyOf(sessionResponses, response.getPosition() + 1);
        }

        // Multi-compare searches are always handled as international, which selects the
        // international sort and filter UI.
        if (searchData.isMultiCmpMode()) {
            response.setInternational(true);
        }

        sessionResponses[response.getPosition()] = response;

        if (currentTabIndex == response.getPosition()) {
            sessionId = response.getSessionId();
            hasResult = response.isHasResult();
            isInternational = response.isInternational();
            if (!presenter.isFiltered()) {
                ArrayList<String> filter = new ArrayList<>();
                if (searchData != null && searchData.isDirect()) {
                    filter.clear();
                    filter.add("0");
                }
                presenter.addFilters(isBMode, filter, isInternational, voyageIndex);
            }
            applySorters(isInternational);
            if (!TextUtils.isEmpty(sessionId)) {
                if (newSearch) {
                    pollingCount = 0;
                    presenter.resetTripFlags(searchData.isMultiCity(), isInternational);
                    startCountDown();
                } else {
                    presenter.resetTripFlags(searchData.isMultiCity(), isInternational);
                }
            }
        }
    }

    /**
     * Builds the header for the mode and trip type: the mode-switch text button, the one-way date
     * strip or round-trip date bar, and the multi-compare route tags. It also rebuilds the result
     * list, and it runs again after searches that change cities or dates.
     */
    private void setupViews() {
        if (!isBMode) {
            mLoadingSc_B.setVisibility(View.GONE);
            loadingScroll.setVisibility(View.VISIBLE);
        }
        updateSortFilterUi();
        setBackButton(backIv);
        setupResultList();
        if (searchData.isRoundTrip()) {
            rightTextTv.setVisibility(View.VISIBLE);
            if (isBMode) {
                if (voyageIndex == 0) {
                    rightTextTv.setText(comboStr);
                    // On the first round-trip leg in B mode, this button rebuilds the screen in
                    // packaged mode.
                    rightTextTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (App.isDoubleRequest(v)) {
                                return;
                            }
                            setClickInterceptor(false);
                        }
                    });
                } else if (searchData.isRoundTrip()) {
                    rightTextTv.setText(comboStr);
                    // On the return leg it asks the previous instance to switch: the flag goes
                    // into switchBundle, which getExtraBundle hands back when going back.
                    rightTextTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (App.isDoubleRequest(v)) {
                                return;
                            }
                            switchBundle.putBoolean("switch_to_c_mode", true);
                            goBack();
                        }
                    });
                }
            } else {
                rightTextTv.setText(customStr);
                // In packaged mode the button rebuilds the screen in B mode.
                rightTextTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (App.isDoubleRequest(v)) {
                            return;
                        }
                        setClickInterceptor(true);
                    }
                });
            }
        }

        priceDateLayoutManager = new LinearLayoutManager(getContext());
        priceDateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        if (isBMode) {
            // The date strip appears only for one-way B-mode searches outside multi-compare, and
            // the calendar price request starts right after the strip is set up.
            if (searchData.isOneWay() && !searchData.isMultiCmpMode()) {                 // price calender
                onewayDatePriceLayout.setVisibility(View.VISIBLE);
                roundtripDatePriceLayout.setVisibility(View.GONE);
                mPriceDateRecyclerView.setLayoutManager(priceDateLayoutManager);
                mPriceDateRecyclerView.setHasFixedSize(true);
                priceDateAdapter = new PriceDateAdapter();
                if (!LanguageUtils.isChinese()) {
                    lowPriceCalendarTv.setVisibility(View.GONE);
                }
                mPriceDateRecyclerView.setAdapter(priceDateAdapter);
                // Scroll target for the strip. For a date 5 days away, dayGap is 5,
                // scrollPriceDateTo receives 6 and scrolls the layout manager to position 4.
                int dayGap = Math.abs(DateUtils.dayDifference(selectedDate, new Date()).intValue());
                scrollPriceDateTo(mPriceDateRecyclerView, dayGap + 1);
                requestPriceCalender();

            } else if (searchData.isRoundTrip() && voyageIndex == 0) {
                headerDividerView.setVisibility(View.GONE);
                roundtripDatePriceLayout.setVisibility(View.VISIBLE);
                onewayDatePriceLayout.setVisibility(View.GONE);
                departDateTv.setText(DateUtils.formatMonthDayWeek4(searchData.getSearchItem(0).getCalendar().getTime()));
                returnDateTv.setText(DateUtils.formatMonthDayWeek4(searchData.getSearchItem(1).getCalendar().getTime()));
                int dayGap = Math.abs(DateUtils.dayDifference(searchData.getSearchItem(1).getCalendar().getTime(), searchData.getSearchItem(0).getCalendar().getTime()).intValue());
                // The count of days includes both ends, e.g. departing on the 1st and returning on
                // the 4th gives a gap of 3, shown as 4.
                gapDayTv2.setText(String.format(daysStr, dayGap + 1 + ""));
            } else {
                roundtripDatePriceLayout.setVisibility(View.GONE);
                onewayDatePriceLayout.setVisibility(View.GONE);
            }
            if (selectedFlights.size() > 0 && voyageIndex > 0 && topLl != null ) {
                mDateTv.setVisibility(View.VISIBLE);
            }
            // On the first leg of one-way and round-trip searches the header's date and
            // chosen-flight area are hidden, since the date strip or date bar shows the date.
            if (voyageIndex == 0 && (searchData.isOneWay() || searchData.isRoundTrip())){
                if (topLl != null) {
                    topLl.setVisibility(View.GONE);
                }
                mDateTv.setVisibility(View.GONE);
            }
        } else {
            if (searchData.isRoundTrip()) {
                headerDividerView.setVisibility(View.GONE);
                roundtripDatePriceLayout.setVisibility(View.VISIBLE);
                onewayDatePriceLayout.setVisibility(View.GONE);
                departDateTv.setText(DateUtils.formatMonthDayWeek4(searchData.getSearchItem(0).getCalendar().getTime()));
                returnDateTv.setText(DateUtils.formatMonthDayWeek4(searchData.getSearchItem(1).getCalendar().getTime()));
                int dayGap = Math.abs(DateUtils.dayDifference(searchData.getSearchItem(1).getCalendar().getTime(), searchData.getSearchItem(0).getCalendar().getTime()).intValue());
                gapDayTv2.setText(String.format(daysStr, dayGap + 1 + ""));
            }
            if (searchData.isRoundTrip()) {
                if (topLl != null) {
                    topLl.setVisibility(View.GONE);
                }
                mDateTv.setVisibility(View.GONE);
            }
        }

        // Multi-compare tag 0 means all routes, and tags 1 and up are the route alternatives in
        // list order, each tied to MultiCmpTagClickListener with its index. Chinese shows city
        // names, other languages show codes.
        if (searchData.isMultiCmpMode() && voyageIndex == 0) {
            mMultiCmpGroupContainer.setVisibility(View.VISIBLE);
            mMultiCmpGroupContainer.removeAllViews();

            TextView allTag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_multi_cmp_timeline_city_tag, mMultiCmpGroupContainer, false);
            allTag.setText(getContext().getResources().getString(R.string.multi_cmp_all));
            allTag.setOnClickListener(new MultiCmpTagClickListener(0));
            mMultiCmpGroupContainer.addView(allTag);

            if (searchData.getSearchItem(voyageIndex).getmMultiCmpFromCity() != null) {
                List<City> multiCmpFromCities = searchData.getSearchItem(voyageIndex).getmMultiCmpFromCity();
                City toCity = searchData.getSearchItem(voyageIndex).getToCity();
                for (int i = 0; i < multiCmpFromCities.size(); i++) {
                    City fromCity = multiCmpFromCities.get(i);
                    TextView textView1 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_multi_cmp_timeline_city_tag, mMultiCmpGroupContainer, false);
                    if (LanguageUtils.isChinese()) {
                        textView1.setText(fromCity.getName() + " - " + toCity.getName());
                    } else {
                        textView1.setText(fromCity.getCode() + " - " + toCity.getCode());
                    }
                    textView1.setOnClickListener(new MultiCmpTagClickListener(i + 1));
                    mMultiCmpGroupContainer.addView(textView1);
                }
            } else if (searchData.getSearchItem(voyageIndex).getmMultiCmpToCity() != null) {
                List<City> multiCmpToCities = searchData.getSearchItem(voyageIndex).getmMultiCmpToCity();
                City fromCity = searchData.getSearchItem(voyageIndex).getFromCity();
                for (int i = 0; i < multiCmpToCities.size(); i++) {
                    City toCity = multiCmpToCities.get(i);
                    TextView textView1 = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_multi_cmp_timeline_city_tag, mMultiCmpGroupContainer, false);
                    if (LanguageUtils.isChinese()) {
                        textView1.setText(fromCity.getName() + " - " + toCity.getName());
                    } else {
                        textView1.setText(fromCity.getCode() + " - " + toCity.getCode());
                    }
                    textView1.setOnClickListener(new MultiCmpTagClickListener(i + 1));
                    mMultiCmpGroupContainer.addView(textView1);
                }
            }
            // Selects the "all" tab through its listener. This styles the tags, resets the list
            // and replays the stored session for tab 0 when one exists.
            mMultiCmpGroupContainer.getChildAt(0).performClick();
        } else {
            mMultiCmpGroupContainer.setVisibility(View.GONE);
        }
        updateTitleAndDates();
    }

    /**
     * Gives back switchBundle only on the screen titled as the return leg, which
     * updateTitleAndDates sets for later round-trip legs in B mode.
     */
    @Override
    protected Bundle getExtraBundle() {
        if (getString(R.string.timeline_return).equals(mTitleTv.getText().toString())) {
            return switchBundle;
        }
        return super.getExtraBundle();

    }

    /**
     * The parameter hides the field of the same name and means the mode to switch to. It clears
     * the presenter's cache and network state, saves the mode, and draws the current results into
     * the activity's overlay image. It then closes this fragment and opens a new instance with the
     * same arguments and the new mode, animating from that image.
     */
    private void setClickInterceptor(boolean isBMode) {
        presenter.clearCache();
        presenter.resetNetwork();
        presenter.saveTimelineMode(isBMode);

        Bitmap lastBitmap = ShareBitmapUtil.drawViewToBitmap(flightsLayout, ShareBitmapUtil.getReusableBitmap(flightsLayout));
        ((MainActivity)BaseApp.mCurrentActivity).whiteBg.setImageBitmap(lastBitmap);
        ((MainActivity)BaseApp.mCurrentActivity).whiteBg.setVisibility(View.VISIBLE);
        BaseApp.mCurrentActivity.closeCurrentFragment();

        ((MainActivity)BaseApp.mCurrentActivity).whiteBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
        // Changes this fragment's own argument bundle, which openWithBitmap then reuses for the
        // new instance.
        getArguments().putBoolean("IS_B_MODE", isBMode);
        NativeTimeLineFragment.openWithBitmap(lastBitmap, getArguments());
    }

    /**
     * The filter dot shows when the filter is not all clear or any stop value is set. For
     * international B-mode and packaged round trips, the left button is a nonstop toggle and the
     * sort label follows the presenter's sort key. For domestic B mode, the two buttons show
     * whichever of departure-time or price sorting is active.
     */
    private void updateSortFilterUi() {
        filterDot.setVisibility((!presenter.getFlightsFilter().allClear || presenter.getFlightsFilter().mStops.size() != 0) ? View.VISIBLE : View.GONE);

        if ((isBMode && isInternational) || (!isBMode && searchData.isRoundTrip())) {
            if (presenter.getFlightsFilter().isDirect()) {
                mAllFlightsTv.setText(ResourceUtil.getString(R.string.nonstop1));
                mAllFlightsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFC234));
                mAllFlightsIv.setImageResource(R.drawable.btn_filter_nonstop_selected1);
            } else {
                mAllFlightsTv.setText(ResourceUtil.getString(R.string.nonstop1));
                mAllFlightsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                mAllFlightsIv.setImageResource(R.drawable.btn_filter_nonstop_normal1);
            }
            mSortIv.setImageResource(R.drawable.btn_filter_earliest_sort1);
            mSortTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFC234));
            // Unknown sort keys leave the previous label in place.
            switch (presenter.getSortKey()) {
                case "PRICE":
                    mSortTv.setText(ResourceUtil.getString(R.string.sorting_price));
                    break;
                case "DURATION":
                    mSortTv.setText(ResourceUtil.getString(R.string.sorting_duration));
                    break;
                case "DEPARTURE":
                    mSortTv.setText(ResourceUtil.getString(R.string.sorting_departure));
                    break;
                case "DEPARTURE_DESC":
                    mSortTv.setText(ResourceUtil.getString(R.string.sorting_departure1));
                    break;
                case "ARRIVAL":
                    mSortTv.setText(ResourceUtil.getString(R.string.sorting_arrival_time));
                    break;
                case "ARRIVAL_DESC":
                    mSortTv.setText(ResourceUtil.getString(R.string.sorting_arrival_time1));
                    break;
                case "RATING":
                    mSortTv.setText(ResourceUtil.getString(R.string.sorting_recommend));
                    break;
                case "FLIGHT_YEAR":
                    mSortTv.setText(ResourceUtil.getString(R.string.sorting_flight_age));
                    break;
                default:
                    break;
            }
        } else if (isBMode) {
            for (Sorter sorts : presenter.getSorters()) {
                if (sorts.getSortType().equals("departureTime")) {
                    mSortTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFC234));
                    if (sorts.getSortOrder().equals("asc")) {
                        mSortIv.setImageResource(R.drawable.btn_filter_earliest1);
                        mSortTv.setText(ResourceUtil.getString(R.string.sorting_departure));
                    } else {
                        mSortIv.setImageResource(R.drawable.btn_filter_latest1);
                        mSortTv.setText(ResourceUtil.getString(R.string.sorting_departure1));
                    }
                    mAllFlightsIv.setImageResource(R.drawable.btn_filter_price_normal1);
                    mAllFlightsTv.setText(ResourceUtil.getString(R.string.sorting_price1));
                    mAllFlightsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                } else if (sorts.getSortType().equals("price")) {
                    mAllFlightsIv.setImageResource(R.drawable.btn_filter_price_selected1);
                    mAllFlightsTv.setText(ResourceUtil.getString(R.string.sorting_price));
                    mAllFlightsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFC234));
                    mSortIv.setImageResource(R.drawable.btn_filter_time);
                    mSortTv.setText(ResourceUtil.getString(R.string.sorting_departure2));
                    mSortTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                }
            }
        }
    }

    /**
     * Load types: 0 loads the next page, 1 loads the first page anew,
     * 2 reloads all pages loaded so far, 3 reloads the first page after a filter or sort change.
     */
    private void loadResults(int loadType) {
        if (!activity.checkNetworkIsEnable()) {
            loadingScroll.setVisibility(View.GONE);
            showNoNetwork();
            return;
        }
        if (!TextUtils.isEmpty(sessionId)) {
            requestPollingPage(loadType);
        }
    }

    /**
     * Picks the page and size for a load type, e.g. pageIndex 3 with size 20: type 0 asks for page
     * 3, and the caller has already advanced pageIndex. Types 1 and 3 reset to page 1 of 20, and
     * type 2 asks for page 1 with 60 items. Any other type gets page 1 of 20.
     */
    private void requestPollingPage(int loadType) {
        int curPageSize = pageSize;
        int curPageIndex;
        if (loadType == 0) {
            curPageIndex = pageIndex;
        } else if (loadType == 3 || loadType == 1) {
            pageIndex = 1;
            curPageIndex = pageIndex;
        } else {
            if (loadType == 2) {
                curPageSize = pageIndex * pageSize;
            }
            curPageIndex = 1;
        }


        if (isBMode) {
            // B mode also sends the chosen earlier legs, so results for this leg match them.
            presenter.loadPollingResults(loadType, sessionId, voyageIndex, curPageIndex, curPageSize, buildVoyageInfoList());
        } else {
            presenter.loadPackagedPolling(loadType, sessionId, curPageIndex, curPageSize);
        }

        // Calls trackPage with PageType.PRODUCT for every page request.
        a_2.a().trackPage(PageType.PRODUCT, "ProductList");
    }


    /**
     * Handles a B-mode polling response once the view exists. Code 200 either records a price,
     * decides whether emptiness is final, or applies the flights; 418 and 230 open the timeout
     * dialog, and 209 fetches currencies then restarts the search. Everything else, null included,
     * shows the server error screen.
     */
    @Override
    public void showPollingResults(int loadType, PollingResponse response) {
        if (response != null && response.getResultCode() == 200 && getView() != null) {
            // Polling round count after which an empty result counts as final for non multi-city
            // trips; multi-city uses getPollingLimit instead.
            int limit = presenter.getPollingType(isInternational);
            if (loadType == 3) {
                refreshing = false;
            }
            if (voyageIndex == 0 && response.getSteps() != null && response.getSteps().size() > 0 && searchData.isOneWay() && selectedDate != null && !searchData.isMultiCmpMode()) {

                // Keeps the lowest price seen for the selected date across polls. The step price
                // is truncated to int, e.g. 1234.9 is stored as "1234". The cell is refreshed only
                // when the entry is new, marked "--" by onPriceFailEvent, or lower.
                int minPrice = (int) response.getSteps().get(0).getLowestPrice();
                if (priceByDate.get(DateUtils.formatDayMonthYear(selectedDate)) == null || "--".equals(priceByDate.get(DateUtils.formatDayMonthYear(selectedDate)))) {
                    priceByDate.put(DateUtils.formatDayMonthYear(selectedDate), minPrice + "");
                    priceDateAdapter.refreshSelectedPrice();
                } else if (minPrice < Integer.valueOf(priceByDate.get(DateUtils.formatDayMonthYear(selectedDate)))) {
                    priceByDate.put(DateUtils.formatDayMonthYear(selectedDate), minPrice + "");
                    priceDateAdapter.refreshSelectedPrice();
                }
            }

            if (mPullLoadingLayout != null && mPullLoadingLayout.isRefreshing()) {
                mPullLoadingLayout.setLoading(false);
            }
            // Counts as empty when results minus filtered results is zero or less and the first
            // step has no less-transit flights, e.g. 12 results with 12 filtered and no
            // less-transit list.
            if (response.getResultsCount() - response.getFilterCount() <= 0 && (response.getSteps() == null || response.getSteps().size() <= 0 || response.getSteps().get(0).getLessTransitFlights() == null || response.getSteps().get(0).getLessTransitFlights().size() <= 0)) {
                // Before any step for this tab was applied, emptiness is shown only once
                // pollingCount reaches the limit; earlier rounds return silently and polling
                // carries on. A type 3 reload shows the no-flights screen, other loads show the
                // retry screen.
                if (!allStepsDone) {
                    if (!searchData.isMultiCity() && pollingCount == limit) {
                        presenter.clearCache();
                        if (loadType == 3) {
                            showNoFlights();
                        } else {
                            showNoResultsRetry();
                        }
                    } else if (searchData.isMultiCity() && pollingCount == presenter.getPollingLimit()) {
                        presenter.clearCache();
                        if (loadType == 3) {
                            showNoFlights();
                        } else {
                            showNoResultsRetry();
                        }
                    }
                } else {
                    if (!refreshing) {
                        presenter.clearCache();
                        showNoFlights();
                    } else {
                        showTimeoutDialog();
                    }
                }
            } else {
                LogUtil.error("updatePollingStep","true,"+ currentTabIndex + "," + response.getRequestTabIndex());
                pollingStep = response.getSteps().get(0);
                pollingStep.setPriceSymbol(response.getSymbol());
                // Falls back to less-transit flights only when the main list is missing or empty
                // and less-transit flights exist.
                showLessTransit = (pollingStep.getFlightList() == null || (pollingStep.getFlightList() != null && pollingStep.getFlightList().size() == 0)) && (pollingStep.getLessTransitFlights() != null && pollingStep.getLessTransitFlights().size() > 0);
                totalCount = showLessTransit ? pollingStep.getLessTransitCount() : pollingStep.getTotalCount();
                LogUtil.debug("TimeLineFragment", "onResponse: updateView mTotalCount " + totalCount + "," + loadType);
                // Later legs show cards for the flights already chosen, and hide the loading view
                // after 50 ms unless a sort or filter reload is pending.
                if (voyageIndex > 0) {
                    if (selectedFlights.size() > 0) {
                        if (topLl != null) {
                            topLl.setVisibility(View.VISIBLE);
                        }
                        showSelectedLegs(selectedFlights);
                    }
                    if (!refreshing) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(loadingScroll != null) {
                                    loadingScroll.setVisibility(View.GONE);
                                }
                            }
                        }, 50L);
                    }
                }

                // A failure while merging or binding is printed and skipped, so the bottom bar
                // below still shows.
                try {
                    applyPollingResponse(response, loadType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bottomLl.getVisibility() == View.GONE)
                    bottomLl.setVisibility(View.VISIBLE);
            }
        } else if (response != null && (response.getResultCode() == 418 || response.getResultCode() == 230) && getView() != null) {
            showTimeoutDialog();
        } else if (response != null && response.getResultCode() == 209 && getView() != null) {
            CurrencyManager.fetchCurrencies(new CurrencyManager.OnCurrenciesLoadedListener() {
                @Override
                public void onLoaded(ArrayList<Currency> currencies) {
                    showNoResult();
                }
            });
        } else {
            showServerError();
        }
    }

    /**
     * Same flow as showPollingResults for packaged responses, keeping the whole response for the
     * filter dialog. Code 209 gets no special handling here and falls into the server error
     * branch.
     */
    @Override
    public void showPackagedResults(int loadType, PackagedPollingResponse response) {
        if (response != null && response.getResultCode() == 200 && getView() != null) {
            packagedResponse = response;
            int pollingType = presenter.getPollingType(isInternational);
            if (loadType == 3) {
                refreshing = false;
            }

            // Empty when results minus filtered results is zero or less and the response has no
            // less-transit flights; the same final-or-wait rules as for B mode follow.
            if (response.getResultsCount() - response.getFilterCount() <= 0 && (packagedResponse.getLessTransitFlights() == null || packagedResponse.getLessTransitFlights().size() <= 0)) {

                if (loadType == 3) {
                    refreshing = false;
                }


                if (!allStepsDone) {
                    if (!searchData.isMultiCity() && pollingCount == pollingType) {

                        presenter.clearCache();
                        if (loadType == 3) {
                            showNoFlights();
                        } else {
                            showNoResultsRetry();
                        }
                    } else if (searchData.isMultiCity() && pollingCount == presenter.getPollingLimit()) {
                        presenter.clearCache();
                        if (loadType == 3) {
                            showNoFlights();
                        } else {
                            showNoResultsRetry();
                        }
                    }
                } else {
                    if (!refreshing) {
                        presenter.clearCache();

                        showNoFlights();
                    } else {
                        showTimeoutDialog();
                    }
                }
            } else {
                // Unlike B mode, less-transit mode is chosen whenever the main list is missing or
                // empty, whether or not less-transit flights exist.
                showLessTransit = (response.getFlights() == null || (response.getFlights() != null && response.getFlights().size() == 0));
                // Without less-transit, the total is results minus filtered, e.g. 50 results with
                // 8 filtered give 42.
                totalCount = showLessTransit ? response.getLessTransitCount() : (response.getResultsCount() - response.getFilterCount());

                if (bottomLl.getVisibility() == View.GONE)
                    bottomLl.setVisibility(View.VISIBLE);
                if (mPullLoadingLayout != null && mPullLoadingLayout.isRefreshing()) {
                    mPullLoadingLayout.setLoading(false);
                }
                try {
                    applyPackagedResponse(response, loadType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (response != null && (response.getResultCode() == 418 || response.getResultCode() == 230) && getView() != null) {
            showTimeoutDialog();
        } else {
            showServerError();
        }
    }

    /**
     * Loads sorters only until the presenter reports a search done, so later calls keep the user's
     * sort. In B mode it also adopts the given international flag. SORTER_V2 from the arguments,
     * passed on by openNextVoyage, seeds the sorters.
     */
    private void applySorters(boolean international) {
        if (!presenter.isSearched()) {
            if (isBMode) {
                isInternational = international;
            }
            ArrayList<Sorter> sorters = getArguments().getParcelableArrayList("SORTER_V2");
            presenter.loadSorters(voyageIndex, isBMode, isInternational, sorters, searchData.isMultiCity());
            updateSortFilterUi();
        }
    }

    /**
     * Merges the current step's flights into flightList by load type, then turns load-more on or
     * off and binds. Responses for another tab still set the direct-flight tips but change nothing
     * else. Load type 2 for this tab also posts a PollingEvent with the step.
     */
    private synchronized void applyPollingResponse(PollingResponse response, int loadType) {
        if (response.getSteps() == null || response.getSteps().size() == 0) {
            return;
        }
        LogUtil.debug("TimeLineFragment", "updateView:  getFlightList" + (pollingStep.getLessTransitFlights() == null ? 0 : pollingStep.getLessTransitFlights().size()) + showLessTransit);
        // Only a response for the current tab marks the steps as done, which changes how later
        // empty responses are treated.
        if (response.getRequestTabIndex() == currentTabIndex) {
            allStepsDone = true;
        }
        List<PollingFlight> pageFlights;
        if (!showLessTransit) {
            pageFlights = pollingStep.getFlightList();
        } else {
            pageFlights = pollingStep.getLessTransitFlights();
        }
        LogUtil.debug("TimeLineFragment", "updateView:  getFlightList" + pageFlights.size());
        latestDirect = pollingStep.getLatestDirect();
        nearestDirect = pollingStep.getNearestDirect();

        if (loadType == 2 || response.getRequestTabIndex() != currentTabIndex) {
            if (response.getRequestTabIndex() == currentTabIndex) {
                // Full reload trace with pageIndex 2 and size 20, so 40 expected. If flightList
                // holds under 40 it is replaced. If the new list has 30, the first 30 rows are
                // overwritten. If it has 50, the first 40 are overwritten, and if it has exactly
                // 40 it is replaced.
                if (flightList.size() < pageIndex * pageSize) {
                    flightList = pageFlights;
                } else {
                    if (flightList.size() != 0 && pageIndex * pageSize > pageFlights.size()) {
                        for (int i = 0; i < pageFlights.size(); i++) {
                            flightList.set(i, pageFlights.get(i));
                        }
                    } else if (flightList.size() != 0 && pageIndex * pageSize < pageFlights.size()) {
                        for (int i = 0; i < pageIndex * pageSize; i++) {
                            flightList.set(i, pageFlights.get(i));
                        }
                    } else {
                        flightList = pageFlights;
                    }
                }
                EventBus.getDefault().post(new PollingEvent(pollingStep));
            }
        } else if (loadType == 0) {
            // A next-page response is appended only after the first page; a type 0 answer for page
            // 1 adds nothing.
            if (pageIndex > 1) {
                flightList.addAll(pageFlights);
            }
        } else if (loadType == 3 || loadType == 1) {
            // First-page reloads replace the list when on page 1 or when either list is shorter
            // than a page. Otherwise only the first 20 rows are overwritten, and already loaded
            // later pages stay.
            if (pageIndex == 1 || flightList.size() < pageSize || pageFlights.size() < pageSize) {
                flightList = pageFlights;
            } else {
                for (int i = 0; i < pageSize; i++) {
                    flightList.set(i, pageFlights.get(i));
                }
            }
        }
        // Load-more stays on until the list size exactly matches the reported total.
        if (flightList.size() == totalCount) {
            loadMoreWrapper.setLoadingEnabled(false);
        } else {
            loadMoreWrapper.setLoadingEnabled(true);
        }

        showPollingResult(response, loadType);
    }

    /**
     * Same merge rules as applyPollingResponse, using the packaged response's flight lists; the
     * PollingEvent here carries the whole response.
     */
    private synchronized void applyPackagedResponse(PackagedPollingResponse response, int loadType) {
        latestDirectPackaged = response.getLatestDirect();
        nearestDirectPackaged = response.getNearestDirect();

        LogUtil.debug("TimeLineFragment", "updateView: ");
        if (response.getRequestTabIndex() == currentTabIndex) {
            allStepsDone = true;
        }
        List<PollingFlight> pageFlights;
        if (!showLessTransit) {
            pageFlights = response.getFlights();
        } else {
            pageFlights = response.getLessTransitFlights();
        }
        if (response == null) {
            return;
        }
        if (loadType == 2 || response.getRequestTabIndex() != currentTabIndex) {
            if (response.getRequestTabIndex() == currentTabIndex) {
                if (flightList.size() < pageIndex * pageSize) {
                    flightList = pageFlights;
                } else {
                    if (flightList.size() != 0 && pageIndex * pageSize > pageFlights.size()) {
                        for (int i = 0; i < pageFlights.size(); i++) {
                            flightList.set(i, pageFlights.get(i));
                        }
                    } else if (flightList.size() != 0 && pageIndex * pageSize < pageFlights.size()) {
                        for (int i = 0; i < pageIndex * pageSize; i++) {
                            flightList.set(i, pageFlights.get(i));
                        }
                    } else {
                        flightList = pageFlights;
                    }
                }
                EventBus.getDefault().post(new PollingEvent(response));
            }
        } else if (loadType == 0) {
            if (pageIndex > 1) {
                flightList.addAll(pageFlights);
            }
        } else if (loadType == 3 || loadType == 1) {
            if (pageIndex == 1 || flightList.size() < pageSize || pageFlights.size() < pageSize) {
                flightList = pageFlights;
            } else {
                for (int i = 0; i < pageSize; i++) {
                    flightList.set(i, pageFlights.get(i));
                }
            }
        }

        if (flightList.size() == totalCount) {
            loadMoreWrapper.setLoadingEnabled(false);
        } else {
            loadMoreWrapper.setLoadingEnabled(true);
        }


        showPackagedResult(response, loadType);
    }

    /**
     * Binds the merged list for B mode. The layout manager state is saved before updateData and
     * restored after it, so the scroll position survives a reload. Responses for another tab still
     * refresh visibility, but with scrolling and the loading hide held back.
     */
    public void showPollingResult(PollingResponse response, int loadType) {
        LogUtil.debug("TimeLineFragment", "updateResult: " + flightList.size());
        // The first response's currency symbol is kept for the rest of this instance.
        if (currencySymbol == null) {
            currencySymbol = response.getSymbol();
        }
        if (mResultsRecyclerView == null) {
            return;
        }
        if (flightsLayout != null) {
            flightsLayout.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
        }
        mainActivity.hideProgressLayout();
        if (!filterApplied) {
            filterApplied = true;
        }

        listState = mResultsRecyclerView.getLayoutManager().onSaveInstanceState();

        if (response.getRequestTabIndex() == currentTabIndex) {
            ((FlightResultAdapter) resultAdapter).updateData(latestDirect, nearestDirect, flightList, currencySymbol, sessionId, totalCount, isInternational, showLessTransit, currentTabIndex);
        }
        mResultsRecyclerView.getLayoutManager().onRestoreInstanceState(listState);
        // Flights count as present when the reported total is nonzero or the list has rows.
        showFlightList(totalCount != 0 || (flightList != null && flightList.size() > 0), loadType, currentTabIndex != response.getRequestTabIndex());
    }

    /**
     * Packaged counterpart of showPollingResult; the only differences are the gray background and
     * the packaged adapter with packaged direct-flight tips.
     */
    public void showPackagedResult(PackagedPollingResponse response, int loadType) {
        LogUtil.debug("TimeLineFragment", "updateResult: ");
        if (currencySymbol == null) {
            currencySymbol = response.getSymbol();
        }
        if (mResultsRecyclerView == null) {
            return;
        }
        if (flightsLayout != null) {
            flightsLayout.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_F0F0F0));
        }
        mainActivity.hideProgressLayout();
        if (!filterApplied) {
            filterApplied = true;
        }

        listState = mResultsRecyclerView.getLayoutManager().onSaveInstanceState();
        if (response.getRequestTabIndex() == currentTabIndex) {
            ((PackagedFlightResultAdapter) resultAdapter).updateData(latestDirectPackaged, nearestDirectPackaged, flightList, currencySymbol, sessionId, totalCount, isInternational, showLessTransit, currentTabIndex);
        }
        mResultsRecyclerView.getLayoutManager().onRestoreInstanceState(listState);
        showFlightList(totalCount != 0 || (flightList != null && flightList.size() > 0), loadType, currentTabIndex != response.getRequestTabIndex());
    }

    /**
     * One entry per earlier leg, from 0 up to the smaller of voyageIndex and the number of chosen
     * flights, each with that flight's getFuk value. For voyage 2 with 2 chosen flights this gives
     * entries 0 and 1.
     */
    private List<SinglePollingRequest.VoyageInfoBean> buildVoyageInfoList() {
        List<SinglePollingRequest.VoyageInfoBean> voyageInfoBeanList = new ArrayList<>();
        for (int i = 0; i < Math.min(voyageIndex, selectedFlights.size()); i++) {
            voyageInfoBeanList.add(new SinglePollingRequest.VoyageInfoBean(i, selectedFlights.get(i).getFuk()));
        }
        return voyageInfoBeanList;
    }

    @Override
    public void goBack() {
        super.goBack();
    }


    /**
     * In B mode the summary opens only when every leg has a chosen flight, using the fsk of the
     * last converted flight. Packaged mode uses the tapped flight's fsk. Both open the summary
     * script in a WeexFragment with a JSON SummaryParam holding the "timeline" source, session id,
     * key and passenger counts.
     */
    private void openSummary(PollingFlight flight) {
        if (isBMode) {
            if (selectedFlights == null || searchData == null) {
                return;
            }
            if (selectedFlights.size() == searchData.getItemSize()) {
                List<Flight> flightList = FlightManager.convertFlightList(selectedFlights);
                String fsk = flightList.get(flightList.size() - 1).getFsk();
                SummaryParam param = new SummaryParam("timeline", sessionId, fsk, searchData.getAdult(), searchData.getChild());
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath()+ "/weex/dist-flya/weex/views/flights/summary.js", "param", param.toJson(), false);
            }
        } else {
            if (flight == null || searchData == null) {
                return;
            }
            flight.getFsk();
            SummaryParam param = new SummaryParam("timeline", sessionId, flight.getFsk(), searchData.getAdult(), searchData.getChild());
            WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/summary.js", "param", param.toJson(), false);
        }
    }

    /**
     * Returns true only when no activity was stored; otherwise it hides the activity's progress
     * layout and returns false.
     */
    @Override
    public boolean isDisplayable() {
        if (mainActivity == null) {
            return true;
        }
        mainActivity.hideProgressLayout();
        return false;
    }

    /**
     * Cancels the timer, hides the progress notice and drops the session id. In B mode only the
     * first leg clears the presenter cache, so closing a later leg leaves it in place. It then
     * resets the network state and posts a RefreshOrdersEvent.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        updatePriceNotice();
        sessionId = "";
        if (!isBMode) {
            presenter.clearCache();
        } else {
            if (voyageIndex == 0) {

                presenter.clearCache();
            }
        }
        presenter.resetNetwork();
        if (lastBitmap != null) {
            lastBitmap = null;
        }
        if (handler != null) {
            handler.removeCallbacks(null);
        }
        EventBus.getDefault().post(new RefreshOrdersEvent());
        super.onDestroyView();
    }

    /**
     * Sets the title by mode and leg, the date of this leg, and the route shown in the header. A
     * leg with several possible departure cities shows a generic title, changed to the name of the
     * city whose code matches where the previous chosen flight lands. For several possible arrival
     * cities, the title is matched against where that flight's first segment departs.
     */
    private void updateTitleAndDates() {
        if (isBMode) {
            if (searchData.isRoundTrip()) {
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleTv.setText(voyageIndex == 0 ? R.string.timeline_depart : R.string.timeline_return);
            } else if (searchData.isMultiCity()) {
                mTitleTv.setVisibility(View.VISIBLE);
                // Multi-city titles exist only for legs 0 to 2; other legs keep the text they had.
                if (voyageIndex == 0) {
                    mTitleTv.setText(R.string.timeline_trip1);
                } else if (voyageIndex == 1) {
                    mTitleTv.setText(R.string.timeline_trip2);
                } else if (voyageIndex == 2) {
                    mTitleTv.setText(R.string.timeline_trip3);
                }
            } else {
                mTitleTv.setVisibility(View.GONE);
            }
        } else {
            mTitleTv.setVisibility(View.GONE);
            mPlaneTitleIv.setImageResource(R.drawable.img_roundtrip_arrow);
        }

        if (searchData.getSearchItem(voyageIndex) == null) {
            return;
        }
        mDateTv.setText(DateUtils.formatMonthDayWeek4(searchData.getSearchItem(voyageIndex).getCalendar().getTime()));

        if (searchData.getSearchItem(voyageIndex).getmMultiCmpFromCity() != null && searchData.getSearchItem(voyageIndex).getToCity() != null) {
            String multiCmpTitle = getContext().getResources().getString(R.string.multi_cmp_title);
            if (voyageIndex > 0 && selectedFlights != null && selectedFlights.size() > 0 && isBMode) {
                if (selectedFlights.get(selectedFlights.size() - 1).getSegments() != null && selectedFlights.get(selectedFlights.size() - 1).getSegments().size() > 0) {
                    for (City city : searchData.getSearchItem(voyageIndex).getmMultiCmpFromCity()) {
                        PollingSegment pollingSegment = selectedFlights.get(selectedFlights.size() - 1).getSegments().get(selectedFlights.get(selectedFlights.size() - 1).getSegments().size() - 1);
                        if (city.getCode() != null) {
                            if (city.getCode().equals(pollingSegment.getDstAirportCode()) || city.getCode().equals(pollingSegment.getDstCityCode())) {
                                multiCmpTitle = city.getName();
                                break;
                            }
                        }
                    }
                }
            }
            mDepartureTitleTv.setText(multiCmpTitle);
            mArriveTitleTv.setText(LanguageUtils.isChinese() ? searchData.getSearchItem(voyageIndex).getToCity().getName() : searchData.getSearchItem(voyageIndex).getToCity().getCode());
        } else if (searchData.getSearchItem(voyageIndex).getmMultiCmpToCity() != null && searchData.getSearchItem(voyageIndex).getFromCity() != null) {
            mDepartureTitleTv.setText(LanguageUtils.isChinese() ? searchData.getSearchItem(voyageIndex).getFromCity().getName() : searchData.getSearchItem(voyageIndex).getFromCity().getCode());

            String multiCmpTitle = getContext().getResources().getString(R.string.multi_cmp_title);
            if (voyageIndex > 0 && selectedFlights != null && selectedFlights.size() > 0 && isBMode) {
                if (selectedFlights.get(selectedFlights.size() - 1).getSegments() != null && selectedFlights.get(selectedFlights.size() - 1).getSegments().size() > 0) {
                    for (City city : searchData.getSearchItem(voyageIndex).getmMultiCmpToCity()) {
                        PollingSegment pollingSegment = selectedFlights.get(selectedFlights.size() - 1).getSegments().get(0);
                        if (city.getCode() != null) {
                            if (city.getCode().equals(pollingSegment.getOrgAirportCode()) || city.getCode().equals(pollingSegment.getOrgCityCode())) {
                                multiCmpTitle = city.getName();
                                break;
                            }
                        }
                    }
                }
            }
            mArriveTitleTv.setText(multiCmpTitle);
        } else if (searchData.getSearchItem(voyageIndex).getFromCity() != null && searchData.getSearchItem(voyageIndex).getToCity() != null) {
            if (LanguageUtils.isChinese()) {
                mDepartureTitleTv.setText(searchData.getSearchItem(voyageIndex).getFromCity().getName());
                mArriveTitleTv.setText(searchData.getSearchItem(voyageIndex).getToCity().getName());
            } else {
                mDepartureTitleTv.setText(searchData.getSearchItem(voyageIndex).getFromCity().getCode());
                mArriveTitleTv.setText(searchData.getSearchItem(voyageIndex).getToCity().getCode());
            }
        }
    }

    /**
     * In B mode it stores the choice at this leg's slot, adding it the first time and replacing it
     * when the leg is chosen again. With all legs chosen the summary opens. A connecting flight
     * opens the transfer dialog for the first two multi-city legs or the round-trip departure, and
     * any other choice opens the next leg. Packaged mode goes straight to the summary.
     */
    public void onFlightSelected(PollingFlight flight) {
        if (!activity.checkNetworkIsEnable())
            return;
        if (isBMode) {
            // e.g. on leg 1 with one earlier flight stored, the size equals 1, so the flight is
            // added and the size becomes 2.
            if (selectedFlights.size() == voyageIndex) {
                selectedFlights.add(flight);
            } else {
                selectedFlights.set(voyageIndex, flight);
            }

            if (selectedFlights.size() == searchData.getItemSize()) {
                openSummary((PollingFlight) null);
            } else if (flight.getSegments().size() > 1 || flight.isStopover()) {
                String tripGuideTitle = null;
                if (searchData.isMultiCity()) {
                    if (voyageIndex == 0 || voyageIndex == 1) {
                        tripGuideTitle = voyageIndex == 0 ? ResourceUtil.getString(R.string.first_leg) : ResourceUtil.getString(R.string.second_leg);
                        openFlightTransfer(FlightManager.convertFlight(flight), tripGuideTitle);
                    }
                } else if (searchData.isRoundTrip()) {
                    if (voyageIndex == 0) {
                        tripGuideTitle = ResourceUtil.getString(R.string.depart);
                        openFlightTransfer(FlightManager.convertFlight(flight), tripGuideTitle);
                    }
                }
                AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.TAP, null);
            } else {
                openNextVoyage();
            }
        } else {
            openSummary(flight);
        }
        loadingScroll.setVisibility(View.GONE);
    }

    /**
     * Shows the transfer dialog for the converted flight with its title and the international
     * flag.
     */
    private void openFlightTransfer(Flight flight, String title) {
        FlightsTransferFragment transfer = new FlightsTransferFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("FLIGHT_TRANS", flight);
        arguments.putString("FLIGHT_TRANS_TITLE", title);
        arguments.putBoolean("FLIGHT_TRANS_INTER", isInternational);
        transfer.setArguments(arguments);
        transfer.show(activity.getSupportFragmentManager());
    }

    /**
     * Opens the next leg as a new instance on the same session. It passes a new list holding the
     * chosen flights, the search, the sorters and the international flag. The direct filter is
     * carried over only when nonstop is on and the list is not in less-transit mode; otherwise an
     * empty filter is passed.
     */
    private void openNextVoyage() {
        NativeTimeLineFragment fragment = new NativeTimeLineFragment();
        ArrayList<PollingFlight> pollingFlights = new ArrayList<>();
        pollingFlights.addAll(selectedFlights);
        Bundle arguments = new Bundle();
        arguments.putInt("VOYAGE", voyageIndex + 1);
        arguments.putParcelableArrayList("FLIGHT_LIST", pollingFlights);
        arguments.putString("SESSION_ID", sessionId);
        arguments.putBoolean("IS_INTER", isInternational);
        arguments.putInt("SEARCH_TYPE", searchType);
        arguments.putParcelable("SEARCH_DATA", searchData);
        arguments.putParcelableArrayList("SORTER_V2", presenter.getSorters());

        if (presenter.getFlightsFilter().isDirect() && !showLessTransit) {
            arguments.putStringArrayList("FILTER_V2", presenter.getFlightsFilter().mStops);
        } else {
            arguments.putStringArrayList("FILTER_V2", new ArrayList<String>());
        }
        fragment.setArguments(arguments);
        activity.addFragmentView(fragment);
    }

    /**
     * A ResetFilterEvent opens the next leg, but only while this fragment is selected.
     */
    @Subscribe
    public void onNextVoyageEvent(ResetFilterEvent event) {
        if (activity.getSelectedFragment() == this) {
            openNextVoyage();
        }
    }

    /**
     * A REGULAR update, while selected or visible, stores the round count, marks progress done
     * when it equals the limit, and reloads all loaded pages. A SCHEDULE update sets progressDone
     * from its ratio. On the first leg, a ratio below 1 moves the progress bar on the UI thread,
     * and otherwise the notice is hidden.
     */
    @Subscribe
    public void onRegularPoolingUpdateEvent(final UpdateEvent event) {
        if (event.type.equals(UpdateEvent.REGULAR_UPDATE_TYPE) && (activity.getSelectedFragment() == NativeTimeLineFragment.this || isVisible())) {
            pollingCount = event.count;
            // Multi-city uses the presenter's polling limit; other trips use the polling type for
            // the international flag.
            int limit = searchData.isMultiCity() ? presenter.getPollingLimit() : presenter.getPollingType(isInternational);
            if (limit == event.count) {
                progressDone = true;
            } else {
                progressDone = false;
            }
            loadResults(2);
        } else if (event.type.equals(UpdateEvent.SCHEDULE_UPDATE_TYPE)) {
            progressDone = event.ratio >= 1.0F;
            if (mTimeProgress != null && voyageIndex == 0) {
                if (event.ratio < 1.0F && progressEnabled) {
                    mTimeProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimeProgress != null) {
                                mTimeProgress.setDuration(event.ratio);
                                if (progressNoticeLayout.getVisibility() == View.GONE && progressEnabled) {
                                    showProgressNotice();
                                }
                            }
                        }
                    });
                } else {
                    updatePriceNotice();
                }
            }
        }
    }

    /**
     * Hides the progress notice and turns pull-to-refresh back on when the list is showing. In
     * Chinese, and when no retry button is shown, it writes a per-person price notice naming the
     * adult count, plus the child count when it is not 0. The second notice shows for any party
     * other than exactly 1 adult with no children; in every other case it is hidden.
     */
    private void updatePriceNotice() {
        progressNoticeLayout.setVisibility(View.GONE);
        if (mResultsRecyclerView.getVisibility() == View.VISIBLE) {
            mPullLoadingLayout.setRefreshEnable(true);
        }
        if (LanguageUtils.isChinese()) {
            if (retryBtn.getVisibility() != View.VISIBLE) {
                int adult = searchData.getAdult();
                int child = searchData.getChild();
                String text = "";
                if (child == 0) {
                    text = "以下为“" + adult + "成人”的单价";
                } else {
                    text = "以下为“" + adult + "成人、" + child + "儿童”的单价";
                }

                mNoticeTv.setText(text);
                if (adult == 1 && child == 0) {
                    progressNoticeLayout2.setVisibility(View.GONE);
                } else {
                    progressNoticeLayout2.setVisibility(View.VISIBLE);
                }
                return;
            }
        }

        progressNoticeLayout2.setVisibility(View.GONE);

    }


    /**
     * Turns progress back on and blocks pull-to-refresh while polling runs. The bar itself is
     * shown only in B mode.
     */
    private void showProgressNotice() {
        progressEnabled = true;
        mPullLoadingLayout.setRefreshEnable(false);
        if (isBMode) {
            mTimeProgress.setVisibility(View.VISIBLE);
        }
        progressNoticeLayout.setVisibility(View.VISIBLE);
        progressNoticeLayout2.setVisibility(View.GONE);
    }


    /**
     * Closes any open sort or filter dialog and stops the timer first. Both dialog buttons return
     * home and start a new flight search.
     */
    private void showTimeoutDialog() {
        if (filterFragment != null) {
            filterFragment.dismiss();
        }
        if (sortFragment != null) {
            sortFragment.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        NoticeDialogFragment1.showNoBack(activity.getSelectedFragment() ,R.string.timeline_confirm, ResourceUtil.getString(R.string.timeline_timeout_notice), new NoticeDialogFragment1.ClickListener() {
            @Override
            public void onRightClick() {
                activity.goHome();
                mainActivity.findFlights();
            }

            @Override
            public void onLeftClick() {
                activity.goHome();
                mainActivity.findFlights();
            }
        });
    }


    /**
     * The listener writes both dates into searchData and starts a new search. For one-way B mode
     * the strip follows the new date, scrolling with the day gap without the +1 used in
     * setupViews; for round trips the date bar is rewritten. The calendar opens with the loaded
     * prices, or with a request built from the first leg when none have arrived.
     */
    private void showCalendar() {
        CalendarContract.OnDatesSelectedListener listener = new CalendarContract.OnDatesSelectedListener() {
            @Override
            public void onDatesSelected(boolean success, Calendar depart, Calendar returning) {
                // update depart & return dates

                searchData.setSearchItemCalendar(depart, 0);
                searchData.setSearchItemCalendar(returning, 1);

                resetSearch();
                if (isBMode && searchData.isOneWay()) {
                    selectedDate = depart.getTime();
                    priceDateAdapter.notifyDataSetChanged();
                    int dayGap = Math.abs(DateUtils.dayDifference(selectedDate, new Date()).intValue());

                    scrollPriceDateTo(mPriceDateRecyclerView, dayGap);
                } else if (searchData.isRoundTrip()) {
                    departDateTv.setText(DateUtils.formatMonthDayWeek4(searchData.getSearchItem(0).getCalendar().getTime()));
                    returnDateTv.setText(DateUtils.formatMonthDayWeek4(searchData.getSearchItem(1).getCalendar().getTime()));
                    int dayGap = Math.abs(DateUtils.dayDifference(searchData.getSearchItem(1).getCalendar().getTime(), searchData.getSearchItem(0).getCalendar().getTime()).intValue());
                    gapDayTv2.setText(String.format(daysStr, dayGap + 1 + ""));
                }
            }
        };
        if (priceCalender == null) {
            buildPriceCalenderReq();
            CalendarFragment.startCalendarWithRequest(searchData.getCalender(0), searchData.getCalender(1), true, searchData.isRoundTrip(), priceCalenderReq, listener);
        } else {
            CalendarFragment.startCalendarWithPrices(searchData.getCalender(0), searchData.getCalender(1), true, searchData.isRoundTrip(), priceCalender, listener);
        }
    }

    /**
     * Fills the price calendar request from the first leg's cities and types, the seat class and
     * the trip type. The departure date is set, as yyyyMMdd, only for one-way trips.
     */
    private void buildPriceCalenderReq() {
        priceCalenderReq = new PriceCalenderReq();
        City fromCity = searchData.getFromCity(0);
        City toCity = searchData.getToCity(0);
        priceCalenderReq.setFrom(fromCity.getCode());
        priceCalenderReq.setTo(toCity.getCode());
        priceCalenderReq.setSeatClass(searchData.getSeatClass().getMessage());
        priceCalenderReq.setFromType(fromCity.getFlightType());
        priceCalenderReq.setToType(toCity.getFlightType());
        if (searchData.isOneWay()) {
            priceCalenderReq.setDepDate(DateUtils.formatCalendar(searchData.getCalender(0), "yyyyMMdd"));
        }
        priceCalenderReq.setTripType(searchData.getTripType().getMessage());
    }


    /**
     * Every button is ignored on a repeated tap. Sort and the all-flights button also need
     * network.
     */
    @OnClick({R.id.sort_btn, R.id.filter_btn, R.id.new_version_iv, R.id.all_flights_btn, R.id.low_price_calendar_layout, R.id.roundtrip_date_price_layout})
    public void onBtnClick(View view) {
        Bundle arguments = new Bundle();
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.sort_btn:
                if (!activity.checkNetworkIsEnable())
                    return;
                Analytics.trackEvent("timeline_sort");
                if (isBMode) {
                    // International B mode opens the sort dialog; domestic B mode sorts by
                    // departure at once and reloads the first page as type 3.
                    if (isInternational) {
                        sortFragment = new FlightsSortFragment();
                        arguments.putString("SORT", presenter.getSortKey());
                        sortFragment.setArguments(arguments);
                        sortFragment.show(getFragmentManager());
                    } else {
                        progressEnabled = false;
                        presenter.sortByDeparture(voyageIndex);
                        updateSortFilterUi();
                        mResultsRecyclerView.scrollToPosition(0);
                        loadingScroll.setVisibility(View.VISIBLE);

                        refreshing = true;
                        loadResults(3);
                    }
                } else {
                    // Packaged mode offers sorting only for round trips.
                    if (searchData.isRoundTrip()) {
                        sortFragment = new FlightsSortFragmentV2();
                        arguments.putString("SORT", presenter.getSortKey());
                        sortFragment.setArguments(arguments);
                        sortFragment.show(getFragmentManager());
                    }
                }
                break;

            case R.id.filter_btn:
                Analytics.trackEvent("timeline_filter");
                if (isBMode) {
                    // The filter dialog needs data to show its options: in B mode the current
                    // step, in packaged mode a response with inbound and outbound time info. Until
                    // then the tap does nothing.
                    if (pollingStep != null) {
                        filterFragment = new FlightsFilterFragmentV2();
                        arguments.putBoolean("IS_DEPARTURE", isDepartureTrip());
                        arguments.putParcelable("FILTER", presenter.getFlightsFilter());
                        arguments.putParcelable("FLIGHTS", pollingStep);
                        arguments.putInt("VOYAGE", voyageIndex);
                        arguments.putBoolean("FILTER_ISINTER", isInternational);
                        filterFragment.setArguments(arguments);
                        filterFragment.show(activity.getSupportFragmentManager());
                    }
                } else {
                    if (packagedResponse != null && packagedResponse.getInboundTimeInfo() != null && packagedResponse.getOutboundTimeInfo() != null) {
                        filterFragment = new FlightsFilterFragmentV3();
                        arguments.putBoolean("IS_DEPARTURE", isDepartureTrip());
                        arguments.putParcelable("FILTER", presenter.getFlightsFilter());
                        arguments.putParcelable("FLIGHT_PACKAGE", packagedResponse);
                        arguments.putInt("VOYAGE", voyageIndex);
                        arguments.putBoolean("FILTER_ISINTER", isInternational);
                        filterFragment.setArguments(arguments);
                        filterFragment.show(activity.getSupportFragmentManager());
                    }
                }
                AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.APP_ACTIVE, null);
                break;
            case R.id.all_flights_btn:
                if (!activity.checkNetworkIsEnable())
                    return;
                progressEnabled = false;
                // Same split as updateSortFilterUi: in international or packaged round-trip lists
                // the button toggles nonstop. Stops are cleared when direct is on and set to "0"
                // when it is off, then the first page reloads. In domestic B mode it sorts by
                // price instead.
                if ((isBMode && isInternational) || (!isBMode && searchData.isRoundTrip())) {
                    Analytics.trackEvent("timeline_direct");
                    if (presenter.getFlightsFilter().isDirect()) {
                        presenter.getFlightsFilter().mStops.clear();
                    } else {
                        presenter.getFlightsFilter().mStops.clear();
                        presenter.getFlightsFilter().mStops.add("0");
                    }
                    presenter.setStops(presenter.getFlightsFilter().mStops);
                    mResultsRecyclerView.scrollToPosition(0);

                    loadingScroll.setVisibility(View.VISIBLE);
                    refreshing = true;
                    loadResults(3);
                    updateSortFilterUi();
                } else if (isBMode) {
                    presenter.sortByPrice(voyageIndex);
                    updateSortFilterUi();
                    loadingScroll.setVisibility(View.VISIBLE);

                    mResultsRecyclerView.scrollToPosition(0);
                    refreshing = true;
                    loadResults(3);
                }
                AldabexSDKConnector.getInstance().trackAction(com.aldabex.mobile.fortersdk.models.ActionType.APP_ACTIVE, null);
                break;

            case R.id.new_version_iv:
                mainActivity.showHybridTimeline();
                break;
            case R.id.low_price_calendar_layout:
                showCalendar();
                break;
            case R.id.roundtrip_date_price_layout:
                // In B mode the round-trip calendar does not open while a pull refresh is running.
                if (isBMode) {
                    if (!mPullLoadingLayout.isRefreshing()) {
                        showCalendar();
                    }
                } else {
                    showCalendar();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a search over after the cities or dates change. It stops refreshing, clears presenter
     * state, builds a new empty adapter and list, and resets filters, keeping the current stops.
     * It then drops the session id so loadInitialData requests new sessions, and asks for a scroll
     * to the top.
     */
    private void resetSearch() {
        if (mPullLoadingLayout != null && mPullLoadingLayout.isRefreshing()) {
            mPullLoadingLayout.setLoading(false);
        }
        allStepsDone = false;

        presenter.clearCache();
        presenter.resetNetwork();


        setupResultList();

        loadingScroll.setVisibility(View.VISIBLE);
        flightList.clear();
        noFlightsTv.setText("");
        presenter.resetFilters();
        presenter.addFilters(isBMode, presenter.getFlightsFilter().mStops, isInternational, voyageIndex);
        refreshing = false;
        updateTitleAndDates();

        mDateTv.setText(DateUtils.formatMonthDayWeek4(selectedDate));
        sessionId = null;
        loadInitialData();
        scrollToTop = true;
        updateSortFilterUi();

    }

    /**
     * Makes a new adapter for the current mode each time, with clicks ignored when repeated. It
     * then wires three ways to load more: pull to refresh reloads page 1 as type 1, the manual
     * footer advances pageIndex and loads type 0, and the scroll listener does the same near the
     * end.
     */
    private void setupResultList() {
        if (isBMode) {
            FlightResultAdapter.ItemClickListener clickListener = new FlightResultAdapter.ItemClickListener() {
                @Override
                public void onFlightSelected(PollingFlight flight) {
                    if (App.isDoubleRequest(null)) {
                        return;
                    }
                    LogUtil.debug("TimeLineFragment", "onItemClick: " + voyageIndex);
                    NativeTimeLineFragment.this.onFlightSelected(flight);
                }
            };
            resultAdapter = new FlightResultAdapter(new ArrayList<PollingFlight>(), voyageIndex, searchData, currencySymbol, isInternational);
            ((FlightResultAdapter) resultAdapter).setItemClickListener(clickListener);
        } else {
            PackagedFlightResultAdapter.OnFlightClickListener clickListener = new PackagedFlightResultAdapter.OnFlightClickListener() {
                @Override
                public void onFlightClick(PollingFlight item) {
                    if (App.isDoubleRequest(null)) {
                        return;
                    }
                    LogUtil.debug("TimeLineFragment", "onItemClick: " + voyageIndex);
                    onFlightSelected(item);
                }
            };
            resultAdapter = new PackagedFlightResultAdapter(new ArrayList<PollingFlight>(), voyageIndex, searchData, currencySymbol, isInternational);
            ((PackagedFlightResultAdapter) resultAdapter).setOnFlightClickListener(clickListener);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mResultsRecyclerView.setLayoutManager(layoutManager);
        mResultsRecyclerView.setHasFixedSize(true);

        // Only the first leg shows the polling progress, restarting it at zero when a search
        // begins.
        if (voyageIndex == 0 && progressEnabled) {
            mTimeProgress.setDuration(0.0F);
            showProgressNotice();
        }


        mPullLoadingLayout.setListView(mResultsRecyclerView);
        mPullLoadingLayout.setOnLoadingListener(new PullLoadingLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                if (!activity.checkNetworkIsEnable()) {
                    return;
                }
                loadResults(1);
            }
        });


        // Auto-load is off, so further pages load only from the footer's listener or the scroll
        // listener below.
        loadMoreWrapper = AdapterHelper.wrap(resultAdapter);
        loadMoreWrapper.setLoadingEnabled(true);
        loadMoreWrapper.setAutoLoad(false);
        loadMoreWrapper.setLayoutRes(R.layout.base_footer);
        loadMoreWrapper.setListener(new AdapterDelegate.Listener() {
            @Override
            public void onLoadMore(AdapterDelegate.LoadMoreFooter footer) {

                LogUtil.debug("TimeLineFragment", "onLoadMore: " + true);
                if (!activity.checkNetworkIsEnable()) {
                    return;
                }
                pageIndex++;
                loadResults(0);
            }
        }).into(mResultsRecyclerView);
        mResultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Loads the next page when scrolling stops with the last visible position two
                // below the item count, e.g. position 20 with 22 items, while that position is
                // below totalCount.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 2) == resultAdapter.getItemCount()) {
                    if (lastVisibleItemPosition < totalCount) {
                        LogUtil.debug("TimeLineFragment", "onScrollStateChanged: ");
                        pageIndex++;
                        loadResults(0);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Shown when filters leave nothing. The bottom bar stays visible so sort and filter can still
     * be changed, and the polling count and progress notice are reset.
     */
    private void showNoFlights() {
        if (getView() == null) {
            return;
        }
        mResultsRecyclerView.setVisibility(View.GONE);
        noFlightsResultLayout.setVisibility(View.VISIBLE);
        if (mPullLoadingLayout != null && mPullLoadingLayout.isRefreshing()) {
            mPullLoadingLayout.setLoading(false);
        }
        loadingScroll.setVisibility(View.GONE);
        retryBtn.setVisibility(View.GONE);
        noFlightsIv.setVisibility(View.VISIBLE);
        noFlightsTv.setVisibility(View.VISIBLE);
        noFlightsIv.setImageResource(R.drawable.pic_nofliter);
        noFlightsTv.setText(ResourceUtil.getString(R.string.no_filter_text));
        bottomLl.setVisibility(View.VISIBLE);
        if (mTimeProgress != null) {
            pollingCount = 0;
            updatePriceNotice();
        }
    }

    /**
     * Unlike the no-flights screen, this hides the bottom bar, because nothing can be loaded.
     */
    private void showNoNetwork() {
        if (getView() == null) {
            return;
        }
        mResultsRecyclerView.setVisibility(View.GONE);
        noFlightsResultLayout.setVisibility(View.VISIBLE);
        bottomLl.setVisibility(View.GONE);
        if (mPullLoadingLayout != null && mPullLoadingLayout.isRefreshing()) {
            mPullLoadingLayout.setLoading(false);
        }
        loadingScroll.setVisibility(View.GONE);
        retryBtn.setVisibility(View.GONE);
        noFlightsIv.setVisibility(View.VISIBLE);
        noFlightsTv.setVisibility(View.VISIBLE);
        noFlightsIv.setImageResource(R.drawable.pic_nonetwork);
        noFlightsTv.setText(ResourceUtil.getString(R.string.no_network_text));
        if (mTimeProgress != null) {
            pollingCount = 0;
            updatePriceNotice();
        }
    }


    /**
     * Shown when polling ended with no flights at all. The retry button restarts the search
     * through showNoResult.
     */
    private void showNoResultsRetry() {
        if (getView() == null) {
            return;
        }
        bottomLl.setVisibility(View.GONE);
        if (mPullLoadingLayout != null && mPullLoadingLayout.isRefreshing()) {
            mPullLoadingLayout.setLoading(false);
        }
        mResultsRecyclerView.setVisibility(View.GONE);

        noFlightsResultLayout.setVisibility(View.VISIBLE);
        loadingScroll.setVisibility(View.GONE);
        retryBtn.setVisibility(View.VISIBLE);
        noFlightsIv.setVisibility(View.VISIBLE);
        noFlightsTv.setVisibility(View.VISIBLE);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v)) {
                    return;
                }
                showNoResult();
            }
        });
        noFlightsIv.setImageResource(R.drawable.pic_no_searchresults);
        noFlightsTv.setText(ResourceUtil.getString(R.string.no_flights_text));
        if (mTimeProgress != null) {
            pollingCount = 0;
            updatePriceNotice();
        }
    }

    /**
     * Restarts from the loading state: cache and flags are cleared and the progress bar is set to
     * zero, with the notice shown outside multi-compare. Without a session id a new session search
     * starts. Otherwise trip flags are reset and the 15-minute timer starts again.
     */
    public void showNoResult() {
        presenter.clearCache();
        allStepsDone = false;
        progressDone = false;
        loadingScroll.setVisibility(View.VISIBLE);
        noFlightsIv.setVisibility(View.GONE);
        noFlightsTv.setVisibility(View.GONE);
        mTimeProgress.setDuration(0.0F);
        if (!searchData.isMultiCmpMode()) {
            showProgressNotice();
        }
        applySorters(isInternational);
        if (TextUtils.isEmpty(sessionId)) {
            presenter.searchSessions(searchData, searchType, true);
        } else {
            presenter.resetTripFlags(searchData.isMultiCity(), isInternational);
            startCountDown();
        }
    }

    // Fires the timeout event once after 15 minutes.
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The tick interval equals the whole duration, so the timer is used only for its finish.
        countDownTimer = new CountDownTimer(15 * 60 * 1000, 15 * 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                LogUtil.error("TimeLineFragment", "onFinish: ");
                // A timeout in the foreground is posted at once; in the background it waits in
                // pendingTimeout until onResume posts it.
                if (!App.isBackground()) {
                    EventBus.getDefault().post(new ReloadEvent());
                } else {
                    pendingTimeout = true;
                }
                countDownTimer.cancel();
            }
        };
        countDownTimer.start();
    }

    /**
     * Same layout as the retry screen, with the server error image and text; retry calls
     * showNoResult.
     */
    @Override
    public void showServerError() {
        if (getView() == null) {
            return;
        }
        bottomLl.setVisibility(View.GONE);
        if (mPullLoadingLayout != null && mPullLoadingLayout.isRefreshing()) {
            mPullLoadingLayout.setLoading(false);
        }
        mResultsRecyclerView.setVisibility(View.GONE);
        noFlightsResultLayout.setVisibility(View.VISIBLE);
        loadingScroll.setVisibility(View.GONE);
        retryBtn.setVisibility(View.VISIBLE);
        noFlightsIv.setVisibility(View.VISIBLE);
        noFlightsTv.setVisibility(View.VISIBLE);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v)) {
                    return;
                }
                showNoResult();
            }
        });
        noFlightsIv.setImageResource(R.drawable.pic_server_exception);
        noFlightsTv.setText(ResourceUtil.getString(R.string.server_error1));
        if (progressNoticeLayout != null) {
            pollingCount = 0;
            updatePriceNotice();
        }
    }

    /**
     * The third multi-city leg shows two cards, one for each of the first two chosen flights. Any
     * other later leg shows one card for the flight right before it, labelled as leg 1 for
     * multi-city or as the departure for round trips. A card lists date, hours, day offset and
     * airline, where more than one airline adds "等" in Chinese or " etc." otherwise.
     */
    private void showSelectedLegs(List<PollingFlight> flights) {
        if (searchData.isMultiCity() && voyageIndex == 2) {
            Analytics.trackEvent("findflights_mc_timeline_thiview");
            PollingFlight selected1 = flights.get(voyageIndex - 2);
            flightsRl2.setVisibility(View.VISIBLE);
            cornerTv.setText(R.string.timeline_leg1);

            cornerTv2.setText(R.string.timeline_leg2);
            String departDate = DateUtils.convertDateFormat(selected1.getDepartTime(), "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week4));
            String departTime = selected1.getDepartHour() + "-" + selected1.getArriveHour();
            String crossDay = selected1.getCrossDay();
            SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText(departDate).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232)).setText("    ").setText(departTime).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232));
            // The day offset view is written only when the text is present, so an empty value
            // leaves the view as it was.
            if (!TextUtils.isEmpty(crossDay))
                crossDayTv.setText(crossDay);
            infoTV.setText(builder.build());
            String airlineName = selected1.getAirlineNames().get(0);
            if (selected1.getAirlineNames().size() > 1) {
                if (LanguageUtils.isChinese()) {
                    airlineName += "等";

                } else {
                    airlineName += " etc.";
                }
            }
            alliancesTv.setText(airlineName);
            PollingFlight selected2 = flights.get(voyageIndex - 1);
            String departDate2 = DateUtils.convertDateFormat(selected2.getDepartTime(), "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week4));
            String departTime2 = selected2.getDepartHour() + "-" + selected2.getArriveHour();
            String crossDay2 = selected2.getCrossDay();
            SpannableUtils.SpannableBuilder builder2 = SpannableUtils.fromText(departDate2).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232)).setText("    ").setText(departTime2).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232));
            if (!TextUtils.isEmpty(crossDay2))
                crossDayTv2.setText(crossDay2);
            infoTV2.setText(builder2.build());
            infoTV2.setSelected(true);
            airlineName = selected2.getAirlineNames().get(0);
            if (selected2.getAirlineNames().size() > 1) {
                if (LanguageUtils.isChinese()) {
                    airlineName += "等";

                } else {
                    airlineName += " etc.";
                }
            }
            alliancesTv2.setText(airlineName);
        } else {
            PollingFlight selected = flights.get(voyageIndex - 1);
            flightsRl2.setVisibility(View.GONE);
            if (searchData.isMultiCity() && voyageIndex == 1) {
                Analytics.trackEvent("findflights_mc_timeline_secview");
                cornerTv.setText(R.string.timeline_leg1);
            } else {
                Analytics.trackEvent("findflights_rt_timeline_retview");
                if (searchType == 22) {
                    Analytics.trackEvent("wheretogo_timeline_retview");
                }
                if (searchType == 23) {
                    Analytics.trackEvent("whentogo_timeline_retview");
                }
                cornerTv.setText(R.string.timeline_dep);

            }
            String departDate = DateUtils.convertDateFormat(selected.getDepartTime(), "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week4));
            String departTime = selected.getDepartHour() + "-" + selected.getArriveHour();
            String crossDay = selected.getCrossDay();
            SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText(departDate).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232)).setText("    ").setText(departTime).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232));
            if (!TextUtils.isEmpty(crossDay))
                crossDayTv.setText(crossDay);
            infoTV.setText(builder.build());

            String airlineName = selected.getAirlineNames().get(0);
            if (selected.getAirlineNames().size() > 1) {
                if (LanguageUtils.isChinese()) {
                    airlineName += "等";
                } else {
                    airlineName += " etc.";
                }
            }
            alliancesTv.setText(airlineName);
        }
    }

    /**
     * Multi-city legs and the first leg count as departures for the filter dialog.
     */
    private boolean isDepartureTrip() {
        return searchData.isMultiCity() || voyageIndex == 0;
    }

    /**
     * Picks among list, loading view and empty screens. Type 0 calls are ignored until polling
     * progress is done. With no flights, a type 3 reload shows the no-flights screen, and an
     * existing no-filter screen is kept. In other cases the loading view stays until progress is
     * done, after which the retry screen shows.
     */
    public void showFlightList(boolean hasFlights, int loadType, boolean preventScroll) {
        if (mResultsRecyclerView == null || (loadType == 0 && !progressDone)) {
            return;
        }
        if (!hasFlights) {
            LogUtil.debug("TimeLineFragment", "showFlightList: 1");
            if (loadType == 3) {
                mResultsRecyclerView.setVisibility(View.GONE);
                noFlightsResultLayout.setVisibility(View.VISIBLE);

                showNoFlights();
            } else {
                if (noFlightsTv.getVisibility() == View.VISIBLE && noFlightsTv.getText().equals(ResourceUtil.getString(R.string.no_filter_text))) {
                    return;
                }
                mResultsRecyclerView.setVisibility(View.GONE);
                noFlightsResultLayout.setVisibility(progressDone ? View.VISIBLE : View.GONE);
                loadingScroll.setVisibility(progressDone ? View.GONE : View.VISIBLE);
                mPullLoadingLayout.setRefreshEnable(progressDone);
                if (progressDone) {
                    showNoResultsRetry();
                }
            }
        } else {
            LogUtil.debug("TimeLineFragment", "showFlightList: 2");
            // Trip flags are set once, when the list first becomes visible; in B mode only the
            // first leg does this.
            if (isBMode) {
                if (mResultsRecyclerView.getVisibility() == View.GONE && voyageIndex == 0) {
                    presenter.setTripFlags(isInternational, hasResult);
                }
            } else {
                if (mResultsRecyclerView.getVisibility() == View.GONE) {
                    presenter.setTripFlags(isInternational, hasResult);
                }
            }
            // The loading view is hidden 50 ms later through one shared runnable, so a newer call
            // or a tab switch can cancel a pending hide. Sort or filter reloads and responses for
            // another tab skip this.
            if (!refreshing && !preventScroll) {
                if (handler == null) {
                    handler = new Handler();
                }
                if (hideRunnable == null) {
                    hideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if(loadingScroll != null) {
                                loadingScroll.setVisibility(View.GONE);
                            }
                        }
                    };
                }
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, 50L);
            }
            noFlightsResultLayout.setVisibility(View.GONE);
            mResultsRecyclerView.setVisibility(View.VISIBLE);
            if (scrollToTop) {
                mResultsRecyclerView.scrollToPosition(0);
                scrollToTop = false;
            }
            // Pull-to-refresh comes back only once the progress notice is hidden.
            if (progressNoticeLayout.getVisibility() == View.GONE) {
                mPullLoadingLayout.setRefreshEnable(true);
            }
        }
    }

    /**
     * True once polling has ended. It is set by a REGULAR update reaching the limit or a SCHEDULE
     * ratio of 1 or more, and cleared when a search restarts.
     */
    boolean progressDone;
    private Handler handler;
    private Runnable hideRunnable;

    /**
     * Scrolls the strip so the target sits two cells from the start, clamped at 0, e.g. gap 10
     * goes to position 8 and gap 1 goes to 0. Stacking from the end is turned on afterwards.
     */
    private void scrollPriceDateTo(RecyclerView priceDateRecyclerView, int gap) {
        if (gap >= 2) {
            priceDateLayoutManager.scrollToPositionWithOffset(gap - 2, 0);
        } else {
            priceDateLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        priceDateLayoutManager.setSmoothScrollbarEnabled(true);
        priceDateLayoutManager.setStackFromEnd(true);
    }


    private void requestPriceCalender() {
        buildPriceCalenderReq();
        presenter.loadPriceCalender(priceCalenderReq);
    }

    /**
     * Stores the calendar prices and rebinds all date cells; cells without a polled price then
     * show the calendar price.
     */
    @Override
    public void showPriceCalendar(PriceCalender priceCalender) {
        this.priceCalender = priceCalender;
        priceDateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String text) {
    }

    /**
     * Handles a multi-compare route tag, where 0 is all routes and each higher index is one route.
     * It highlights the tapped tag, switches currentTabIndex and clears the list. When that tab's
     * session is stored, it cancels any pending loading hide, tells the presenter the tab, and
     * replays the session as a new search, which restarts the timer and polling count.
     */
    public class MultiCmpTagClickListener implements View.OnClickListener {
        public MultiCmpTagClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        private int tabIndex;

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            for (int i = 0; i < mMultiCmpGroupContainer.getChildCount(); i++) {
                TextView child = (TextView) mMultiCmpGroupContainer.getChildAt(i);
                if (i == tabIndex) {
                    child.setTextColor(getContext().getResources().getColor(R.color.text_color_FFFFFF));
                    child.setBackgroundResource(R.drawable.multi_cmp_round_corner_blue_4dp);
                } else {
                    child.setTextColor(getContext().getResources().getColor(R.color.text_color_323232));
                    child.setBackgroundResource(R.drawable.multi_cmp_round_corner_gray_4dp);
                }
            }

            currentTabIndex = tabIndex;
            loadingScroll.setVisibility(View.VISIBLE);
            // Only the "all" tab keeps the progress notice; other tabs turn it off.
            if (currentTabIndex > 0) {
                progressNoticeLayout.setVisibility(View.GONE);
                progressEnabled = false;
            }
            allStepsDone = false;
            flightList.clear();
            if (mResultsRecyclerView != null) {
                mResultsRecyclerView.scrollToPosition(0);
            }

            if (tabIndex < sessionResponses.length && sessionResponses[tabIndex] != null) {
                if (handler != null && hideRunnable != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                presenter.selectDate(currentTabIndex);
                showSession(sessionResponses[tabIndex], true);
                updateSortFilterUi();
            }
        }
    }

    /**
     * Date strip for one-way searches: 366 cells, where position p is today plus p days. Prices
     * show only for CNY; a polled price from priceByDate comes first, then a positive calendar
     * price, else "¥ --". The highlighted cell's holder is kept so clicks and price refreshes can
     * restyle it without a full rebind.
     */
    class PriceDateAdapter extends RecyclerView.Adapter {

        private ViewHolder selectedHolder;
        private Coupon coupon = null;
        private boolean flag = false;

        public PriceDateAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDate((ViewHolder) holder, position);
        }

        public void bindDate(final ViewHolder holder, final int position) {
            // Each bind makes a new date from the current time, so the strip follows the device
            // clock.
            final Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, position);
            final Date date = calendar.getTime();
            holder.weekTv.setText(DateUtils.formatWeek2(date));
            holder.dateTv.setText(DateUtils.formatShortDate(date));
            // In Chinese the first two days are labelled today and tomorrow, based on the absolute
            // day difference.
            if (LanguageUtils.isChinese()) {
                int gap = Math.abs(DateUtils.dayDifference(date, new Date()).intValue());

                if (gap == 0) {
                    holder.weekTv.setText(R.string.timeline_today);
                } else if (gap == 1) {
                    holder.weekTv.setText(R.string.timeline_tomorrow);
                }
            }
            if (CurrencyManager.getCurrency().isCnyCurrency()) {
                holder.priceTv.setVisibility(View.VISIBLE);
                if (priceByDate.get(DateUtils.formatDayMonthYear(date)) != null) {
                    holder.priceTv.setText("¥" + priceByDate.get(DateUtils.formatDayMonthYear(date)));
                } else {
                    if (priceCalender != null && priceCalender.getDaysBean(calendar) != null && priceCalender.getDaysBean(calendar).getPrice() > 0) {
                        holder.priceTv.setText("¥" + priceCalender.getDaysBean(calendar).getPrice());
                    } else {
                        holder.priceTv.setText("¥ --");
                    }
                }
            } else {
                holder.priceTv.setVisibility(View.GONE);
            }


            // Cells are compared by formatted day, so the time of day does not affect the
            // highlight.
            if (DateUtils.formatDayMonthYear(selectedDate).equals(DateUtils.formatDayMonthYear(date))) {
                selectedHolder = holder;
                holder.weekTv.setTextColor(whiteColor);
                holder.part1CL.setBackgroundResource(R.drawable.pic_timeline_calendar);
                holder.priceTv.setTextColor(whiteColor);
                holder.dateTv.setTextColor(whiteColor);
            } else {
                holder.weekTv.setTextColor(textBlackColor);
                holder.part1CL.setBackgroundColor(NativeTimeLineFragment.this.getResources().getColor(R.color.bg_color_FFFFFF));
                holder.priceTv.setTextColor(textBlackColor);
                holder.dateTv.setTextColor(textBlackColor);
            }
            holder.part1CL.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Tapping a different cell moves the highlight, makes that day the first leg's
                    // date, starts a new search and scrolls the strip to put the cell near the
                    // start.
                    if (selectedHolder != holder) {
                        selectedHolder.weekTv.setTextColor(textBlackColor);
                        selectedHolder.part1CL.setBackgroundColor(NativeTimeLineFragment.this.getResources().getColor(R.color.bg_color_FFFFFF));
                        selectedHolder.priceTv.setTextColor(textBlackColor);
                        selectedHolder.dateTv.setTextColor(textBlackColor);
                        selectedHolder = holder;

                        holder.weekTv.setTextColor(whiteColor);
                        holder.part1CL.setBackgroundResource(R.drawable.pic_timeline_calendar);
                        holder.priceTv.setTextColor(whiteColor);
                        holder.dateTv.setTextColor(whiteColor);
                        selectedDate = date;
                        searchData.setSearchItemCalendar(DateUtils.toCalendar(selectedDate, "yyyy-MM-dd"), 0);

                        resetSearch();
                        scrollPriceDateTo(mPriceDateRecyclerView, position);
                        priceDateLayoutManager.setStackFromEnd(true);
                    }
                }
            });
        }

        /**
         * Updates only the highlighted cell's price after polling. It uses the currency symbol
         * from CurrencyManager, while bindDate writes "¥".
         */
        public void refreshSelectedPrice() {
            if (CurrencyManager.getCurrency().isCnyCurrency() && selectedHolder != null) {
                selectedHolder.priceTv.setText(CurrencyManager.getCurrencySymbol() + priceByDate.get(DateUtils.formatDayMonthYear(selectedDate)));
            }
        }

        @Override
        public int getItemCount() {
            // A fixed year of days from today, including the extra day of a leap year.
            return 366;
        }


        public ViewHolder createDateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_price_date, parent, false);
            return new ViewHolder(view);
        }


        /**
         * Views of one date cell: the clickable container, weekday, date and price.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.part_cl)
            LinearLayout part1CL;

            @BindView(R.id.row_price_date_divider)
            View divider;

            @BindView(R.id.week_tv)
            TextView weekTv;

            @BindView(R.id.date_tv)
            TextView dateTv;

            @BindView(R.id.price_tv)
            TextView priceTv;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
