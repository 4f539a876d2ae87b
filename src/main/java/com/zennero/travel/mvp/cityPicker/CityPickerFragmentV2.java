/*
 * Shows a city picker with an indexed, sticky-header list, a letter side bar, two tabs and a
 * debounced keyword search. Text changes go to the presenter, which reports back through
 * showCityData, showFlightCities, showHotelCities or showNoResult. Search responses are checked on
 * a background task and applied on the UI thread only if the fragment still exists and the keyword
 * is still current. Picks arrive as CitySelectEvent2 over EventBus while the fragment is started.
 * In single mode a pick goes to the CityResultListener and the page closes; in multi-compare mode
 * up to three picks are collected and handed to the GroupCallback on confirm.
 */
package com.zennero.travel.mvp.cityPicker;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.AsyncTaskUtil;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.CloseEvent;
import com.zennero.travel.event.CitySelectEvent2;
import com.zennero.travel.event.NameChangeEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.LocalCity;
import com.zennero.travel.model.response.SearchFlightsCitiesResponse;
import com.zennero.travel.model.response.SearchHotelCitiesResponse;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.share.CityResultListener;
import com.zennero.travel.ui.adapter.HotCitiesAdapterV2;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.SideBar;
import com.zennero.travel.view.gallery.WaterLightView;
import com.zennero.travel.view.zennero.TabLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * All fields below are read and written only on the main thread, apart from the isDestroyed and
 * searchKeyword checks inside the background search tasks.
 */
public class CityPickerFragmentV2 extends BaseFragment implements View.OnClickListener, CityPickerContract.CityPickerView {

    private CityPickerContract.CityPickerPresenter cityPickerPresenter;
    private LinearLayoutManager layoutManager;

    /**
     * Comes from arguments; passed to the adapter, to the select callback and to each preloaded
     * CitySelectEvent2.
     */
    private boolean isDeparture;
    private CityResultListener selectCallback;
    /**
     * Receives the collected multi-compare list when the confirm button is pressed.
     */
    private CityPickerContract.GroupCallback multiCmpCallback;
    /**
     * Set when the search field gains focus or a non-empty keyword is seen. Cleared by resetSearch
     * and by a city pick. It decides whether isDisplayable undoes search mode and which
     * multi-compare controls are shown.
     */
    private boolean isSearching = false;
    /**
     * Set in onDestroyView and reset in onCreateView. Background search tasks and showNoResult
     * read it so they skip UI work for a destroyed view.
     */
    private boolean isDestroyed = false;
    /**
     * Holds the keyword of the latest request. A response whose keyword differs is ignored.
     * Clearing it to "" therefore also drops every response still in flight.
     */
    private String searchKeyword = "";
    private List<City> cities = new ArrayList<>();
    /**
     * Section title the side bar was last synced to. It is set to "*" on a tab change, so the next
     * scroll with a real title re-syncs the highlight.
     */
    private String currentSection = "";
    private HotCitiesAdapterV2 hotCitiesAdapter;
    /**
     * Selects which list loadCityData fetches and which index findIndex searches. Only tab
     * position 1, or a cityType of -1, sets it to true.
     */
    private boolean isOverseasTab = false;
    private boolean isCommonCity = false;
    /**
     * readArguments overwrites this with getInt, which gives 0 when the key is missing, so 17
     * remains only when there is no argument bundle at all. 1 and 3 are set by the departure
     * factories and -1 by the destination ones. 2 routes loading to the hotel data set.
     */
    private int cityType = 17;
    /**
     * When true, tabs are hidden, setClickInterceptor loads nothing, search results are filtered
     * to entries where isCity() is true, and the search field takes focus on open.
     */
    private boolean hideAirport = false;
    /**
     * requestSearch compares this with the current time and returns early when less than 100 ms
     * apart.
     */
    private long lastSearchTime;
    /**
     * Set only by showDepartureCityPicker. When true, onDestroyView posts a CloseEvent.
     */
    private boolean notifyOnDestroy;
    /**
     * From the SHOW_MULTI_CMP argument. When false, updateMultiCmpView hides the toggle and
     * description buttons and always shows the plain search field.
     */
    private boolean showMultiCmp = false;
    /**
     * Multi-compare mode. The toggle button flips it, and it is preset to true when
     * LAST_MULTI_CMP_CITY holds a non-empty string.
     */
    private boolean multiCmpEnabled = false;

    @BindView(R.id.text_tv)
    CornerTextView textTv;

    @BindView(R.id.search_city_et)
    EditText searchCityText;

    @BindView(R.id.cancel_iv)
    ImageView cancelTv;

    @BindView(R.id.back_layout)
    View backLayout;

    @BindView(com.zennero.travel.R.id.sideBar)
    SideBar mSideBar;

    @BindView(R.id.search_city_area)
    RelativeLayout searchCityLayout;

    @BindView(R.id.result_fl)
    FrameLayout resultFl;

    @BindView(com.zennero.travel.R.id.back_iv)
    ImageView mBackIv;

    @BindView(com.zennero.travel.R.id.books_headers)
    RelativeLayout mHeader;

    @BindView(com.zennero.travel.R.id.tab)
    TabLayout mTabView;

    @BindView(com.zennero.travel.R.id.pick_city_layout)
    RelativeLayout mRootRl;

    @BindView(com.zennero.travel.R.id.hot_city_rv)
    RecyclerView mHotCityRv;

