/*
 * Builds the explore home screen as a vertical list of section views drawn from ExploreData, keyed
 * on a departure city. resolveCities picks nearestCity and topCity from a picked city, per-user
 * saved preferences or CityDataHolder. refreshData runs that step and then asks the presenter for
 * data for topCity. The presenter answers through showExploreData, which rebuilds mMainLl.
 * onCreateView first draws cached JSON from CacheKeys.EXPLORE_DATA and then fetches fresh data.
 * EventBus delivers city and refresh events only between onStart and onStop, and every section
 * sends hot-sale clicks to one listener that routes them to a page jump, a flight search or a web
 * page.
 */
package com.zennero.travel.mvp.explore;

import com.zennero.travel.util.StringUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.common.AnalyticsTracker;
import com.zennero.travel.common.CacheKeys;
import com.zennero.travel.event.CitySelectEvent;
import com.zennero.travel.event.NearestCityEvent;
import com.zennero.travel.event.NearestTopCityEvent;
import com.zennero.travel.event.RefreshEvent;
import com.zennero.travel.event.WeexCityEvent;
import com.zennero.travel.util.CityDataHolder;
import com.zennero.travel.util.DateFormatUtil;
import com.zennero.travel.util.LoadingUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.model.response.HotSaleResponse;
import com.zennero.travel.model.response.NearestCityResponse;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BlurNoticeDialog;
import com.zennero.travel.ui.fragment.HotSaleDetailFragment;
import com.zennero.travel.ui.fragment.ZenneroFareH5Fragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;

public class ExploreFragment extends BaseFragment implements ExploreContract.View {

