/*
 * Lets the user pick a destination city from a sticky-header list that holds hot cities from
 * CityUtils.whenDstCities and local cities passed in the arguments. A letter side bar scrolls the
 * list, and scrolling moves the side bar's highlight. Text typed into the search box is debounced
 * for 400 ms, filters both sets, and either swaps the adapter content or shows a no-result view. A
 * chosen city arrives as a CitySelectEvent over EventBus, which is registered only between onStart
 * and onStop; it is handed to the listener set by show(), and then the fragment goes back.
 * searchFocused and searchKeyword decide what the back press and the back layout do.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.CitiesReadyEvent;
import com.zennero.travel.event.CitySelectEvent;
import com.zennero.travel.f.CitySelectListener;
import com.zennero.travel.g.CityUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.Cities;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CityGroup;
import com.zennero.travel.model.LocalCity;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.HotCitiesAdapter;
import com.zennero.travel.view.SideBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class When2GoDSTCityFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.result_fl)
    FrameLayout resultFl;
    @BindView(R.id.hot_city_rv)
    RecyclerView mHotCityRv;
    @BindView(R.id.search_city_et)
    EditText searchCityText;
    @BindView(R.id.city_no_result_layout)
    View cityNoResultView;
    @BindView(R.id.sideBar)
    SideBar mSideBar;
    @BindView(R.id.text_tv)
    CornerTextView mCornerTextView;
    @BindView(R.id.search_city_area)
    RelativeLayout searchCityLayout;
    @BindView(R.id.back_layout)
    View backLayout;
    @BindView(R.id.books_headers)
    View bookHeader;

    /**
     * Set to false in onCreateView and to true in onDestroyView; only the error listener reads it,
     * so a late network error does not touch views that are gone.
     */
    private boolean viewDestroyed = false;
    /**
     * Refreshed from the shared CityUtils.whenDstCities on each showCityList call; while it is
     * null, the list stays empty and a search finds no hot cities.
     */
    private Cities cities;
    /**
     * Last query seen by the search subscriber; onClick uses it to decide whether the back layout
     * clears the search or leaves the fragment.
     */
    private String searchKeyword = "";
    private CitySelectListener citySelectListener;
    /**
     * Starts empty when handed to the adapter; real content arrives later through setCities.
     */
    private List<City> hotCities = new ArrayList<>();
    private List<LocalCity> localCities = new ArrayList<>();
    private boolean hasSearchResults = false;

    HotCitiesAdapter hotCitiesAdapter;
    LinearLayoutManager layoutManager;
    ArrayList<String> sideItems = new ArrayList<>();
    /**
     * Last section letter pushed to the side bar, so setChoose runs only when the first visible
     * section changes.
     */
    String lastSideLetter = "";

    /**
     * Copies localCity into an ArrayList because Bundle.putParcelableArrayList needs one. The
     * listener is set on the instance, not in the bundle, so it does not survive recreation. The
     * fragment is added only when the host activity is a MainActivity.
     */
    public static void show(BaseFragment fragment, ArrayList<String> sideItem, List<LocalCity> localCity, CitySelectListener citySelectListener) {
        ArrayList<LocalCity> city = new ArrayList<>();
        city.addAll(localCity);
        Bundle args = new Bundle();
        args.putParcelableArrayList("LOCAL_CITY", city);
        args.putStringArrayList("SIDE_ITEM", sideItem);
        When2GoDSTCityFragment f = new When2GoDSTCityFragment();
        f.citySelectListener = citySelectListener;
        f.setArguments(args);
        if (fragment.getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            activity.addFragment(f);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDestroyed = false;
        setPageName("When2GoDSTCityFragment");
        View view = inflater.inflate(R.layout.fragment_city_picker2, container, false);
        // Fills every @BindView field through the binding class, so it must run before any view
        // field is used below.
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // Without arguments, localCities and sideItems keep their empty lists.
        if (bundle != null) {
            localCities = bundle.getParcelableArrayList("LOCAL_CITY");
            sideItems = bundle.getStringArrayList("SIDE_ITEM");
        }
        bookHeader.setVisibility(View.GONE);
        mHotCityRv.setFocusable(true);
        mHotCityRv.setFocusableInTouchMode(true);
        hotCitiesAdapter = new HotCitiesAdapter(hotCities, localCities, false, false);
        layoutManager = new LinearLayoutManager(getContext());
        mHotCityRv.setLayoutManager(layoutManager);
        mHotCityRv.setHasFixedSize(true);
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(hotCitiesAdapter);
        mHotCityRv.addItemDecoration(headersDecoration);
        mHotCityRv.setAdapter(hotCitiesAdapter);
        // When the adapter reports a full data change, the cached sticky headers are rebuilt so
        // headers from the previous content are not drawn over new rows.
        hotCitiesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });

        // Posting defers the scroll until after the first layout; the null check covers a callback
        // that runs after unbind has cleared the field.
        mHotCityRv.post(new Runnable() {
            @Override
            public void run() {
                if (mHotCityRv != null) {
                    mHotCityRv.scrollToPosition(0);
                }
            }
        });

        // Starts hidden; it is handed to the side bar below.
        mCornerTextView.setVisibility(View.INVISIBLE);
        if (mSideBar != null) {
            mSideBar.setB(sideItems);
            mSideBar.setTextView(mCornerTextView);
            mSideBar.setOnTouchingLetterChangedListener(new SideBar.LetterChangeListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    // Maps the touched letter to the first adapter position of that section; -1
                    // means there is no such section and the list stays put. With offset 0,
                    // touching "B" puts the first B row at the top of the list.
                    int i = hotCitiesAdapter.getPositionForSection(s.charAt(0));
                    if (i != -1) {
                        layoutManager.scrollToPositionWithOffset(i, 0);
                    }
                }
            });
        }

        // Keep the side bar letter in sync with the first visible section
        mHotCityRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                String firstLetter = hotCitiesAdapter.getSectionLetter(firstVisibleItemPosition);
                if (!TextUtils.isEmpty(firstLetter) && !lastSideLetter.equals(firstLetter) && mSideBar != null) {
                    // Only letters present in sideItems are highlighted, but lastSideLetter is
                    // updated anyway, so the same letter is not checked again on the next scroll.
                    if (sideItems.indexOf(firstLetter) != -1) {
                        mSideBar.setChoose(sideItems.indexOf(firstLetter));
                    }
                    lastSideLetter = firstLetter;
                }
            }
        });

        ContextCompat.getColor(BaseApp.getContext(), R.color.blue);

        // Focusing the search box marks search mode and hides the results frame until a search
        // result or the back press shows it again.
        searchCityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                if (isFocused) {
                    searchFocused = true;
                    resultFl.setVisibility(View.INVISIBLE);
                }

            }
        });

        // skip(1) drops the event RxTextView emits with the current text on subscribe.
        // bindToLifecycle ends the stream with the fragment's lifecycle. debounce waits for a 400
        // ms pause in typing. observeOn moves delivery back to the main thread, because debounce
        // emits on another scheduler and the subscriber touches views.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(searchCityText)
                .skip(1)
                .compose(this.<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>bindToLifecycle())
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent searchBoxTextEvent) {
                        String searchKey = searchBoxTextEvent.text().toString();
                        searchKeyword = searchKey;
                        hasSearchResults = false;
                        if (searchKey.length() > 0) {
                            // Hot cities matched by code or name, local cities by code or either name
                            List<City> searchResults = new ArrayList<>();
                            // Keys already taken are shared by both loops, so a local city whose
                            // getA() equals the code of a hot city that already matched is left
                            // out.
                            Set<String> keySet = new HashSet<>();
                            if (cities != null && !cities.mCityList.isEmpty()) {
                                for (City city : cities.mCityList) {
                                    String key = city.getCode();
                                    // The upper-cased query is compared to the code as the code
                                    // stands and to the upper-cased name; for a query "par", "PAR"
                                    // is tested against both. Only cities in CityGroup.HOT are
                                    // added, and a matching non-hot city does not reserve its key.
                                    if (!keySet.contains(key) &&
                                            (key.contains(searchKey.toUpperCase()) ||
                                                    city.getName().toUpperCase().contains(searchKey.toUpperCase()))) {
                                        if (CityGroup.HOT.equals(city.getGroup())) {
                                            searchResults.add(city);
                                            keySet.add(key);
                                            hasSearchResults = true;
                                        }
                                    }
                                }
                            }
                            List<LocalCity> localCitySearchResults = new ArrayList<>();
                            if (localCities.size() > 0) {
                                for (LocalCity localCity : localCities) {
                                    String key = localCity.getA();
                                    if (!keySet.contains(key) &&
                                            (key.contains(searchKey.toUpperCase()) ||
                                                    localCity.getB().toUpperCase().contains(searchKey.toUpperCase()) ||
                                                    localCity.getC().toUpperCase().contains(searchKey.toUpperCase()))) {
                                        localCitySearchResults.add(localCity);
                                        keySet.add(key);
                                        hasSearchResults = true;
                                    }
                                }
                            }
                            // When nothing matches, the no-result view is shown. Otherwise the
                            // adapter content is replaced and scrolled to the top. The side bar is
                            // hidden in both cases.
                            if (searchResults.size() <= 0 && localCitySearchResults.size() <= 0) {
                                showNoResult();
                            } else {
                                showResultList();
                                hotCitiesAdapter.setCities(searchResults, localCitySearchResults);
                                mHotCityRv.scrollToPosition(0);
                            }
                            if (mSideBar != null) {
                                mSideBar.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // An empty query brings back the side bar and hides the keyboard; the
                            // full list itself is restored by onBackPressed through showCityList.
                            if (mSideBar != null) {
                                mSideBar.setVisibility(View.VISIBLE);
                            }
                            hideSoftInput();
                            if (searchFocused) {
                                resultFl.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });

        backLayout.setOnClickListener(this);
        // Fills the list now if the data is ready; otherwise onCitiesReadyEvent fills it later.
        showCityList();
        return view;
    }


    /**
     * Leaves the list as it is when the shared data is null or empty, waiting for a
     * CitiesReadyEvent.
     */
    private void showCityList() {
        resultFl.setVisibility(View.VISIBLE);
        cities = CityUtils.whenDstCities;
        if (cities != null && cities.mCityList.size() > 0) {
            showResultList();
            // Shows the full hot list together with every local city passed in the arguments.
            hotCitiesAdapter.setCities(cities.mCityList, localCities);
            mHotCityRv.post(new Runnable() {
                @Override
                public void run() {
                    if (mHotCityRv != null) {
                        mHotCityRv.scrollToPosition(0);
                    }
                }
            });
        }
    }

    private void showResultList() {
        resultFl.setVisibility(View.VISIBLE);
        mHotCityRv.setVisibility(View.VISIBLE);
        cityNoResultView.setVisibility(View.GONE);
    }

    /**
     * Set when the search box gains focus, and cleared by a back press or a city selection; it
     * decides whether onBackPressed consumes the press.
     */
    private boolean searchFocused = false;

    /**
     * While searching, consumes the press: restores the side bar, clears the text (the subscriber
     * then sees an empty query after the debounce), reloads the full list, and moves focus to the
     * list. Otherwise it returns false so the caller applies its default handling.
     */
    @Override
    public final boolean onBackPressed() {
        boolean handled = false;
        if (searchFocused) {
            mSideBar.setVisibility(View.VISIBLE);
            searchFocused = false;
            handled = true;
            searchCityText.setText("");
            showCityList();
            mHotCityRv.requestFocus();
            mHotCityRv.requestFocusFromTouch();
        }
        return handled;
    }

    private void showNoResult() {
        // Runs on the UI thread because it is also reached from the Volley error listener as well
        // as from the search subscriber.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cityNoResultView.setVisibility(View.VISIBLE);
                mHotCityRv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected final Response.ErrorListener getErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (!viewDestroyed) {
                    showNoResult();
                }
            }
        };
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks for which App.isDoubleRequest returns true are dropped.
        if (!App.isDoubleRequest(view))
            switch (view.getId()) {
                case R.id.back_layout:
                    // With a query in place, the first tap clears the search and keeps the
                    // fragment open; only a tap with an empty query goes back.
                    if (!StringUtils.isEmpty(searchKeyword)) {
                        searchKeyword = "";
                        hideKeyboard(searchCityText);
                        searchCityText.setText("");
                    } else {
                        goBack();
                    }
                    break;
            }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not received, including a
        // CitiesReadyEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onCitiesReadyEvent(CitiesReadyEvent event) {
        // Only readiness of the WHEN_DST_CITIES data refreshes this list; events for other keys
        // are ignored.
        if (event.key.equals("WHEN_DST_CITIES")) {
            showCityList();
        }
    }

    @Subscribe
    public void onCitySelectEvent(CitySelectEvent event) {
        // Selections with an empty city name are ignored. citySelectListener is set only by
        // show(), so it is null after the fragment is recreated; when set, it is called before
        // goBack().
        if (!TextUtils.isEmpty(event.city.getName())) {
            searchKeyword = "";
            City city = event.city;
            hideKeyboard(searchCityText);
            if (citySelectListener != null) {
                citySelectListener.onCitySelected(false, city);
            }
            searchFocused = false;
            goBack();
        }
    }
}