    @BindView(R.id.city_no_result_layout)
    View cityNoResultView;

    @BindView(R.id.city_no_result_tv)
    TextView cityNoResultTextView;

    @BindView(R.id.hotel_city_picker_multi_cmp_btn_tv)
    TextView mMultiCmpToggleBtnTv;

    @BindView(R.id.hotel_city_picker_multi_cmp_desc)
    ImageView mMultiCmpDescBtn;

    /**
     * Shown in place of the search field while multi-compare mode is on and the user is not
     * searching. It holds the chips for the chosen cities.
     */
    @BindView(R.id.hotel_city_picker_multi_cmp_search_block_rl)
    RelativeLayout mMultiCmpSearchBlockRl;

    @BindView(R.id.hotel_city_picker_multi_cmp_city_left_block)
    View mMultiCmpCityLeftBlock;

    @BindView(R.id.hotel_city_picker_multi_cmp_city_container)
    LinearLayout mMultiCmpCityContainer;

    /**
     * Not bound by ButterKnife. A new button is inflated on every rebuild that leaves room for
     * another city.
     */
    ImageView addCityBtn;

    @BindView(R.id.hotel_city_picker_multi_cmp_comfirm_btn_tv)
    TextView mMultiCmpComfirmBtn;

    /**
     * The cities chosen in multi-compare mode, in the order they were picked. It is set to null
     * whenever updateMultiCmpView runs with the mode off.
     */
    private List<CitySelectEvent2> multiCmpCities;