    @BindView(R.id.main_ll)
    LinearLayout mMainLl;
    @BindView(R.id.no_network_fl)
    FrameLayout mNoNetworkFl;
    @BindView(R.id.refresh_btn)
    CornerButton mRefreshBtn;
    @BindView(R.id.no_network)
    ImageView mNoNetworkIv;
    @BindView(R.id.content_ll)
    LinearLayout contentFrame;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.loading_rl)
    View mLoadingRl;
    /**
     * Only set when a recommend section is rendered, and renderSections does not clear it, so it
     * keeps the last such view; onRefreshEvent reloads it.
     */
    DstRecommendViewV2 recommendView;

    TextView locationTv;

    TextView sloganTv;

    HotSaleItemListener hotSaleClickListener;

    ExplorePresenter presenter;

    /**
     * setNearestCity fills this object in place rather than replacing it.
     */
    City locatedCity = new City("");
    /**
     * Set by setNearestCity. Together with a non-null selectedCity it makes resolveCities skip the
     * saved-preference and CityDataHolder path.
     */
    private boolean locationResolved = false;

    City selectedCity;
    City nearestCity;

    /**
     * Passed to presenter.fetchExploreData. Only the no-network retry button sets it, and
     * showExploreData clears it once data has been rendered.
     */
    private boolean forceRefresh = false;

    /**
     * Section views from the last render, in display order; used for refreshes by type.
     */
    ArrayList<ExploreModelView> exploreModelViews = new ArrayList<>();

    /**
     * Removes the three cached payloads, so the next onCreateView has no cached JSON to draw
     * before its fetch.
     */
    public static void clearCaches() {
        PreferenceUtils.remove(CacheKeys.EXPLORE_DATA);
        PreferenceUtils.remove(CacheKeys.EXPLORE_EXTRA_DATA);
        PreferenceUtils.remove(HotSaleView.HOT_SALE_DATA);
    }

    @Override
    public void loadExploreData(Bundle arguments) {
        if (mSv != null && arguments != null) {
            mSv.fullScroll(View.FOCUS_UP);
        }
        refreshData();
    }

    @Override
    protected void onFragmentReturn(Class<? extends BaseFragment> returnFragmentClass, Bundle data) {
        super.onFragmentReturn(returnFragmentClass, data);
        for (ExploreModelView exploreModelView : exploreModelViews) {
            if (exploreModelView instanceof ExploreWhen2GoView) {
                exploreModelView.refresh();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any refreshData call. resolveCities runs here, before
        // the views exist, so the cities are already set when onCreateView renders.
        presenter = new ExplorePresenter(this);

        resolveCities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests tagged with this fragment before it is destroyed.
        RequestManager.cancelRequests(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        unbinder = ButterKnife.bind(this, view);

        // One listener is shared by every section view; renderSections hands it to each one.
        hotSaleClickListener = new HotSaleItemListener() {
            @Override
            public void onHotSaleItemClick(HotSaleResponse.HotSaleItem item) {
                handleHotSaleItemClick(item);
            }
        };

        // When offline, nothing cached is drawn and nothing is fetched until the retry button
        // succeeds.
        if (NetworkUtils.isNetworkUnavailable()) {
            showNoNetwork();
        } else {
            // Cached data is drawn at once. If parsing fails, the error is printed and the fresh
            // refresh below still runs.
            String savedData = (String) PreferenceUtils.get(CacheKeys.EXPLORE_DATA, (Object) null);
            if (savedData != null) {
                try {
                    renderSections(new Gson().fromJson(savedData, ExploreData.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            refreshData();
        }

        return view;
    }


    private void showNoNetwork() {
        contentFrame.setVisibility(View.GONE);
        mNoNetworkFl.setVisibility(View.VISIBLE);
        GifDrawable gifDrawable = null;
        try {
            gifDrawable = new GifDrawable(App.getContext().getAssets(), "internet.gif");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (gifDrawable != null)
            Glide.with(BaseApp.getContext())
                    .load("")
                    .placeholder(gifDrawable)
                    .into(mNoNetworkIv);
        // The click does nothing while the network is still down. Once it is back, the click
        // restores the content and forces a refresh.
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkUnavailable()) {
                    contentFrame.setVisibility(View.VISIBLE);
                    mNoNetworkFl.setVisibility(View.GONE);
                    ExploreFragment.this.forceRefresh = true;
                    refreshData();
                }
            }
        });
    }

    /**
     * Example for the else branch: the saved nearest city is A and CityDataHolder holds B. The
     * screen stays on A and a dialog offers B. OK saves B and refetches; Cancel saves nothing, so
     * the next call asks again. If nothing was saved, the holder's cities are used directly.
     */
    private void resolveCities() {
        if (locationResolved && selectedCity != null) {
            setCities(selectedCity, locatedCity);
        } else {
            // The keys carry the user id, so each user has their own last nearest and top cities.
            String savedNearestCity = (String) PreferenceUtils.get("share_data", "LAST_NEAREST_CITY" + LoadingUtils.getUserId(), "");
            City lastNearestCity;
            if (!TextUtils.isEmpty(savedNearestCity)) {
                lastNearestCity = new Gson().fromJson(savedNearestCity, City.class);
            } else {
                lastNearestCity = City.getDefaultFromCity();
            }
            String savedNearestTopCity = (String) PreferenceUtils.get("share_data", "LAST_NEAREST_TOP_CITY" + LoadingUtils.getUserId(), "");
            City lastNearestTopCity;
            if (!TextUtils.isEmpty(savedNearestTopCity)) {
                lastNearestTopCity = new Gson().fromJson(savedNearestTopCity, City.class);
            } else {
                lastNearestTopCity = City.getDefaultFromCity();
            }

            // A missing holder value becomes the default city, so the branches below never see
            // null.
            final City nearestCity = CityDataHolder.getNearestCity() == null ? City.getDefaultFromCity() : CityDataHolder.getNearestCity();
            final City topCity = CityDataHolder.getNearestTopCity() == null ? City.getDefaultFromCity() : CityDataHolder.getNearestTopCity();
            if (lastNearestCity.equals(nearestCity)) {
                setCities(nearestCity, topCity);
            } else if (!TextUtils.isEmpty(savedNearestCity)) {
                setCities(lastNearestCity, lastNearestTopCity);
                // The dialog appears only when the holder has a real nearest city, not the default
                // fallback.
                if (CityDataHolder.getNearestCity() != null) {
                    ArrayList<String> buttonList = new ArrayList<>();
                    String content = String.format(ResourceUtil.getString(R.string.location_change), nearestCity.getCityName());
                    buttonList.add(ResourceUtil.getString(R.string.cancel));
                    buttonList.add(ResourceUtil.getString(R.string.ok));

                    BlurNoticeDialog.show(this, buttonList, content, true, true,
                            new BlurNoticeDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(int index) {
                                    // Index 1 is the second entry of buttonList (OK); any other
                                    // index keeps the saved cities.
                                    switch (index) {
                                        case 1:
                                            PreferenceUtils.put("share_data", "LAST_NEAREST_CITY" + LoadingUtils.getUserId(), nearestCity.toJson());
                                            PreferenceUtils.put("share_data", "LAST_NEAREST_TOP_CITY" + LoadingUtils.getUserId(), topCity.toJson());
                                            setCities(nearestCity, topCity);
                                            refreshData();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                }
            } else {
                // The holder's cities are persisted only when real, so the default fallback is
                // never stored as the user's last city.
                if (CityDataHolder.getNearestCity() != null) {
                    PreferenceUtils.put("share_data", "LAST_NEAREST_CITY" + LoadingUtils.getUserId(), nearestCity.toJson());
                    PreferenceUtils.put("share_data", "LAST_NEAREST_TOP_CITY" + LoadingUtils.getUserId(), topCity.toJson());
                }
                setCities(nearestCity, topCity);
            }
        }
    }

    /**
     * The nearest city falls back to the default when it is null or has an empty name; the top
     * city falls back only when it is null.
     */
    private void setCities(City nearestCity, City topCity) {
        if (nearestCity != null && !TextUtils.isEmpty(nearestCity.getName())) {
            this.nearestCity = nearestCity.copy();
        } else {
            this.nearestCity = City.getDefaultFromCity();
        }

        if (topCity != null) {
            this.topCity = topCity.copy();
        } else {
            this.topCity = City.getDefaultFromCity();
        }
    }

    /**
     * The city passed to the presenter fetch and to every section's bindData.
     */
    City topCity;

    /**
     * Cities are re-resolved on every call. mNoNetworkFl is null before binding or after unbind,
     * and then the fetch is skipped.
     */
    private void refreshData() {
        resolveCities();
        if (topCity == null || mNoNetworkFl == null) {
            return;
        }
        presenter.fetchExploreData(topCity, forceRefresh);
    }

    /**
     * Rebuilds everything: clears old views, adds the header, then adds one view per shown
     * section. The type checks run in order and the first match wins, and unknown types add
     * nothing. Example: [banner, hidden hot sale, recommend] gives header, banner, recommend.
     */
    private void renderSections(ExploreData exploreData) {
        Log.i("ExploreFragment", "doRefreshView");
        if (exploreData == null || mMainLl == null)
            return;
        List<ExploreData.SectionsBean> sections = exploreData.getSections();
        mMainLl.removeAllViews();
        exploreModelViews.clear();
        addHeaderViews();
        // When sections is null, the loop does not run and only the header is shown.
        for (int i = 0; sections != null && sections.size() > i; i++) {
            ExploreData.SectionsBean section = sections.get(i);
            if (!section.isShow())
                continue;
            ExploreModelView exploreModelView = null;
            if (section.isCustomizeItem()) {
                exploreModelView = new ExploreCusView(mActivity);
            } else if (section.isHomeBanner()) {
                exploreModelView = new HomeBanner(mActivity);
            } else if (section.isWhenToGo()) {
                exploreModelView = new ExploreWhen2GoView(mActivity);
            } else if (section.isPriceComparison()) {
                exploreModelView = new PriceComparisonView(mActivity);
            } else if (section.isHotSale()) {
                exploreModelView = new HotSaleView(mActivity);
            } else if (section.isRecommend()) {
                exploreModelView = new DstRecommendViewV2(mActivity);
                recommendView = (DstRecommendViewV2) exploreModelView;
            }

            if (exploreModelView != null) {
                exploreModelView.setBannerClickListener(hotSaleClickListener);
                exploreModelView.bindData(section, topCity);
                mMainLl.addView(exploreModelView);
                exploreModelViews.add(exploreModelView);
            }
        }

        // The loading overlay is hidden only after a successful render; null data or unbound views
        // leave it as it is.
        if (mLoadingRl != null)
            mLoadingRl.setVisibility(View.GONE);
    }

    /**
     * Layout order is a 20dp spacer, the header, then another 20dp spacer. The header fields are
     * re-created on each render.
     */
    private void addHeaderViews() {
        if (mMainLl == null) {
            return;
        }

        View header = getActivity().getLayoutInflater().inflate(R.layout.explore_header, null);
        locationTv = header.findViewById(R.id.location_tv);
        sloganTv = header.findViewById(R.id.slogan_tv);
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the value onCitySelectEvent filters on.
                CityPickerFragmentV2.show(1);
                AnalyticsTracker.trackEvent("location_click");
            }
        });

        Space space = new Space(App.getContext());
        space.setMinimumWidth(1);
        space.setMinimumHeight(ScreenUtil.dpToPx(20.0F));
        mMainLl.addView(space);
        mMainLl.addView(header);

        space = new Space(App.getContext());
        space.setMinimumWidth(1);
        space.setMinimumHeight(ScreenUtil.dpToPx(20.0F));
        mMainLl.addView(space);

        // setTextSize(float) uses sp: 23 for Chinese, 20 otherwise.
        sloganTv.setTextSize(LoadingUtils.isChinese() ? 23 : 20);
        sloganTv.setText(R.string.slogan);

        updateLocationText();
    }

    /**
     * Names are cut to 6 characters in Chinese and 8 otherwise; for example "San Francisco" (13
     * characters) becomes "San Fran...". The update is skipped until the header exists.
     */
    private void updateLocationText() {
        String cityName;
        if (nearestCity == null) {
            cityName = City.getDefaultFromCity().getCityName();
        } else {
            cityName = nearestCity.getCityName();
        }
        int maxLength;
        if (LoadingUtils.isChinese()) {
            maxLength = 6;
        } else {
            maxLength = 8;
        }
        if (cityName.length() > maxLength) {
            cityName = cityName.substring(0, maxLength) + "...";
        }

        if (locationTv != null)
            locationTv.setText(cityName);
    }


    public interface HotSaleItemListener {
        void onHotSaleItemClick(HotSaleResponse.HotSaleItem item);
    }

    /**
     * Checks run in priority order: a page jump with a page name, then a flight search, then a
     * fare page, a dynamic-flight detail, and finally a plain link. A search builds SearchData
     * with trip type and cabin class, adds legs whose dates are reformatted to yyyy-MM-dd, opens
     * the results and then saves it as history.
     */
    private void handleHotSaleItemClick(HotSaleResponse.HotSaleItem item) {
        if (!StringUtils.isEmpty((CharSequence) item.getPageName()) && item.isJump()) {
            ((MainActivity) mActivity).jumpToPage(item.getPageName());
        } else if (item.isSearch()) {
            // These single and round-trip values come from the first flight, so getFlights() must
            // hold at least one entry here.
            String fromCityCode = item.getFlights().get(0).getFromCode();
            String toCityCode = item.getFlights().get(0).getDstCode();
            String departureDate = item.getFlights().get(0).getDepartureDate();
            String returnDate = item.getFlights().get(0).getReturnDate();
            City departureCity = CityDataHolder.getCityByCode(fromCityCode);
            City arrivalCity = CityDataHolder.getCityByCode(toCityCode);
            SearchData searchData = SearchData.getDefaultSearchData();
            searchData.setTripType(TripType.getTripType(item.getTripType()));
            searchData.setSeatClass(SeatClass.getSeatClass(item.getCabinClass()));
            if (item.isMulti()) {
                // For a multi-city trip, each flight becomes a leg at its position in the list.
                for (HotSaleResponse.HotSaleItem.FlightsBean flights : item.getFlights()) {
                    searchData.setSearchItem(DateFormatUtil.format(
                            flights.getDepartureDate(), "yyyy-MM-dd"),
                            CityDataHolder.getCityByCode(flights.getFromCode()),
                            CityDataHolder.getCityByCode(flights.getDstCode()), item.getFlights().indexOf(flights));
                }

            } else {
                searchData.setSearchItem(DateFormatUtil.format(
                        departureDate, "yyyy-MM-dd"), departureCity, arrivalCity, 0);
                // The return leg swaps the cities and takes slot 1.
                if (item.isRoundTrip()) {
                    searchData.setSearchItem(DateFormatUtil.format(
                            returnDate, "yyyy-MM-dd"), arrivalCity, departureCity, 1);
                }
            }

            ((MainActivity) mActivity).findFlights(searchData);
            searchData.saveAsHistory();
        } else if (item.isZenneroFare()) {
            ZenneroFareH5Fragment.show(mActivity, item.toJson());
        } else if (item.isDynamicFlight()) {
            HotSaleDetailFragment.show(item, topCity);
        } else if (!StringUtils.isEmpty(item.getLink())) {
            H5Fragment fragment = H5Fragment.newInstance(item.getLink(), true, true, ResourceUtil.getString(R.string.zennero_name));
            mActivity.addFragmentView(fragment);
        }
    }

    @Override
    public void showExploreData(ExploreData exploreData) {
        renderSections(exploreData);
        forceRefresh = false;
    }

    /**
     * Two flags pair the two readiness events, which may arrive in either order.
     */
    private boolean topCityReady;
    private boolean nearestCityReady;

    @Override
    public void refreshAfterCityChange() {
        updateLocationText();
        for (ExploreModelView modelView : exploreModelViews) {
            if (!(modelView instanceof PriceComparisonView)) {
                modelView.refresh();
            }
        }
    }

    @Override
    public void setNearestCity(NearestCityResponse response) {
        locationResolved = true;
        locatedCity.setName(response.getName());
        locatedCity.setCityName(response.getName());
        locatedCity.setCode(response.getCode());
        locatedCity.setLocatedCity(true);
        locatedCity.setInternational(response.isInternational());
        locatedCity.setAirport(response.isAirport());

        refreshData();
    }

    @Override
    public void onNetworkRetry() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isLocationBlocked() {
        return false;
    }

    @Override
    public void onDataEmpty() {

    }

    // Refresh only once both the nearest city and the nearest top city are ready.
    @Subscribe
    public void onNearestCityReadyEvent(NearestCityEvent event) {
        // Both flags are reset before refreshing, so the next pair of events triggers again.
        // Pending requests are cancelled before the new fetch.
        nearestCityReady = true;
        if (topCityReady) {
            nearestCityReady = false;
            topCityReady = false;
            RequestManager.cancelRequests(this);
            refreshData();
        }
    }

    @Subscribe
    public void onNearestTopCityReadyEvent(NearestTopCityEvent event) {
        topCityReady = true;
        if (nearestCityReady) {
            nearestCityReady = false;
            topCityReady = false;
            RequestManager.cancelRequests(this);
            refreshData();
        }
    }

    @Subscribe
    public void onWeexCityEvent(WeexCityEvent event) {
        if (event.city != null) {
            selectedCity = event.city;
            presenter.onCitySelected(selectedCity);
        }
    }

    @Subscribe
    public void onCitySelectEvent(CitySelectEvent event) {
        // Reacts only to picker results with request code 1, and only while the main activity's
        // position is 5.
        if (event.city != null && event.requestCode == 1 &&
                ((MainActivity) mActivity).getPosition() == 5) {
            selectedCity = event.city;
            CityDataHolder.saveSelectedCity(selectedCity);
            presenter.onCitySelected(selectedCity);
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        if (mActivity.getSelectedFragment() instanceof ExploreFragment) {
            Log.d("BaseFragment", "onRefreshEvent: ");
            if (!NetworkUtils.isNetworkUnavailable() && recommendView != null) {
                ((MainActivity) mActivity).hideNewNetworkError();
                ((MainActivity) mActivity).showNewLoading();
                recommendView.reload();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events are not delivered while the fragment
        // is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        // Every resume triggers a fresh fetch without scrolling.
        super.onResume();
        loadExploreData(null);
    }
}
