/*
 * Lets the user pick a hotel city, either by browsing mainland or international lists with a
 * letter side bar and sticky headers, or by typing a keyword that is searched over the network.
 * Search responses go through SearchResponseListener, SearchTask and then SearchResultRunnable or
 * NoResultRunnable, which write straight into this fragment's package-visible views and fields. A
 * choice arrives as a CitySelectEvent over EventBus, is saved as a recent city, turned into JSON
 * and handed to the static callback stored by open(). searchKeyword, inSearchMode and
 * viewDestroyed are shared with those helper classes, and the index letter lists in CityUtils are
 * static and changed in place here.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiUrl2;
import com.zennero.travel.api.RequestManager;
import com.zennero.travel.event.CitiesReadyEvent;
import com.zennero.travel.event.CitySelectEvent;
import com.zennero.travel.util.CityUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.Cities;
import com.zennero.travel.model.City;
import com.zennero.travel.model.response.SearchHotelCitiesResponse;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.HotCitiesAdapter;
import com.zennero.travel.view.SideBar;
import com.zennero.travel.view.gallery.WaterLightView;
import com.zennero.travel.view.zennero.TabLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.taobao.weex.bridge.JSCallback;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class HotelCityPickerFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Letter index beside the list, and touching a letter jumps the list to that section.
     */
    @BindView(R.id.sideBar)
    SideBar mSideBar;
    /**
     * Bubble handed to the side bar through setTextView, and it starts invisible.
     */
    @BindView(R.id.text_tv)
    CornerTextView textTv;
    /**
     * Hidden while searching, and it takes focus when search mode ends so the search box loses
     * focus.
     */
    @BindView(R.id.books_headers)
    RelativeLayout mHeader;
    @BindView(R.id.tab)
    TabLayout mTabView;
    /**
     * One list for both the browsed cities and the search results, because both go through
     * hotCitiesAdapter.
     */
    @BindView(R.id.hot_city_rv)
    RecyclerView mHotCityRv;

    /**
     * Package-visible so SearchResultRunnable can put search results into it.
     */
    HotCitiesAdapter hotCitiesAdapter;

    /**
     * Shown by NoResultRunnable, and its visibility picks which analytics event back and cancel
     * send.
     */
    @BindView(R.id.city_no_result_layout)
    View cityNoResultView;
    /**
     * Made invisible when the search box gains focus, and visible again by showCities or by
     * arriving results.
     */
    @BindView(R.id.result_fl)
    FrameLayout resultFl;
    @BindView(R.id.back_layout)
    View backLayout;
    @BindView(R.id.search_city_area)
    RelativeLayout searchCityLayout;
    @BindView(R.id.search_city_et)
    EditText searchCityText;
    @BindView(R.id.cancel_iv)
    ImageView cancelIv;

    /**
     * Used both for side-bar jumps and for reading the first visible row when the side bar is
     * synced.
     */
    LinearLayoutManager linearLayoutManager;

    /**
     * Latest search request, kept so onPause can cancel it.
     */
    private GsonRequest searchRequest;
    private long lastRequestTime;

    /**
     * Set when the search box gains focus or holds text, and cleared by back or by a selection.
     * onBackPressed uses it to decide whether to consume the press.
     */
    private boolean inSearchMode = false;
    /**
     * Read by SearchTask off the main thread and by the error listener, so responses arriving
     * after teardown touch no views.
     */
    boolean viewDestroyed = false;
    /**
     * Keyword of the latest request. SearchTask drops responses for any other keyword, and an
     * empty value marks a selection made from the index for analytics.
     */
    String searchKeyword = "";

    private List<City> hotCities = new ArrayList<>();

    /**
     * Last letter pushed to the side bar, so scrolling calls setChoose only when the section
     * changes.
     */
    String currentSideLetter = "";

    /**
     * True while the international tab is shown, and it picks both the list content and the letter
     * list used for syncing.
     */
    boolean international = false;

    /**
     * Read from the arguments; it hides the search area and is passed to the side bar and the
     * adapter.
     */
    private boolean commonCityMode = false;
    private boolean departure;

    private Cities cities;
    /**
     * Both lists are rebuilt from CityUtils.hotelCities on every showCities call.
     */
    private List<City> mainlandCities = new ArrayList<>();
    private List<City> internationalCities = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked by late network callbacks so they stop before touching views of a destroyed
        // layout.
        viewDestroyed = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset because the fragment can create a new view after an earlier onDestroyView set the
        // flag.
        viewDestroyed = false;
        setPageName("HotelCityPickerFragment");

        View view = inflater.inflate(R.layout.fragment_hotel_city_picker, container, false);
        // Views must be bound before any of the set-up below uses them.
        this.unbinder = ButterKnife.bind(this, view);
        // open() passes an empty bundle, so on that path both flags keep their false defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            departure = arguments.getBoolean("IS_DEPARTURE");
            commonCityMode = arguments.getBoolean("IS_COMMON_CITY", false);
        }

        // Only show the "*" and "#" index letters when their sections have cities
        if (CityUtils.getRecentCities().getCities().size() == 0) {
            // The letter lists are static in CityUtils, so adding or removing here changes them
            // for every later user.
            CityUtils.mainlandIndexLetters.remove("*");
            CityUtils.internationalIndexLetters.remove("*");
        } else {
            if (!CityUtils.mainlandIndexLetters.contains("*")) {
                CityUtils.mainlandIndexLetters.add(0, "*");
            }
            if (!CityUtils.internationalIndexLetters.contains("*")) {
                CityUtils.internationalIndexLetters.add(0, "*");
            }
        }
        // "#" is removed while there are no popular cities, and put back right after "*" once
        // there are.
        if (CityUtils.popularCities == null || CityUtils.popularCities.mCityList.size() == 0) {
            CityUtils.mainlandIndexLetters.remove("#");
            CityUtils.internationalIndexLetters.remove("#");
        } else {
            if (!CityUtils.mainlandIndexLetters.contains("#")) {
                // Example: ["*","A","B"] gives indexOf("*") = 0, so "#" goes to index 1 and the
                // list becomes ["*","#","A","B"]; with "*" absent, indexOf returns -1 and "#" goes
                // to index 0.
                CityUtils.mainlandIndexLetters.add(CityUtils.mainlandIndexLetters.indexOf("*") + 1, "#");
            }
            if (!CityUtils.internationalIndexLetters.contains("#")) {
                CityUtils.internationalIndexLetters.add(CityUtils.internationalIndexLetters.indexOf("*") + 1, "#");
            }
        }


        if (commonCityMode) {
            searchCityLayout.setVisibility(View.GONE);
        } else {
            searchCityLayout.setVisibility(View.VISIBLE);
        }

        Analytics.trackEvent("hotel_home_city_imp");

        // The adapter starts on the empty hotCities list and gets real data from showCities at the
        // end of this method.
        hotCitiesAdapter = new HotCitiesAdapter(hotCities, CityUtils.mainlandHotCities, departure, true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        mHotCityRv.setLayoutManager(linearLayoutManager);
        mHotCityRv.setHasFixedSize(true);

        final StickyRecyclerHeadersDecoration stickyHeaders = new StickyRecyclerHeadersDecoration(hotCitiesAdapter);
        mHotCityRv.addItemDecoration(stickyHeaders);
        mHotCityRv.setAdapter(hotCitiesAdapter);
        // Sticky headers are cached by the decoration, so they are invalidated on each data
        // change; otherwise headers from the previous tab or search would stay on screen.
        hotCitiesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                stickyHeaders.invalidateHeaders();
            }
        });
        // Posted so the scroll runs after the list has been laid out; the null check covers a view
        // unbound before the post runs.
        mHotCityRv.post(new Runnable() {
            @Override
            public final void run() {
                if (mHotCityRv != null) {
                    mHotCityRv.scrollToPosition(0);
                }
            }
        });

        textTv.setVisibility(View.INVISIBLE);
        mSideBar.initLetters(CityUtils.mainlandIndexLetters, commonCityMode);
        mSideBar.setTextView(textTv);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.LetterChangeListener() {
            @Override
            public final void onLetterChanged(String s) {
                // Only the first character of the touched letter is used, and -1 means the adapter
                // has no such section, so nothing scrolls.
                int position = hotCitiesAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        mHotCityRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the side bar in step with scrolling: the first visible row's section
                // letter is looked up in the letter list of the current tab, because the same
                // letter can sit at different indexes in the two lists.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                String letter = hotCitiesAdapter.getSectionLetter(firstVisibleItemPosition);
                if (!TextUtils.isEmpty(letter) && !currentSideLetter.equals(letter) && mSideBar != null) {
                    if (international) {
                        if (CityUtils.internationalIndexLetters.indexOf(letter) != -1) {
                            mSideBar.setChoose(CityUtils.internationalIndexLetters.indexOf(letter));
                        }
                    } else {
                        if (CityUtils.mainlandIndexLetters.indexOf(letter) != -1) {
                            mSideBar.setChoose(CityUtils.mainlandIndexLetters.indexOf(letter));
                        }
                    }
                    currentSideLetter = letter;

                }
            }
        });

        mHeader.setFocusable(true);
        mHeader.setFocusableInTouchMode(true);
        mTabView.titles = new String[]{BaseApp.getContext().getString(R.string.mainland), BaseApp.getContext().getString(R.string.international)};
        mTabView.setCount(2);
        mTabView.setOnDotPositionChange(new WaterLightView.OnDotPositionChangeListener() {
            @Override
            public final void onPositionChanged(int currentPosition) {
                // Reads the tab's current position rather than the callback argument. Each case
                // swaps the side bar letters and the list content, then marks the first letter
                // chosen.
                switch (mTabView.getCurrentPosition()) {
                    case 0:
                        if (mSideBar != null) {
                            mSideBar.setB(CityUtils.mainlandIndexLetters);
                            international = false;
                            showCities(international);
                            currentSideLetter = "*";
                            mSideBar.setChoose(0);
                        }
                        break;
                    case 1:
                        if (mSideBar != null) {
                            mSideBar.setB(CityUtils.internationalIndexLetters);
                            international = true;
                            showCities(international);
                            currentSideLetter = "*";
                            mSideBar.setChoose(0);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        searchCityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                // Focus alone enters search mode and hides the result frame until a response or
                // the empty-text branch shows it again.
                if (hasFocus) {
                    inSearchMode = true;
                    resultFl.setVisibility(View.INVISIBLE);
                }
            }
        });
        // skip(1) drops the event RxBinding emits for the current text on subscription. debounce
        // waits for 200 ms without typing, so quick typing sends one event. debounce runs its
        // timer off the main thread, so observeOn brings events back before views are touched.
        RxTextView.textChangeEvents(searchCityText).skip(1)
                .compose(bindToLifecycle())
                .debounce(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                               @Override
                               public final void onCompleted() {

                               }

                               @Override
                               public final void onError(Throwable e) {
                               }

                               @Override
                               public final void onNext(Object o) {
                                   TextViewTextChangeEvent textChangeEvent = (TextViewTextChangeEvent) o;
                                   new StringBuilder("onNext: ").append(searchCityText.getText().toString());
                                   String keyword = textChangeEvent.text().toString();
                                   if (keyword.length() > 0) {
                                       cancelIv.setVisibility(View.VISIBLE);
                                       // Input arriving within 100 ms of the recorded time sends no request
                                       if (System.currentTimeMillis() - lastRequestTime < 100) {
                                           lastRequestTime = System.currentTimeMillis();
                                       } else {
                                           if (!TextUtils.isEmpty(keyword)) {
                                               // Set before the request so that SearchTask's
                                               // keyword check accepts this request's response and
                                               // drops responses for earlier keywords.
                                               searchKeyword = keyword;
                                               // A success goes to SearchResponseListener carrying
                                               // this keyword, and any error goes to the listener
                                               // that shows the no-result view.
                                               searchRequest = new GsonRequest<>(Request.Method.GET,
                                                       ApiUrl2.getSearchHotelCitiesUrl(keyword),
                                                       SearchHotelCitiesResponse.class,
                                                       RequestManager.getHeaders(),
                                                       new SearchResponseListener(HotelCityPickerFragment.this, keyword),
                                                       createErrorListener());
                                               addRequest(searchRequest);
                                           }
                                       }
                                       // Typing puts the screen in search mode even when no
                                       // request was sent.
                                       inSearchMode = true;
                                       mHeader.setVisibility(View.GONE);
                                   } else {
                                       // Empty text restores the index view and side bar, and
                                       // hides the result frame only if search mode is still on.
                                       mHeader.setVisibility(View.VISIBLE);
                                       cancelIv.setVisibility(View.GONE);
                                       mSideBar.setVisibility(View.VISIBLE);
                                       refreshView();
                                       if (inSearchMode) {
                                           resultFl.setVisibility(View.INVISIBLE);
                                       }
                                   }
                               }
                           }
                );

        backLayout.setOnClickListener(this);
        cancelIv.setOnClickListener(this);
        // First load shows the mainland list, because international starts false.
        showCities(international);
        ContextCompat.getColor(BaseApp.getContext(), R.color.cyan);
        return view;
    }

    /**
     * Splits CityUtils.hotelCities into the two tab lists and loads one into the adapter. A
     * located city goes into both lists, so it shows on either tab. A null hotelCities leaves both
     * lists empty.
     */
    private void showCities(boolean isInternational) {
        resultFl.setVisibility(View.VISIBLE);

        cities = CityUtils.hotelCities;

        mainlandCities.clear();
        internationalCities.clear();
        if (mainlandCities.size() == 0 && internationalCities.size() == 0 && cities != null) {
            for (City c : cities.mCityList) {
                if (c.isLocatedCity()) {
                    internationalCities.add(c);
                    mainlandCities.add(c);
                } else if (c.isInternational()) {
                    internationalCities.add(c);
                } else {
                    mainlandCities.add(c);
                }
            }
        }

        // Also hides any no-result view left over from a search.
        showResultList();
        if (isInternational) {
            hotCitiesAdapter.setCities(internationalCities, CityUtils.internationalHotCities, commonCityMode);
        } else {
            hotCitiesAdapter.setCities(mainlandCities, CityUtils.mainlandHotCities, commonCityMode);
        }

        // Posted so the scroll to the top applies to the new data after layout.
        mHotCityRv.post(new Runnable() {
            @Override
            public final void run() {
                if (mHotCityRv != null) {
                    mHotCityRv.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * Package-visible because SearchResultRunnable calls it before showing results.
     */
    final void showResultList() {
        mHotCityRv.setVisibility(View.VISIBLE);
        cityNoResultView.setVisibility(View.GONE);

    }

    @Override
    public final boolean onBackPressed() {
        // Outside search mode the press is reported as not handled here. In search mode it is
        // consumed and the index view is restored instead.
        if (!inSearchMode) {
            Analytics.trackEvent("hotel_home_city_re_click");
            return false;
        } else {
            mHeader.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);

            inSearchMode = false;
            // Clearing the text also drives the empty-text branch of the text-change flow after
            // its debounce.
            searchCityText.setText("");
            if (cityNoResultView.getVisibility() == View.VISIBLE) {
                Analytics.trackEvent("hotel_home_city_search_null_re_click");
            } else {
                Analytics.trackEvent("hotel_home_city_index_re_click");
            }
            showCities(international);

            // Focus moves to the header, made focusable at set-up, so the search box leaves focus.
            mHeader.requestFocus();
            mHeader.requestFocusFromTouch();
            return true;
        }
    }

    /**
     * Any Volley error shows the no-result state, posted to the UI thread, unless the view is
     * already destroyed.
     */
    @Override
    protected final Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                if (!viewDestroyed) {
                    getActivity().runOnUiThread(new NoResultRunnable(HotelCityPickerFragment.this));
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();

        // A pending search is cancelled so its response is not delivered while the fragment is
        // paused.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (App.isDoubleRequest(v)) {
            return;
        }
        if (v.getId() == R.id.back_layout) {
            goBack();
        } else if (v.getId() == R.id.cancel_iv) {
            // Clear acts only when a search keyword exists. The no-result visibility is read
            // before it is hidden, so the right analytics event is chosen.
            if (!StringUtils.isEmpty((CharSequence) searchKeyword)) {
                boolean noResultShown = cityNoResultView.getVisibility() == View.VISIBLE;
                cancelIv.setVisibility(View.GONE);
                cityNoResultView.setVisibility(View.GONE);
                searchKeyword = "";
                if (noResultShown) {
                    Analytics.trackEvent("hotel_home_city_search_null_clear_click");
                } else {
                    Analytics.trackEvent("hotel_home_city_index_clear_click");
                }
                hideKeyboard(searchCityText);
                searchCityText.setText("");
            }
        }
    }

    @Override
    public final void goBack() {
        // The keyboard is hidden first, and the pop is delayed 200 ms after that.
        hideKeyboard(searchCityText);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                popFragment();
            }
        }, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so city events are received only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onCitiesReadyEvent(CitiesReadyEvent event) {
        // Only hotel city loads trigger a rebuild; other city types are ignored.
        if (event.type.equals("HOTEL_CITIES")) {
            showCities(international);
        }
    }

    /**
     * Handles two event shapes. A hotelCity with a type comes from search: a type other than
     * "HOTEL" closes the picker, while "HOTEL" opens a Weex detail page and resets the picker to
     * its index view. A named city comes from the index: it is turned into a HotelCity of type
     * "city" and the picker closes. Both paths save a recent city and pass JSON to jsCallback.
     */
    @Subscribe
    public void onCitySelectEvent(CitySelectEvent event) {
        if (event.hotelCity != null && !TextUtils.isEmpty(event.hotelCity.getType())) {
            if (!TextUtils.isEmpty(event.hotelCity.getCity())) {
                if (TextUtils.isEmpty(searchKeyword)) {
                    Analytics.trackEvent("hotel_home_city_option_wd");
                } else {
                    Analytics.trackEventWithValue("hotel_home_city_index_option_wd", event.hotelCity.getCity());
                    Analytics.trackEvent("hotel_home_city_index_option_click");
                }
            }
            searchKeyword = "";
            CityUtils.saveRecentCity(new City(event.hotelCity));
            String hotelCityJson = new Gson().toJson(event.hotelCity);
            jsCallback.invoke(hotelCityJson);
            inSearchMode = false;
            if (!event.hotelCity.getType().toUpperCase().equals("HOTEL")) {
                goBack();
            } else {
                WeexFragment.open(PatchPresenter.getInstance().getVersion("HOTEL_VER") + "/weex/dist/weex/views/HotelResultDetail.js",
                        "hotelId", hotelCityJson);
                mHeader.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
                searchCityText.setText("");
                showCities(international);
                mHeader.requestFocus();
                mHeader.requestFocusFromTouch();
            }
        } else if (event.city != null && !TextUtils.isEmpty(event.city.getName())) {
            if (TextUtils.isEmpty(searchKeyword)) {
                Analytics.trackEvent("hotel_home_city_option_wd");
            } else {
                Analytics.trackEventWithValue("hotel_home_city_index_option_wd", event.city.getName());
                Analytics.trackEvent("hotel_home_city_index_option_click");
            }
            searchKeyword = "";
            CityUtils.saveRecentCity(event.city);
            SearchHotelCitiesResponse.HotelCity hotelCity = new SearchHotelCitiesResponse.HotelCity();
            hotelCity.setCity(event.city.getName());
            hotelCity.setCode(event.city.getCode());
            hotelCity.setI(event.city.isInternational());
            hotelCity.setType("city");
            String hotelCityJson = new Gson().toJson(hotelCity);
            jsCallback.invoke(hotelCityJson);
            inSearchMode = false;
            goBack();
        }
        // Runs for every event, including ones that match neither branch.
        hideKeyboard(searchCityText);
    }

    /**
     * Static, so it holds the callback from the most recent open() and is shared by every
     * instance.
     */
    private static JSCallback jsCallback;

    /**
     * Adds a new picker only when the caller's activity is a MainActivity, but stores the callback
     * in either case.
     */
    public static void open(BaseFragment baseFragment, JSCallback callback) {
        BaseFragment fragment = new HotelCityPickerFragment();
        Bundle data = new Bundle();
        fragment.setArguments(data);
        if (baseFragment != null && baseFragment.getActivity() instanceof MainActivity) {
            ((MainActivity) baseFragment.getActivity()).addFragment(fragment);
        }
        jsCallback = callback;
    }

}
