/*
 * A full-screen city chooser for flight departure or arrival. It shows a local city list, split
 * into a mainland tab and an international tab with an alphabetical side bar, and switches to
 * server search results while the search box holds text. Typed text is debounced and passed to
 * searchCity. Its response listener drops replies whose keyword no longer equals searchKeyword,
 * then fills the adapter on the UI thread. The searchActive flag links the focus listener, the
 * text stream and isDisplayable, so a back press first leaves search mode. A chosen city arrives
 * as a CitySelectEvent2 on the event bus (registered only between onStart and onStop) and is
 * handed to the callback given to open.
 */
package com.zennero.travel.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.AsyncTaskUtil;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.CityApi;
import com.zennero.travel.event.NameChangeEvent;
import com.zennero.travel.event.CitySelectEvent2;
import com.zennero.travel.share.CityResultListener;
import com.zennero.travel.model.Cities;
import com.zennero.travel.model.City;
import com.zennero.travel.model.response.SearchFlightsCitiesResponse;
import com.zennero.travel.ui.adapter.HotCitiesAdapter;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.SideBar;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

@Deprecated
public class CityPickerFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = "CityPickerFragment";
    @BindView(R.id.search_city_et)
    EditText searchCityText;
    @BindView(R.id.result_fl)
    FrameLayout resultFl;
    @BindView(R.id.cancel_iv)
    ImageView cancelIv;
    @BindView(R.id.books_headers)
    View mHeader;
    /**
     * True while in search mode, meaning the search box took focus or received text; isDisplayable
     * uses it to decide whether a back press only leaves search mode.
     */
    private boolean searchActive = false;
    /**
     * Set in onDestroyView and reset in onCreateView; the network listeners check it so that
     * replies arriving after the view is gone are ignored.
     */
    private boolean viewDestroyed = false;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    /**
     * Keyword of the latest request sent. A reply is applied only if its own keyword still equals
     * this value, so a reply for an older query is dropped. It is reset to "" on cancel or
     * selection, which also makes the back button close the page instead of clearing text.
     */
    private String searchKeyword = "";
    @BindView(R.id.tab)
    MyTabLayout mTabView;

    /**
     * From the IS_DEPARTURE argument: true starts on tab 0, false on tab 1, and the value is
     * returned to the callback with the chosen city.
     */
    private boolean isDeparture;
    /**
     * From IS_COMMON_CITY; it changes the search hint, is passed to the adapter, keeps only city
     * entries in search results and adds a network check before a selection is accepted.
     */
    private boolean isCommonCity;

    /**
     * Snapshot of LocationUtils.flightsCityList, re-read on every setClickInterceptor call; it may
     * be null, and then both tab lists stay empty.
     */
    private Cities cities;
    private List<City> chinaCities;
    private List<City> overseasCities;
    private List<City> hotCities = new ArrayList<>();

    /**
     * Section title last pushed to the side bar; resetting it to "*" on a tab change makes the
     * next scroll re-sync the highlight.
     */
    private String currentLetter = "";

    private CityResultListener citySelectCallback;
    private HotCitiesAdapter hotCitiesAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Only the most recent request is kept here, and onPause cancels just that one.
     */
    private GsonRequest searchRequest;

    /**
     * Which tab is active: false for tab 0, true for tab 1. It picks the city list and the side
     * bar letter set.
     */
    private boolean isInternational = false;

    @BindView(R.id.hot_city_rv)
    RecyclerView mHotCityRv;
    @BindView(R.id.text_tv)
    CornerTextView textTv;
    @BindView(R.id.back_layout)
    View backLayout;
    @BindView(R.id.sideBar)
    SideBar mSideBar;

    @BindView(R.id.city_no_result_layout)
    View cityNoResultView;

    @BindView(R.id.city_no_result_tv)
    TextView cityNoResultTextView;

    {
        // Created eagerly because setClickInterceptor clears and refills these lists, and it runs
        // during onCreateView.
        chinaCities = new ArrayList<>();
        overseasCities = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset because the same fragment instance can create its view again after onDestroyView
        // set this flag.
        viewDestroyed = false;
        setPageName(TAG);
        View view = inflater.inflate(R.layout.fragment_city_picker2, container, false);
        // Fields must be bound before any view is touched below; readArguments must also run
        // before setupHotCityList, since both read isDeparture and isCommonCity.
        this.unbinder = ButterKnife.bind(this, view);
        readArguments();
        if(isCommonCity) {
            searchCityText.setHint(ResourceUtil.getString(R.string.more_city));
        }
        // Must precede setupTabs: selectTab calls setClickInterceptor, which uses the
        // hotCitiesAdapter created here.
        setupHotCityList();
        setupTabs();

        // Focusing the box enters search mode and hides the result frame until text produces
        // results.
        searchCityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.debug(TAG, "onFocusChange: " + hasFocus);
                if(hasFocus) {
                    searchActive = true;

                    showNoResult();
                }
            }
        });
        // skip(1) drops the event emitted at subscription for the current text. debounce waits for
        // 200 ms without typing, so typing "sha" quickly sends one request, not three.
        // bindToLifecycle ends the stream with the fragment, and observeOn returns to the main
        // thread because debounce emits on a background scheduler.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(searchCityText)
                .skip(1)
                .compose(bindToLifecycle())
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.debug(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug(TAG, "onError: ");
                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent s) {
                        LogUtil.debug(TAG, "onNext: ");
                        final String text = s.text().toString();
                        // With text: show the clear icon, query the server and hide the tab header
                        // while results are shown.
                        if(text.length() > 0) {
                            cancelIv.setVisibility(View.VISIBLE);

                            searchCity(text);

                            mHeader.setVisibility(View.GONE);
                            searchActive = true;

                        } else {
                            // Text emptied: restore the header, clear icon and side bar.
                            mHeader.setVisibility(View.VISIBLE);
                            cancelIv.setVisibility(View.GONE);
                            mSideBar.setVisibility(View.VISIBLE);

                            refreshView();
                            // If the box is still in search mode (focused or just cleared by the
                            // user), the list stays hidden; isDisplayable clears searchActive
                            // first, so leaving search keeps it visible.
                            if(searchActive) {
                                showNoResult();
                            }
                        }
                    }
                });
        backLayout.setOnClickListener(this);
        cancelIv.setOnClickListener(this);

        setClickInterceptor(isInternational);

        setProgress(ResourceUtil.getColor(R.color.bg_color_0096FF));
        return view;
    }

    /**
     * INVISIBLE rather than GONE, so the frame keeps its space in the layout.
     */
    private void showNoResult() {
        resultFl.setVisibility(View.INVISIBLE);
    }

    private void setupTabs() {
        // The header can take focus so that isDisplayable can move focus off the search box onto
        // it.
        mHeader.setFocusable(true);//能否获得焦点
        mHeader.setFocusableInTouchMode(true);//能否获得触摸焦点

        mTabView.setTitles(new String[]{ResourceUtil.getString(R.string.mainland), ResourceUtil.getString(R.string.international)});
        mTabView.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected() {
                selectTab(mTabView.getCurrentPosition());
            }
        });

        // Departure opens on tab 0 (mainland), anything else on tab 1 (international); selectTab
        // applies that tab's letters and list.
        mTabView.setPosition((isDeparture == false) ? 1 : 0);
        selectTab(mTabView.getCurrentPosition());
    }

    /**
     * Positions other than 0 and 1 are ignored. Nothing happens once views are unbound (mSideBar
     * null), because the flag and list are set inside the null check.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                if(mSideBar != null) {
                    mSideBar.setLetters(LocationUtils.cityCodes);
                    isInternational = false;
                    setClickInterceptor(false);

                    // "*" matches no section title, so the next scroll will push the first visible
                    // section to the side bar; setChoose(0) highlights the first letter meanwhile.
                    currentLetter = "*";
                    mSideBar.setChoose(0);
                }
                break;
            case 1:
                if(mSideBar != null) {
                    mSideBar.setLetters(LocationUtils.cityNames);

                    isInternational = true;
                    setClickInterceptor(true);

                    currentLetter = "*";
                    mSideBar.setChoose(0);
                }
                break;
        }
    }

    /**
     * Starts the adapter on the empty hotCities list and local cached cities. Sticky section
     * headers come from the adapter through the decoration, and the side bar drives scrolling and
     * is driven by it.
     */
    private void setupHotCityList() {
        hotCitiesAdapter = new HotCitiesAdapter(hotCities, LocationUtils.cachedLocalCities, isDeparture, false);

        layoutManager = new LinearLayoutManager(getContext());
        mHotCityRv.setLayoutManager(layoutManager);
        mHotCityRv.setHasFixedSize(true);

        final StickyRecyclerHeadersDecoration stickyDecoration = new StickyRecyclerHeadersDecoration(hotCitiesAdapter);
        mHotCityRv.addItemDecoration(stickyDecoration);
        mHotCityRv.setAdapter(hotCitiesAdapter);
        // The decoration caches header views, so it must rebuild them whenever the adapter reports
        // a full data change, or stale letters stay pinned.
        hotCitiesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                stickyDecoration.invalidateHeaders();
            }
        });
        // Posted so the scroll happens after the first layout; the null check covers the view
        // having been unbound before the runnable runs.
        mHotCityRv.post(new Runnable() {
            @Override
            public void run() {
                if(mHotCityRv != null) {
                    mHotCityRv.scrollToPosition(0);
                }
            }
        });
        textTv.setVisibility(View.INVISIBLE);
        mSideBar.updateLetters(LocationUtils.cityCodes, isCommonCity);
        mSideBar.setTextView(textTv);

        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched entry is used. A position of -1 means
                // the adapter has no such section, and the list does not move. Offset 0 puts the
                // section's first row at the top.
                int position = hotCitiesAdapter.getPositionForSection(s.charAt(0));
                LogUtil.debug(TAG, "onTouchingLetterChanged: " + position);
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // Keeps the side bar highlight on the section of the first visible row. Comparing with
        // currentLetter avoids resetting it on every scrolled pixel. A title missing from the
        // tab's letter set leaves the highlight as it is but is still recorded.
        mHotCityRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findFirstVisibleItemPosition();
                String sectionTitle = hotCitiesAdapter.getSectionTitle(position);
                if(!TextUtils.isEmpty(sectionTitle) &&
                        !currentLetter.equals(sectionTitle) &&
                        mSideBar != null) {

                    if(isInternational) {
                        if(LocationUtils.cityNames.indexOf(sectionTitle) != -1) {
                            mSideBar.setChoose(LocationUtils.cityNames.indexOf(sectionTitle));
                        }
                    } else {
                        if(LocationUtils.cityCodes.indexOf(sectionTitle) != -1) {
                            mSideBar.setChoose(LocationUtils.cityCodes.indexOf(sectionTitle));
                        }
                    }
                    currentLetter = sectionTitle;
                }
            }
        });
    }

    /**
     * Rebuilds both tab lists from LocationUtils.flightsCityList, shows the list view, gives the
     * adapter the active tab's list and scrolls to the top. It runs on view creation, tab change,
     * leaving search and the FIND_FLIGHTS_CITIES event.
     */
    private void setClickInterceptor(boolean showInternational) {
        resultFl.setVisibility(View.VISIBLE);
        cities = LocationUtils.flightsCityList;

        chinaCities.clear();
        overseasCities.clear();

        // Split rule: the located city goes into both lists, any other non-China city only into
        // overseas, and China cities only into china; for example [located, Tokyo, Beijing] gives
        // china [located, Beijing] and overseas [located, Tokyo].
        if(chinaCities.size() == 0 && overseasCities.size() == 0 && cities != null) {
            for (City city : cities.mCityList) {
                if (city.isLocatedCity()) {
                    overseasCities.add(city);
                    chinaCities.add(city);
                } else if (!city.isChina()) {
                    overseasCities.add(city);
                } else {
                    chinaCities.add(city);
                }
            }
        }

        showCityList();
        // The international tab pairs its list with pendingLocalCities, the mainland tab with
        // cachedLocalCities.
        if(showInternational) {
            hotCitiesAdapter.updateCities(overseasCities, LocationUtils.pendingLocalCities, isCommonCity);
        } else {
            hotCitiesAdapter.updateCities(chinaCities, LocationUtils.cachedLocalCities, isCommonCity);
        }

        mHotCityRv.post(new Runnable() {
            @Override
            public void run() {
                if(mHotCityRv != null) {
                    mHotCityRv.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * Shows the list and hides the no-result view. When offline it only prepares that view's text,
     * so the connection message appears if the no-result view is shown later.
     */
    private void showCityList() {
        mHotCityRv.setVisibility(View.VISIBLE);
        cityNoResultView.setVisibility(View.GONE);

        if(!NetworkUtils.isNetworkAvailable()) {
            cityNoResultTextView.setText(R.string.no_connection_error2);
        }
    }

    /**
     * Returns true only when search mode was active, after restoring the tab view; otherwise it
     * returns false and changes nothing.
     */
    @Override
    public boolean isDisplayable() {
        if(!searchActive) {
            LogUtil.debug(TAG, "onBackPressed: 1");

            return false;
        } else {
            LogUtil.debug(TAG, "onBackPressed: 2");

            mHeader.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            searchActive = false;
            // searchActive is cleared first, so the empty-text event this setText triggers after
            // the debounce does not hide the result frame again.
            searchCityText.setText("");
            // The list may still hold search results, so the active tab's local list is rebuilt.
            setClickInterceptor(isInternational);

            // Moving focus to the header takes it off the search box, so its focus listener won't
            // at once re-enter search mode.
            mHeader.requestFocus();
            mHeader.requestFocusFromTouch();
            return true;
        }
    }

    /**
     * Without arguments both flags keep their default false.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isDeparture = bundle.getBoolean("IS_DEPARTURE");
            isCommonCity = bundle.getBoolean("IS_COMMON_CITY", false);
        }
    }

    /**
     * Empty keywords are ignored. searchKeyword is updated before sending so that the listener of
     * any earlier request sees a mismatch and drops its reply.
     */
    private synchronized void searchCity(final String keyword) {
        if(TextUtils.isEmpty(keyword)) {
            return;
        }

        searchKeyword = keyword;

        searchRequest = new GsonRequest<SearchFlightsCitiesResponse>(Request.Method.GET,
                CityApi.getFindAirportUrl2(keyword),
                SearchFlightsCitiesResponse.class,
                ApiHelper.getJsonHeaders(),
                createSearchListener(keyword),
                createErrorListener());
        ApiHelper.sendRequest(searchRequest, CityPickerFragment.this);
    }

    /**
     * The keyword is captured per request. The check runs on a parallel AsyncTask, and any view
     * update is posted back to the UI thread.
     */
    private Response.Listener<SearchFlightsCitiesResponse> createSearchListener(final String keyword) {
        return new Response.Listener<SearchFlightsCitiesResponse>() {
            @Override
            public void onResponse(final SearchFlightsCitiesResponse response) {

                AsyncTaskUtil.executeParallel(new AsyncTask<Object, Object, Object>() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        //如果和当前搜索关键词不想同,表示已经过期
                        if(viewDestroyed || !keyword.equals(searchKeyword)
                                || response == null) {
                            return null;
                        }

                        // For example, after typing "sh" then "sha", a late reply for "sh" finds
                        // searchKeyword equal to "sha" and returns above. Only result code 200
                        // with a non-null result reaches the list.
                        Integer resultCode = response.getResultCode();
                        // With no activity there is no thread to post UI work to.
                        if(getActivity() == null) return null;

                        if (resultCode == 200 && response.getResult() != null) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again inside the runnable because the view may be
                                    // destroyed between posting and running.
                                    if(getView() == null) return;

                                    resultFl.setVisibility(View.VISIBLE);
                                    List<City> cities = City.buildSearchCityList(response.getResult(), true);

                                    if(getView() == null) return;

                                    // A successful reply with no cities shows the no-result page.
                                    if (cities.isEmpty()) {
                                        showNoResult3();
                                    } else {
                                        LogUtil.debug(TAG, "run: show1 net");

                                        // The box may have been cleared while the request was in
                                        // flight; results are then not shown over the local list.
                                        if(!TextUtils.isEmpty(searchCityText.getText())) {
                                            mSideBar.setVisibility(View.INVISIBLE);
                                            showCityList();
                                            // In common-city mode only entries whose isCity() is
                                            // true are shown.
                                            if(isCommonCity) {
                                                List<City> cityList = new ArrayList<>();
                                                for(City city : cities) {
                                                    if(city.isCity()) {
                                                        cityList.add(city);
                                                    }
                                                }
                                                hotCitiesAdapter.setSearchCities(cityList);
                                            } else {
                                                hotCitiesAdapter.setSearchCities(cities);
                                            }
                                            mHotCityRv.scrollToPosition(0);
                                        }

                                    }
                                }
                            });
                        } else {
                            // Called from the background thread; showNoResult3 posts its own work
                            // to the UI thread.
                            showNoResult3();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);
                    }
                });

            }

        };
    }

    /**
     * Shows the no-result page and hides the list and side bar. It posts to the UI thread, so it
     * can be called from a worker or a callback, but getActivity() must be non-null when it is
     * called.
     */
    private void showNoResult3() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(getView() == null) return;
                cityNoResultView.setVisibility(View.VISIBLE);

                mHotCityRv.setVisibility(View.GONE);
                mSideBar.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Any request error shows the no-result page, unless the view has been destroyed.
     */
    @Override
    protected Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (viewDestroyed) return;
                showNoResult3();
            }
        };
    }

    /**
     * citySelectCallback must have been set through setSelectCallback or open before a city is
     * picked.
     */
    private void selectCity(City city) {
        hideKeyboardForView(searchCityText);

        citySelectCallback.onCitySelected(isDeparture, city);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (searchRequest != null) {
            searchRequest.cancel();
        }
    }

    /**
     * Taps that App.isDoubleRequest rejects are ignored. Back with an active keyword only clears
     * the search; with none it closes the page. The clear icon acts only when a keyword is set.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (App.isDoubleRequest(v)) {
            return;
        }
        if (v.getId() == R.id.back_layout) {
            if (!StringUtils.isEmpty(searchKeyword)) {
                searchKeyword = "";
                hideKeyboardForView(searchCityText);
                searchCityText.setText("");
            } else {
                goBack();
            }
        } else if (v.getId() == R.id.cancel_iv) {
            if (!StringUtils.isEmpty(searchKeyword)) {
                cancelIv.setVisibility(View.GONE);
                cityNoResultView.setVisibility(View.GONE);
                searchKeyword = "";
                hideKeyboardForView(searchCityText);
                searchCityText.setText("");
            }
        }

    }

    /**
     * Events are received only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * When the flights city list reports it is ready, the active tab is rebuilt from it.
     */
    @Subscribe
    public void onCitiesReadyEvent(NameChangeEvent event) {
        if (event.name.equals("FIND_FLIGHTS_CITIES")) {
            setClickInterceptor(isInternational);
        }
    }

    /**
     * Both branches act the same, except that common-city mode first returns when the network
     * check fails. Cities with an empty name are ignored. Clearing searchKeyword makes any reply
     * still in flight be dropped.
     */
    @Subscribe
    public void onCitySelectEvent(CitySelectEvent2 event) {
        if(isCommonCity) {
            if (!activity.checkNetworkIsEnable()) return;

            if (!TextUtils.isEmpty(event.city.getName())) {
                searchKeyword = "";
                selectCity(event.city);
                searchActive = false;
                goBack();
            }
        } else {
            if (!TextUtils.isEmpty(event.city.getName())) {
                searchKeyword = "";
                selectCity(event.city);
                searchActive = false;
                goBack();
            }
        }

    }

    public void setSelectCallback(CityResultListener citySelectCallback) {
        this.citySelectCallback = citySelectCallback;
    }

    /**
     * The callback is held in a field, not in the arguments bundle, and the fragment is shown on
     * App.mCurrentActivity.
     */
    public static void open(boolean isDeparture, boolean isCommonCity, CityResultListener callback) {
        CityPickerFragment fragment = new CityPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_DEPARTURE", isDeparture);
        bundle.putBoolean("IS_COMMON_CITY", isCommonCity);
        fragment.setSelectCallback(callback);
        fragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(fragment);
    }

}