    /**
     * Opens a departure picker with cityType 3 and slide-from-bottom transitions. notifyOnDestroy
     * is set on the instance, so closing the page posts a CloseEvent.
     */
    public static void showDepartureCityPicker(final CityResultListener callback) {
        CityPickerFragmentV2 fragment = new CityPickerFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_DEPARTURE", true);
        bundle.putInt("CITY_TYPE", 3);
        fragment.setSelectCallback(callback);
        fragment.setArguments(bundle);
        fragment.notifyOnDestroy = true;
        fragment.setSlideBottomTransitions();
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * Flags the instance so that search results still pending in the background are discarded
     * instead of touching views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyed = true;

        if (notifyOnDestroy) {
            EventBus.getDefault().post(new CloseEvent());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The same instance can get a new view after an earlier onDestroyView, so the flag has to
        // be cleared here.
        isDestroyed = false;
        setPageName("FlightCityPicker");
        View view = inflater.inflate(R.layout.fragment_hotel_city_picker_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        cityPickerPresenter = new CityPickerPresenterImpl(this);
        // This must run after ButterKnife.bind and presenter creation: it uses searchCityText when
        // hideAirport is set and calls cityPickerPresenter.updateSideBar(). It must also run before
        // setupHotCityList and setupTabs, which read cityType, isCommonCity, hideAirport and
        // showMultiCmp.
        readArguments();

        // Common-city pickers have no search area; they show only the indexed list.
        if (isCommonCity) {
            searchCityLayout.setVisibility(View.GONE);
        } else {
            searchCityLayout.setVisibility(View.VISIBLE);
        }
        Analytics.trackEvent("hotel_home_city_imp");

        setupHotCityList();
        setupTabs();
        // Gaining focus enters search mode: it sets the hint for types 1, 3 and -1, hides the
        // result frame and hides all multi-compare controls. Losing focus brings back the toggle
        // and description buttons only if multi-compare is offered and no search is active.
        searchCityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtil.debug("FlightCityPicker", "onFocusChange: "
                        + hasFocus + "," + showMultiCmp + "," + isSearching);
                if (hasFocus) {
                    isSearching = true;
                    if (cityType == 1
                            || cityType == 3
                            || cityType == -1) {
                        searchCityText.setHint(R.string.search_hint);
                        if (hideAirport) {
                            searchCityText.setHint(R.string.when2go_search_tip);
                        }
                    }
                    hideResultList();
                    mMultiCmpSearchBlockRl.setVisibility(View.GONE);
                    mMultiCmpToggleBtnTv.setVisibility(View.GONE);
                    mMultiCmpDescBtn.setVisibility(View.GONE);
                } else {
                    if (showMultiCmp && !isSearching) {
                        // Bound views may already be null if focus changes during teardown.
                        if (null == mMultiCmpToggleBtnTv || null == mMultiCmpDescBtn) {
                            return;
                        }
                        mMultiCmpToggleBtnTv.setVisibility(View.VISIBLE);
                        mMultiCmpDescBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // RxBinding emits the current text as soon as it subscribes, and skip(1) drops that event.
        // bindToLifecycle ends the stream with the fragment. debounce waits for 200 ms of quiet
        // typing and emits on a background scheduler, so observeOn is needed to return to the main
        // thread before views are touched.
        com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(searchCityText).skip(1).compose(bindToLifecycle()).debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.debug("FlightCityPicker", "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug("FlightCityPicker", "onError: ");

                    }

                    @Override
                    public void onNext(com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent editable) {
                        LogUtil.debug("FlightCityPicker", "onNext: " + searchCityText.getText().toString());
                        String keyword = editable.editable().toString();
                        // For a non-empty keyword, the search runs and the header is hidden. For
                        // an empty one, the header returns, the list for the current tab is
                        // reloaded, and the result frame is hidden again only while isSearching is
                        // still set.
                        if (keyword.length() > 0) {
                            cancelTv.setVisibility(View.VISIBLE);
                            requestSearch(keyword);
                            isSearching = true;
                            mHeader.setVisibility(View.GONE);
                        } else {
                            mHeader.setVisibility(View.VISIBLE);
                            cancelTv.setVisibility(View.GONE);
                            hideKeyboard();
                            setClickInterceptor(isOverseasTab);
                            if (isSearching) {
                                hideResultList();
                            }
                        }
                    }
                });
        backLayout.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        setClickInterceptor(isOverseasTab);
        // Tapping the root area closes the keyboard only while the no-result view is shown and a
        // keyword is present. The click is logged with the clear event in that case.
        mRootRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (cityNoResultView != null && cityNoResultView.getVisibility() == View.VISIBLE
                        && !StringUtils.isEmpty(searchKeyword)) {
                    if (cityNoResultView.getVisibility() == View.VISIBLE) {
                        Analytics.trackEvent("hotel_home_city_search_null_clear_click");
                    } else {
                        Analytics.trackEvent("hotel_home_city_index_clear_click");
                    }
                    hideKeyboard();
                }
            }
        });
        return view;
    }

    /**
     * INVISIBLE rather than GONE keeps the frame's layout space while it is hidden.
     */
    private void hideResultList() {
        resultFl.setVisibility(View.INVISIBLE);
    }

    /**
     * Tab titles come from cityPickerPresenter.hideLoading(), with 14 as the second argument. Tabs
     * are hidden when hideAirport is set.
     */
    private void setupTabs() {
        cancelTv.setVisibility(View.INVISIBLE);
        // The header is made focusable so resetSearch can move focus to it, which pulls focus off
        // the search field.
        mHeader.setFocusable(true);
        mHeader.setFocusableInTouchMode(true);
        mTabView.setLineWidth(25.0f);
        if (hideAirport) {
            mTabView.setVisibility(View.GONE);
        }
        mTabView.setTitles(cityPickerPresenter.hideLoading(), 14);
        // On a tab change, the side bar gets that tab's letters, the matching list is reloaded,
        // and the highlight goes back to the first letter. Position 0 uses the non-overseas
        // letters and position 1 the overseas ones.
        mTabView.setOnDotPositionChange(new WaterLightView.DotPositionListener() {
            @Override
            public void onDotPositionChanged(int position) {
                mTabView.resetIndicator();
                switch (mTabView.getCurrentPosition()) {
                    case 0:
                        if (mSideBar != null) {
                            mSideBar.setLetters(cityPickerPresenter.getSideBarLetters(false));
                            isOverseasTab = false;
                            setClickInterceptor(false);
                            currentSection = "*";
                            mSideBar.setChoose(0);
                        }
                        break;
                    case 1:
                        if (mSideBar != null) {
                            mSideBar.setLetters(cityPickerPresenter.getSideBarLetters(true));
                            isOverseasTab = true;
                            setClickInterceptor(true);
                            currentSection = "*";
                            mSideBar.setChoose(0);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        if (cityType == 1 || cityType == 3) {
            searchCityText.setHint(ResourceUtil.getString(R.string.from_where));
        }
        // Destination pickers (-1) open on tab 1 and apply the same side bar and list setup a
        // tab-1 change would.
        if (cityType == -1) {
            searchCityText.setHint(ResourceUtil.getString(R.string.to_where));
            mTabView.setCurrentPosition(1);
            if (mSideBar != null) {
                mSideBar.setLetters(cityPickerPresenter.getSideBarLetters(true));
                isOverseasTab = true;
                setClickInterceptor(true);
                currentSection = "*";
                mSideBar.setChoose(0);
            }
        }
        updateMultiCmpView();
    }

    /**
     * Rebuilds the multi-compare area from showMultiCmp, multiCmpEnabled, isSearching and
     * multiCmpCities. It runs after each toggle, pick, removal and back-out of search, so all
     * views here are recreated each time rather than updated.
     */
    private void updateMultiCmpView() {
        if (showMultiCmp) {
            mMultiCmpToggleBtnTv.setVisibility(View.VISIBLE);
            mMultiCmpDescBtn.setVisibility(View.VISIBLE);
            mMultiCmpToggleBtnTv.setOnClickListener(this);
            mMultiCmpDescBtn.setOnClickListener(this);
            mMultiCmpComfirmBtn.setOnClickListener(this);
            // With no city chosen yet, touching the empty chip area opens the search field.
            // Returning false lets the touch carry on to other handlers.
            mMultiCmpCityLeftBlock.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (multiCmpCities == null || multiCmpCities.size() == 0) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            searchCityText.setVisibility(View.VISIBLE);
                            searchCityText.requestFocus();
                            mMultiCmpToggleBtnTv.setVisibility(View.GONE);
                            mMultiCmpDescBtn.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
            });
            // Mode on: the chip block replaces the search field unless a search is active.
            if (multiCmpEnabled) {
                if (isSearching) {
                    mMultiCmpSearchBlockRl.setVisibility(View.GONE);
                    searchCityText.setVisibility(View.VISIBLE);
                } else {
                    mMultiCmpSearchBlockRl.setVisibility(View.VISIBLE);
                    searchCityText.setVisibility(View.INVISIBLE);
                }

                // Chips are recreated from scratch, so each RemoveCityClickListener index matches
                // the list position at the time of this rebuild.
                mMultiCmpCityContainer.removeAllViews();

                if (multiCmpCities != null) {
                    for (int i = 0; i < multiCmpCities.size(); i++) {
                        CitySelectEvent2 event = multiCmpCities.get(i);
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        TextView cityItem = (TextView) inflater.inflate(R.layout.item_multi_cmp_city, mMultiCmpCityContainer, false);
                        cityItem.setText(event.city.getName());
                        cityItem.setOnClickListener(new RemoveCityClickListener(i));
                        mMultiCmpCityContainer.addView(cityItem);
                    }
                }

                // After the chips are added, an add button is put at the front when fewer than
                // three are present. With two cities, for example, childCount is 2, so the layout
                // becomes add, city 1, city 2. With three cities no add button is shown, which
                // matches the three-city limit in onCitySelectEvent.
                if (mMultiCmpCityContainer.getChildCount() < 3) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    addCityBtn = (ImageView) inflater.inflate(R.layout.item_multi_cmp_add_city, mMultiCmpCityContainer, false);
                    addCityBtn.setVisibility(View.VISIBLE);
                    addCityBtn.setOnClickListener(this);
                    mMultiCmpCityContainer.addView(addCityBtn, 0);
                }
                // The on and off styles differ in dot side, padding side, text colour and
                // background.
                mMultiCmpToggleBtnTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_multi_cmp_btn_dot_blue, 0);
                mMultiCmpToggleBtnTv.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.multi_cmp), 0, 0, 0);
                mMultiCmpToggleBtnTv.setTextColor(getContext().getResources().getColor(R.color.text_color_FFFFFF));
                mMultiCmpToggleBtnTv.setBackgroundResource(R.drawable.multi_cmp_round_corner_blue);
            } else {
                // Mode off throws away any chosen cities. When not searching it also calls
                // resetSearch, which reloads the list and logs a re-click event.
                mMultiCmpSearchBlockRl.setVisibility(View.GONE);
                if (isSearching) {
                    searchCityText.setVisibility(View.VISIBLE);
                } else {
                    searchCityText.setVisibility(View.VISIBLE);
                    resetSearch();
                }
                multiCmpCities = null;
                mMultiCmpToggleBtnTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_multi_cmp_btn_dot_blue, 0, 0, 0);
                mMultiCmpToggleBtnTv.setPadding(0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.multi_cmp), 0);
                mMultiCmpToggleBtnTv.setTextColor(getContext().getResources().getColor(R.color.text_color_283282));
                mMultiCmpToggleBtnTv.setBackgroundResource(R.drawable.multi_cmp_round_corner_line_gray);
            }
        } else {
            mMultiCmpToggleBtnTv.setVisibility(View.INVISIBLE);
            mMultiCmpDescBtn.setVisibility(View.INVISIBLE);
            mMultiCmpSearchBlockRl.setVisibility(View.GONE);
            searchCityText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter starts with the empty cities field list, and real data arrives later through
     * showCityData.
     */
    private void setupHotCityList() {
        hotCitiesAdapter = new HotCitiesAdapterV2(cities, isDeparture, cityType);
        layoutManager = new LinearLayoutManager(getContext());
        mHotCityRv.setLayoutManager(layoutManager);
        mHotCityRv.setHasFixedSize(true);

        // Sticky headers are cached by the decoration, so they must be invalidated on every full
        // data change or stale titles would show.
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(hotCitiesAdapter);
        mHotCityRv.addItemDecoration(decoration);
        mHotCityRv.setAdapter(hotCitiesAdapter);
        hotCitiesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
        // The scroll to the top is posted so it runs after layout. The null check covers a view
        // that is unbound before the post runs.
        mHotCityRv.post(new Runnable() {
            @Override
            public void run() {
                if (null == mHotCityRv) {
                    return;
                }
                mHotCityRv.scrollToPosition(0);
            }
        });

        textTv.setVisibility(View.INVISIBLE);
        // The side bar starts with the non-overseas letters. Tab changes and destination setup
        // replace them later.
        mSideBar.updateLetters(cityPickerPresenter.getSideBarLetters(false), isCommonCity);

        mSideBar.setTextView(textTv);
        // The first character of the touched letter is mapped to an adapter position. -1 means the
        // list has no such section, and the list is then left where it is.
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = hotCitiesAdapter.getSectionPosition(s.charAt(0));
                LogUtil.debug("FlightCityPicker", "onTouchingLetterChanged: " + position);
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // Keeps the side bar highlight in step with the section at the top of the list. The
        // currentSection check calls setChoose only when the top section actually changes, not on
        // every scroll pixel.
        mHotCityRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int topPosition = layoutManager.findFirstVisibleItemPosition();
                String firstSection = hotCitiesAdapter.getSectionTitle(topPosition);
                if (!TextUtils.isEmpty(firstSection)) {
                    if (!currentSection.equals(firstSection)) {
                        if (mSideBar == null) {
                            return;
                        }
                        mSideBar.setChoose(cityPickerPresenter.findIndex(isOverseasTab, firstSection));
                        currentSection = firstSection;
                    }
                }
            }
        });
    }

    /**
     * The result frame is shown and city data for the given tab is reloaded. The second argument
     * is true only for type 2 (hotel). With hideAirport set, nothing is loaded.
     */
    private void setClickInterceptor(boolean isOverseas) {
        if (!hideAirport) {
            resultFl.setVisibility(View.VISIBLE);
            cityPickerPresenter.loadCityData(isOverseas, cityType == 2);
        }
    }

    /**
     * Presenter callback with the index data. Highlighting follows multi-compare mode, and the
     * scroll to the top is posted until after the new rows are laid out.
     */
    @Override
    public void showCityData(List<City> supportedCities, List<LocalCity> localCities) {
        showCityList();
        hotCitiesAdapter.setData(supportedCities, localCities, isCommonCity);
        hotCitiesAdapter.setNoHighlight(multiCmpEnabled);
        mHotCityRv.post(new Runnable() {
            @Override
            public void run() {
                if (null == mHotCityRv) {
                    return;
                }
                mHotCityRv.scrollToPosition(0);
            }
        });
    }

    /**
     * The list and the no-result view are shown one at a time; showNoResult2 does the reverse.
     */
    private void showCityList() {
        mHotCityRv.setVisibility(View.VISIBLE);
        cityNoResultView.setVisibility(View.GONE);
    }

    /**
     * Returns true after undoing search mode, clearing the text and rebuilding the multi-compare
     * area. Returns false when no search is active, after logging a re-click.
     */
    @Override
    public boolean isDisplayable() {
        if (!isSearching) {
            LogUtil.debug("FlightCityPicker", "onBackPressed: 1");
            Analytics.trackEvent("hotel_home_city_re_click");
            return false;
        } else {
            LogUtil.debug("FlightCityPicker", "onBackPressed: 2");
            resetSearch();
            updateMultiCmpView();
            return true;
        }
    }

    /**
     * Clearing the text fires the text observer 200 ms later with an empty keyword. By then
     * isSearching is already false, so that handler reloads the list without hiding the result
     * frame. Moving focus to the header takes it off the search field, which can bring back the
     * multi-compare buttons.
     */
    private void resetSearch() {
        cancelTv.setVisibility(View.INVISIBLE);
        if (cityType == 1 || cityType == 3) {
            searchCityText.setHint(ResourceUtil.getString(R.string.from_where));
        }
        if (cityType == -1) {
            searchCityText.setHint(ResourceUtil.getString(R.string.to_where));
        }
        mHeader.setVisibility(View.VISIBLE);
        isSearching = false;
        searchCityText.setText("");

        // The re-click event is chosen by what is on screen: the no-result view or the index list.
        if (cityNoResultView.getVisibility() == View.VISIBLE) {
            Analytics.trackEvent("hotel_home_city_search_null_re_click");
        } else {
            Analytics.trackEvent("hotel_home_city_index_re_click");
        }
        setClickInterceptor(isOverseasTab);
        mHeader.requestFocus();
        mHeader.requestFocusFromTouch();
    }

    /**
     * Expects the ButterKnife binding and the presenter to exist already. updateSideBar runs even
     * when there are no arguments.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (null != args) {
            isDeparture = args.getBoolean("IS_DEPARTURE");
            isCommonCity = args.getBoolean("IS_COMMON_CITY", false);
            cityType = args.getInt("CITY_TYPE");
            hideAirport = args.getBoolean("HIDE_AIRPORT", false);
            showMultiCmp = args.getBoolean("SHOW_MULTI_CMP", false);
            // The earlier multi-compare picks come in as JSON, which showWithMultiCities writes. A
            // TypeToken is needed because List<City>.class cannot carry the element type. Each
            // city is wrapped as an event with source 0, as a pick would be.
            if (args.containsKey("LAST_MULTI_CMP_CITY") && !TextUtils.isEmpty(args.getString("LAST_MULTI_CMP_CITY"))) {
                multiCmpEnabled = true;
                Type type = new TypeToken<List<City>>() {
                }.getType();
                List<City> cities = new Gson().fromJson(args.getString("LAST_MULTI_CMP_CITY"), type);
                multiCmpCities = new ArrayList<>();
                for (City city : cities) {
                    multiCmpCities.add(new CitySelectEvent2(city, isDeparture, cityType, 0, true));
                }
            }
            if (hideAirport) {
                searchCityText.requestFocus();
                InputUtil.showKeyboard(searchCityText);
            }
        }
        cityPickerPresenter.updateSideBar();
    }

    /**
     * Stores the keyword before calling the presenter, so responses can later be matched against
     * it. The first presenter argument is true for cityType 1, 3 and -1, and false for others such
     * as 2.
     */
    private void requestSearch(String keyword) {

        if (System.currentTimeMillis() - lastSearchTime < 100) {
            LogUtil.debug("FlightCityPicker", "requestForSearchingCity: 1");
            lastSearchTime = System.currentTimeMillis();
            return;
        }
        LogUtil.debug("FlightCityPicker", "requestForSearchingCity: 2");
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        searchKeyword = keyword;
        cityPickerPresenter.loadCities(cityType == 1 || cityType == 3 || cityType == -1, keyword);
    }

    /**
     * The staleness check runs on a parallel AsyncTask, and all view work is sent back to the UI
     * thread. The response is dropped if the view was destroyed, if it is null, or if its keyword
     * is no longer current. For example, a response for "sh" arriving after "sha" was typed is
     * ignored.
     */
    @Override
    public void showFlightCities(final String keyword, final SearchFlightsCitiesResponse response) {
        AsyncTaskUtil.executeParallel(new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... voids) {
                if (!isDestroyed && keyword.equals(searchKeyword) && response != null) {
                    final Integer resultCode = response.getResultCode();
                    if (getActivity() == null) {
                        return null;
                    }
                    // A non-200 code or a null result shows the no-result view. An empty city list
                    // built from the result does the same.
                    if (resultCode == 200 && response.getResult() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getView() == null) {
                                    return;
                                }
                                // The user may have cleared the field while the request was out.
                                // In that case the index list must stay as it is.
                                if (TextUtils.isEmpty(searchCityText.getText().toString())) {
                                    return;
                                }
                                resultFl.setVisibility(View.VISIBLE);
                                // The second buildCityList argument is false only for cityType 3.
                                List<City> searchCitys = cityPickerPresenter.buildCityList(response.getResult(), cityType != 3);

                                if (getView() == null) {
                                    return;
                                }
                                if (searchCitys.isEmpty()) {
                                    showNoResult2();
                                } else {
                                    LogUtil.debug("FlightCityPicker", "run: show1 net");
                                    if (TextUtils.isEmpty(searchCityText.getText())) return;
                                    // The side bar is hidden because search results have no letter
                                    // sections to jump to.
                                    mSideBar.setVisibility(View.INVISIBLE);
                                    showCityList();
                                    // Common-city and hideAirport pickers keep only entries where
                                    // isCity() is true.
                                    if (isCommonCity || hideAirport) {
                                        List<City> onlyCities = new ArrayList<>();
                                        for (City city : searchCitys) {
                                            if (city.isCity()) {
                                                onlyCities.add(city);
                                            }
                                        }
                                        hotCitiesAdapter.updateCities(onlyCities);
                                    } else {
                                        hotCitiesAdapter.updateCities(searchCitys);
                                    }
                                    mHotCityRv.scrollToPosition(0);
                                }


                            }
                        });
                    } else {
                        showNoResult2();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
            }
        });

    }


    /**
     * Same staleness checks as showFlightCities, but the result code is checked on the UI thread
     * and hotel results go into the adapter as they are, along with the keyword.
     */
    @Override
    public void showHotelCities(final String keyword, final SearchHotelCitiesResponse response) {
        AsyncTaskUtil.executeParallel(new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... voids) {
                if (!isDestroyed && keyword.equals(searchKeyword) && response != null) {
                    final Integer resultCode = response.getResultCode();
                    if (getActivity() == null) {
                        return null;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(searchCityText.getText().toString())) {
                                return;
                            }
                            if (resultCode == 200 && response.getResult() != null) {
                                // Each non-empty hotel result list is logged with the keyword, the
                                // time and the JSON of the result.
                                if (response.getResult() != null && response.getResult().size() > 0) {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("timestamp", String.valueOf(System.currentTimeMillis()));
                                    params.put("Inputcontent", searchKeyword);
                                    params.put("result", new Gson().toJson(response.getResult()));
                                    Analytics.trackEventWithMap("APP_hotel_citysearchlist_preview", params);
                                }
                                // This code already runs on the UI thread, where runOnUiThread
                                // runs the Runnable at once.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getView() == null) {
                                            return;
                                        }
                                        resultFl.setVisibility(View.VISIBLE);
                                        if (getView() == null) {
                                            return;
                                        }
                                        if (response.getResult().isEmpty()) {
                                            showNoResult2();
                                        } else {
                                            LogUtil.debug("FlightCityPicker", "run: show net");
                                            if (TextUtils.isEmpty(searchCityText.getText())) return;
                                            showCityList();
                                            hotCitiesAdapter.updateHotelCities(response.getResult(), searchKeyword);
                                            mHotCityRv.scrollToPosition(0);
                                        }
                                    }
                                });
                            } else {
                                showNoResult2();
                            }
                        }
                    });
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
            }
        });
    }

    /**
     * Presenter callback for a failed or empty search. It does nothing after onDestroyView.
     */
    @Override
    public void showNoResult() {
        if (!isDestroyed) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNoResult2();
                }
            });
        }
    }

    /**
     * Always sent to the UI thread, because the background tasks call it directly. The
     * no-connection text is applied only when the network is unavailable; otherwise the current
     * text is left as it is.
     */
    private void showNoResult2() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                Analytics.trackEvent("hotel_home_city_search_null_imp");
                cityNoResultView.setVisibility(View.VISIBLE);
                mHotCityRv.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkUnavailable()) {
                    cityNoResultTextView.setText(ResourceUtil.getString(R.string.no_connection_error3));
                }
            }
        });
    }


    /**
     * Outstanding presenter requests are cancelled whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        cityPickerPresenter.cancelRequest();
    }

    /**
     * One handler serves every clickable view in the page, including each rebuilt add-city button,
     * which it matches by view id.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.back_layout:
                cancelTv.setVisibility(View.INVISIBLE);
                if (cityType == 1 || cityType == 3) {
                    searchCityText.setHint(ResourceUtil.getString(R.string.from_where));
                }
                if (cityType == -1) {
                    searchCityText.setHint(ResourceUtil.getString(R.string.to_where));
                }
                // This calls the base goBack directly, not the override below, so there is no
                // keyboard hide and no 200 ms delay.
                super.goBack();
                break;
            case R.id.cancel_iv:
                // Clearing searchKeyword first means any response still in flight is dropped. The
                // empty text then goes through the observer's empty-keyword path.
                if (!StringUtils.isEmpty(searchKeyword)) {
                    cancelTv.setVisibility(View.GONE);
                    searchKeyword = "";
                    if (cityNoResultView.getVisibility() == View.VISIBLE) {
                        Analytics.trackEvent("hotel_home_city_search_null_clear_click");
                    } else {
                        Analytics.trackEvent("hotel_home_city_index_clear_click");
                    }
                    cityNoResultView.setVisibility(View.GONE);
                    hideKeyboardForView(searchCityText);
                    searchCityText.setText("");
                }
                break;
            case R.id.hotel_city_picker_multi_cmp_add_btn_iv:
                searchCityText.setVisibility(View.VISIBLE);
                searchCityText.requestFocus();
                mMultiCmpToggleBtnTv.setVisibility(View.GONE);
                mMultiCmpDescBtn.setVisibility(View.GONE);
                break;
            case R.id.hotel_city_picker_multi_cmp_btn_tv:
                // The adapter's highlight setting follows the mode before the area is rebuilt.
                // Turning the mode off discards the chosen cities.
                multiCmpEnabled = !multiCmpEnabled;
                if (multiCmpEnabled) {
                    LogUtil.error("record", "open");
                    Analytics.trackEvent("mul_place_button");
                }
                if (hotCitiesAdapter != null) {
                    hotCitiesAdapter.setNoHighlight(multiCmpEnabled);
                }
                updateMultiCmpView();
                break;
            case R.id.hotel_city_picker_multi_cmp_comfirm_btn_tv:
                // Confirming with no city shows an error and keeps the page open. Otherwise the
                // list goes to the group callback, each city is saved as a recent flight city, and
                // the page closes.
                if (multiCmpCities == null || multiCmpCities.size() == 0) {
                    showErrorCode(R.string.multi_cmp_please_select_city);
                    return;
                }
                if (multiCmpCallback != null) {
                    multiCmpCallback.onGroups(multiCmpCities);
                }
                for (CitySelectEvent2 event : multiCmpCities) {
                    LocationUtils.addFlightRecentCity(event.city);
                }
                goBack();
                break;
            // The dialog's click listeners are empty, so any button just dismisses it.
            case R.id.hotel_city_picker_multi_cmp_desc:
                NoticeDialogFragment1.showAlignedNoBack(this, R.string.i_know,
                        getContext().getResources().getString(R.string.multi_cmp_desc), 2, new NoticeDialogFragment1.ClickListener() {
                            @Override
                            public void onRightClick() {

                            }

                            @Override
                            public void onLeftClick() {

                            }
                        });
                break;
        }
    }

    public void setMultiCmpCallback(CityPickerContract.GroupCallback callback) {
        multiCmpCallback = callback;
    }

    /**
     * The keyboard is hidden first, and tryClose runs 200 ms later on a main-thread Handler.
     */
    @Override
    public void goBack() {

        hideKeyboardForView(searchCityText);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tryClose();
            }
        }, 200);

    }

    /**
     * Registration runs from onStart to onStop, so picks and data-ready events only arrive while
     * the fragment is started.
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
     * Reloads the list when the data set this picker uses reports it is ready: HOTEL_CITIES for
     * type 2, FIND_FLIGHTS_CITIES for every other type.
     */
    @Subscribe
    public void onCitiesReadyEvent(NameChangeEvent event) {
        if (event.name.equals("HOTEL_CITIES") && cityType == 2) {
            setClickInterceptor(isOverseasTab);
        } else if (event.name.equals("FIND_FLIGHTS_CITIES") && cityType != 2) {
            setClickInterceptor(isOverseasTab);
        }
    }

    // 先于打开本页的页面收到事件：有回调时由回调处理，事件标记为已处理
    @Subscribe(priority = 1)
    public void onCitySelectEvent(CitySelectEvent2 event) {
        // For types other than 2 in multi-compare mode, the pick is added to the list and the
        // method returns before any of the logging below. It is not added when three cities are
        // already chosen, or when a city of the same flight type and same city is already there.
        // For example, with A and B chosen, picking A again leaves the list at two. Outside
        // multi-compare mode, the pick goes to the callback and the page starts closing.
        final City city = event.city;
        if (cityType != 2) {
            if (multiCmpEnabled) {
                if (multiCmpCities == null) {
                    multiCmpCities = new ArrayList<>();
                }
                boolean shouldUpdate = true;
                if (multiCmpCities.size() >= 3) {
                    shouldUpdate = false;
                }
                for (CitySelectEvent2 citySelectEvent : multiCmpCities) {
                    // 已选城市+当前选择的城市是一样的
                    if (citySelectEvent.city.getFlightType().equals(event.city.getFlightType())
                            && City.isSameCity(citySelectEvent.city, event.city)) {
                        shouldUpdate = false;
                    }
                }
                if (isSearching) {
                    resetSearch();
                }
                if (shouldUpdate) {
                    multiCmpCities.add(event);
                }
                updateMultiCmpView();
                return;
            } else {
                event.consumed = selectCallback != null;
                selectCity(city);
                goBack();
            }
        }
        // Every path that reaches this line leaves search mode, whatever the city type.
        isSearching = false;

        // Logging and routing need a city with a non-empty type.
        if (event.city != null && !TextUtils.isEmpty(event.city.getType())) {
            if (!TextUtils.isEmpty(city.getCityName())) {
                if (TextUtils.isEmpty(searchKeyword)) {
                    Analytics.trackEventWithParam("hotel_home_city_option_wd", "cityName", city.getCityName());
                } else {
                    Analytics.trackEventWithParam("hotel_home_city_index_option_wd", "cityName", city.getCityName());
                    Analytics.trackEvent("hotel_home_city_index_option_click");
                }
            }
            HashMap<String, String> params = new HashMap<>();
            // Sources 5 and 7 each log their own map event with the same four fields. Other
            // sources log nothing here.
            switch (event.source) {
                case 5:
                    params.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    params.put("citynameCn", !TextUtils.isEmpty(city.getCityName()) ? city.getCityName() : city.getName());
                    params.put("cityId", city.getCode());
                    params.put("isinternational", String.valueOf(city.isInternational()));
                    Analytics.trackEventWithMap("APP_hotel_citysearchindex_searchhsty_click", params);
                    break;
                case 7:
                    params.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    params.put("citynameCn", !TextUtils.isEmpty(city.getCityName()) ? city.getCityName() : city.getName());
                    params.put("cityId", city.getCode());
                    params.put("isinternational", String.valueOf(city.isInternational()));
                    Analytics.trackEventWithMap("APP_hotel_citysearchindex_hotcity_click", params);
                    break;
                default:
                    break;
            }
            // Clearing the keyword drops any search response still in flight.
            searchKeyword = "";

            // A HOTEL-type pick (case-insensitive) is saved, and a detail page is opened from the
            // hotel path. This picker stays open and returns to its index list. Every other type
            // closes the picker.
            if (event.city.getType().toUpperCase().equals("HOTEL")) {
                cityPickerPresenter.saveHotelCity(event.city);
                WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResultDetail.js", false);
                mHeader.setVisibility(View.VISIBLE);
                searchCityText.setText("");
                setClickInterceptor(isOverseasTab);
                mHeader.requestFocus();
                mHeader.requestFocusFromTouch();
            } else {
                goBack();
            }
        }
        hideKeyboardForView(searchCityText);
    }

    /**
     * Opens a picker for the given type with no select callback. For types other than 2, a single
     * pick then leaves the event unconsumed and calls no listener here.
     */
    public static void showCityPickerOfType(int cityType) {
        CityPickerFragmentV2 fragment = new CityPickerFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putInt("CITY_TYPE", cityType);
        fragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * The previous picks are passed only when multi-compare is shown and the list is non-empty.
     * They are JSON-encoded so they fit in the argument Bundle. The callback is set on the
     * instance, not in the Bundle.
     */
    public static void showWithMultiCities(int cityType, boolean showMultiCmp, List<City> lastMultiCities, CityPickerContract.GroupCallback callback) {
        CityPickerFragmentV2 fragment = new CityPickerFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putInt("CITY_TYPE", cityType);
        bundle.putBoolean("SHOW_MULTI_CMP", showMultiCmp);
        if (showMultiCmp && lastMultiCities != null && lastMultiCities.size() > 0) {
            String json = new Gson().toJson(lastMultiCities);
            bundle.putString("LAST_MULTI_CMP_CITY", json);
        }
        fragment.setArguments(bundle);
        fragment.setMultiCmpCallback(callback);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * @param isDeparture 出发地还是目的地
     */
    public static void showCityPicker(final boolean isDeparture,
                                      final CityResultListener callback) {
        CityPickerFragmentV2 fragment = new CityPickerFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_DEPARTURE", isDeparture);
        // A destination picker (-1) also opens on tab 1 with the to_where hint.
        bundle.putInt("CITY_TYPE", isDeparture ? 1 : -1);
        fragment.setSelectCallback(callback);
        fragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * @param isDeparture 出发地还是目的地
     */
    public static void showCityPickerHideAirport(final boolean isDeparture, boolean hideAirport,
                                                 final CityResultListener callback) {
        CityPickerFragmentV2 fragment = new CityPickerFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_DEPARTURE", isDeparture);
        bundle.putInt("CITY_TYPE", isDeparture ? 1 : -1);
        // When true, tabs are hidden and search opens with the keyboard up.
        bundle.putBoolean("HIDE_AIRPORT", hideAirport);
        fragment.setSelectCallback(callback);
        fragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * Read only when a city is picked, so it can be set any time before that.
     */
    public void setSelectCallback(CityResultListener callback) {
        this.selectCallback = callback;
    }


    /**
     * Does nothing when no callback is set. Otherwise the keyboard is hidden before the listener
     * runs.
     */
    private void selectCity(City city) {
        if (selectCallback != null) {
            hideKeyboardForView(searchCityText);
            selectCallback.onCitySelected(isDeparture, city);
        }
    }

    /**
     * Removes the chip at the index captured when the chips were last built. That index stays
     * valid because every change rebuilds all the chips.
     */
    public class RemoveCityClickListener implements View.OnClickListener{
        private int position = 0;

        public RemoveCityClickListener(int position) {
            this.position = position;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // The bounds check guards against an index left over from an earlier rebuild, such as
            // a second tap before the rebuild.
            if (multiCmpCities != null && position < multiCmpCities.size()) {
                multiCmpCities.remove(position);
                updateMultiCmpView();
            }
        }
    }
}
