/*
 * Drives the Explore tab: it settles which city to show as the user's location and which city to
 * explore from, posts the explore city's code to the explore page endpoint, and rebuilds the
 * scrolling list from the returned sections. Creation, tab selection, both refresh buttons, the
 * location dialog and the subscribed events all end by calling loadCityData. A city delivered by
 * WeexCityEvent takes over once its nearest top city has been fetched. Before that, cached city
 * JSON in app preferences is reconciled with the freshly located cities from CityUtils. Section
 * views share one click listener that routes a hot sale item to a page, a flight search, a fare
 * page, a detail page or a web link.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.PreferenceUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.RequestManager;
import com.zennero.travel.event.NearestCityReadyEvent;
import com.zennero.travel.event.NearestTopCityReadyEvent;
import com.zennero.travel.event.WeexCityEvent;
import com.zennero.travel.util.CityUtils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.HomeReq;
import com.zennero.travel.model.request.NearestTopCityRequest;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.model.response.HotSaleResponse;
import com.zennero.travel.model.response.NearestCityResponse;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.explore.ExploreCusView;
import com.zennero.travel.view.explore.ExploreModelView;
import com.zennero.travel.view.explore.ExploreWhen2GoView;
import com.zennero.travel.view.explore.HomeBanner;
import com.zennero.travel.view.explore.HotSaleView;
import com.zennero.travel.view.explore.PriceComparisonView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;

public class ExploreFragment extends BaseFragment {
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
    @BindView(R.id.loading_rl)
    View mLoadingRl;
    @BindView(R.id.sv)
    ScrollView mSv;
    /**
     * City whose name is shown, truncated, in the header; setCities never leaves it null and falls
     * back to the default origin when it has no name.
     */
    City nearestCity;
    TextView locationTv;
    TextView sloganTv;
    /**
     * City whose code is posted to the explore endpoint and handed to each section view as its
     * origin.
     */
    City exploreCity;
    /**
     * City from the last successful WeexCityEvent lookup; loadCityData reads it only together with
     * nearestTopCityLoaded.
     */
    City locatedCity;
    /**
     * The WeexCityEvent response changes this object in place rather than replacing it, so the
     * field itself is never null.
     */
    City nearestTopCity = new City("");
    /**
     * Nothing sets this back to false, so once true every later load for this fragment instance
     * skips the cache and location reconciliation.
     */
    private boolean nearestTopCityLoaded = false;

    @Override
    public final boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public final void onTabSelected() {
        if (mSv != null) {
            mSv.fullScroll(ScrollView.FOCUS_UP);
        }
        loadCityData();
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests tagged with this fragment so that their listeners do not run
        // after the fragment is gone.
        super.onDestroy();
        com.zennero.base.network.request.RequestManager.cancelRequests(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_explore, container, false);
        // Fields annotated with BindView are filled here, so the listener and the network checks
        // below can use them.
        unbinder = ButterKnife.bind(this, v);

        // Checks item kinds in a fixed order and acts on the first that matches: an internal page
        // needs both a page name and the jump flag, then search, fare, dynamic flight, and finally
        // a web link that opens only when it is non-empty.
        hotSaleListener = new HotSaleClickListener() {
            @Override
            public final void onHotSaleClick(HotSaleResponse.HotSaleItem item) {
                if (!StringUtils.isEmpty((CharSequence) item.getPageName()) && item.isJump()) {
                    ((MainActivity) mActivity).openPage(item.getPageName());
                } else if (item.isSearch()) {
                    // Single and round trips read only the first flight; a multi-city trip
                    // iterates over all of them below.
                    String fromCode = item.getFlights().get(0).getFromCode();
                    String dstCode = item.getFlights().get(0).getDstCode();
                    String departureDate = item.getFlights().get(0).getDepartureDate();
                    String returnDate = item.getFlights().get(0).getReturnDate();

                    City departureCity = CityUtils.getCityByCode(fromCode);
                    City returnCity = CityUtils.getCityByCode(dstCode);

                    SearchData searchData = SearchData.getDefaultSearchData();
                    searchData.setTripType(TripType.getTripType(item.getTripType()));
                    searchData.setSeatClass(SeatClass.getSeatClass(item.getCabinClass()));
                    // Each flight becomes a search leg at its position in the flight list, so
                    // flights A→B and B→C fill legs 0 and 1.
                    if (item.isMulti()) {
                        for (HotSaleResponse.HotSaleItem.FlightsBean flightsBean : item.getFlights()) {
                            searchData.setSearchItem(DateUtils.parse(flightsBean.getDepartureDate(), "yyyy-MM-dd"),
                                    CityUtils.getCityByCode(flightsBean.getFromCode()), CityUtils.getCityByCode(flightsBean.getDstCode()), item.getFlights().indexOf(flightsBean));
                        }
                    } else {
                        searchData.setSearchItem(DateUtils.parse(departureDate, "yyyy-MM-dd"),
                                departureCity,
                                returnCity,
                                0);
                        // A round trip reuses the first flight reversed: for fromCode A and
                        // dstCode B it sets leg 0 A→B on the departure date and leg 1 B→A on the
                        // return date, both parsed as yyyy-MM-dd.
                        if (item.isRoundTrip()) {
                            searchData.setSearchItem(DateUtils.parse(returnDate, "yyyy-MM-dd"),
                                    returnCity,
                                    departureCity,
                                    1);
                        }
                    }
                    ((MainActivity) mActivity).startSearch(searchData, 21);
                    // History is saved from the same SearchData after the search has been handed
                    // to MainActivity.
                    searchData.saveAsHistory();
                } else if (item.isZenneroFare()) {
                    ZenneroFareH5Fragment.start(mActivity, item.toJson());
                } else if (item.isDynamicFlight()) {
                    HotSaleDetailFragment.start(item, exploreCity);
                } else {
                    if (!StringUtils.isEmpty(item.getLink())) {
                        H5Fragment fragment = H5Fragment.newInstance(item.getLink(), true, true, getString(R.string.zennero_name));
                        mActivity.addFragment(fragment);
                    }
                }
            }
        };
        // When the device is offline at creation, no request is sent; the content stays hidden
        // behind the offline panel until the refresh button finds a connection.
        if (NetworkUtils.isNetworkUnavailable()) {
            contentFrame.setVisibility(View.GONE);
            mNoNetworkFl.setVisibility(View.VISIBLE);
            GifDrawable gifDrawable = null;
            // If the bundled GIF cannot be opened, the stack trace is printed and the image view
            // is left without the animation.
            try {
                gifDrawable = new GifDrawable(App.getContext().getAssets(), "internet.gif");
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (gifDrawable != null) {
                Glide.with(BaseApp.getContext()).load("")
                        .placeholder(gifDrawable)
                        .into(mNoNetworkIv);
            }
            // This first refresh listener acts only when the network is back, so a tap while still
            // offline does nothing. The error listener later replaces it with one that retries
            // without checking.
            mRefreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (!NetworkUtils.isNetworkUnavailable()) {
                        contentFrame.setVisibility(View.VISIBLE);
                        mNoNetworkFl.setVisibility(View.GONE);
                        loadCityData();
                    }
                }
            });
        } else {
            loadCityData();
        }
        return v;
    }

    /**
     * An origin without a name is treated like null, while the explore city falls back only when
     * null, so both fields are set after any call.
     */
    private void setCities(City nearestCity, City exploreCity) {
        if (nearestCity == null || TextUtils.isEmpty(nearestCity.getName())) {
            this.nearestCity = City.getDefaultFromCity();
        } else {
            this.nearestCity = nearestCity;
        }
        if (exploreCity == null) {
            this.exploreCity = City.getDefaultFromCity();
        } else {
            this.exploreCity = exploreCity;
        }
    }

    /**
     * Chooses the city pair, then posts the explore request for exploreCity. Any cached or located
     * value that is missing is replaced by the default origin before the two are compared.
     */
    final void loadCityData() {
        // The WeexCityEvent response sets both values together, so this branch is taken only after
        // such a lookup has succeeded.
        if (nearestTopCityLoaded && locatedCity != null) {
            setCities(locatedCity, nearestTopCity);
        } else {
            // 本地存储的最近机场
            final String nearestCityJson = (String) PreferenceUtils.getAppPreference("share_data", "LAST_NEAREST_CITY" + LanguageUtils.getLanguageCode(), "");
            // The preference key appends the language code, so each app language keeps its own
            // cached city pair.
            final City nearestCache;
            if (!TextUtils.isEmpty(nearestCityJson)) {
                nearestCache = new Gson().fromJson(nearestCityJson, City.class);
            } else {
                nearestCache = City.getDefaultFromCity();
            }
            // 本地存储的最近热门城市
            final String nearestTopCityJson = (String) PreferenceUtils.getAppPreference("share_data", "LAST_NEAREST_TOP_CITY" + LanguageUtils.getLanguageCode(), "");
            final City nearestTopCache;
            if (!TextUtils.isEmpty(nearestTopCityJson)) {
                nearestTopCache = new Gson().fromJson(nearestTopCityJson, City.class);
            } else {
                nearestTopCache = City.getDefaultFromCity();
            }
            // 重新定位到的最近机场
            final City nearestCityNew;
            // When CityUtils has no location yet, the default origin is used and is compared
            // against the cache below.
            if (CityUtils.getNearestCity() == null) {
                nearestCityNew = City.getDefaultFromCity();
            } else {
                nearestCityNew = CityUtils.getNearestCity();
            }
            // 重新定位到的最近热门城市
            final City nearestTopCityNew;
            if (CityUtils.getNearestTopCity() == null) {
                nearestTopCityNew = City.getDefaultFromCity();
            } else {
                nearestTopCityNew = CityUtils.getNearestTopCity();
            }
            if (!nearestCache.equals(nearestCityNew)) {
                // 定位到的城市与本地存储的不同
                if (!TextUtils.isEmpty(nearestCityJson)) {
                    // 之前有定位过
                    setCities(nearestCache, nearestTopCache);
                    // With a cache present the page keeps showing the cached pair, and the dialog
                    // appears only when CityUtils actually produced a location.
                    if (CityUtils.getNearestCity() != null) {
                        // 更新定位数据成功
                        final ArrayList<String> actions = new ArrayList<>();
                        // The message names the newly located city through the location_change
                        // format string.
                        String message = String.format(BaseApp.getContext().getString(R.string.location_change), nearestCityNew.getCityName());
                        actions.add(getString(R.string.cancel));
                        actions.add(getString(R.string.ok));
                        BlurNoticeDialog.show(this, actions, message, true, true, new BlurNoticeDialog.OptionListener() {
                            @Override
                            public final void onDialogButtonClick(int which) {
                                // Index 1 is the ok action, the second entry added above; cancel,
                                // at index 0, leaves the cached pair in place.
                                switch (which) {
                                    case 1:
                                        PreferenceUtils.putAppPreference("share_data", "LAST_NEAREST_CITY" + LanguageUtils.getLanguageCode(), nearestCityNew.toJson());
                                        PreferenceUtils.putAppPreference("share_data", "LAST_NEAREST_TOP_CITY" + LanguageUtils.getLanguageCode(), nearestTopCityNew.toJson());
                                        setCities(nearestCityNew, nearestTopCityNew);
                                        // Runs again after the new pair is stored and applied, so
                                        // a fresh explore request goes out for it.
                                        loadCityData();
                                        break;
                                }
                            }
                        });
                    }
                } else {
                    // 第一次进来
                    if (CityUtils.getNearestCity() != null) {
                        // On a first visit the located pair is cached only when CityUtils had a
                        // location, so the default origin is not stored as if it were located; the
                        // pair is applied either way.
                        PreferenceUtils.putAppPreference("share_data", "LAST_NEAREST_CITY" + LanguageUtils.getLanguageCode(), nearestCityNew.toJson());
                        PreferenceUtils.putAppPreference("share_data", "LAST_NEAREST_TOP_CITY" + LanguageUtils.getLanguageCode(), nearestTopCityNew.toJson());
                    }
                    setCities(nearestCityNew, nearestTopCityNew);
                }
            } else {
                // 定位到的城市与本地存储的相同
                setCities(nearestCityNew, nearestTopCityNew);
            }
        }

        // mNoNetworkFl is null before binding and after the bindings are cleared, so the request
        // is skipped when there are no views to update.
        if (exploreCity == null || mNoNetworkFl == null) {
            return;
        }

        // Rebuilds the list on success: all old views are removed, then a 20dp spacer, the header,
        // another 20dp spacer and one view per shown section are added in server order.
        Response.Listener listener = new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                ExploreData data = (ExploreData) response;
                if (data != null && mMainLl != null) {
                    List<ExploreData.SectionsBean> sections = data.getSections();

                    mMainLl.removeAllViews();

                    // The header and its two text views are recreated on every response, so
                    // locationTv and sloganTv always point at the latest header.
                    View headerVew = getActivity().getLayoutInflater().inflate(R.layout.explore_header, null);
                    locationTv = headerVew.findViewById(R.id.location_tv);
                    sloganTv = headerVew.findViewById(R.id.slogan_tv);

                    locationTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            WeexFragment.open(PatchPresenter.getInstance().getValue("HOTEL_VER") + "/weex/dist-flya/weex/views/flights/flightCity.js", "isFromNative", "true", false);
                            Analytics.onEvent("location_click");
                        }
                    });

                    Space spaceTop = new Space(App.getContext());
                    spaceTop.setMinimumWidth(1);
                    spaceTop.setMinimumHeight(ScreenUtil.dpToPx(20f));
                    mMainLl.addView(spaceTop);
                    mMainLl.addView(headerVew);
                    Space spaceMid = new Space(App.getContext());
                    spaceMid.setMinimumWidth(1);
                    spaceMid.setMinimumHeight(ScreenUtil.dpToPx(20f));
                    mMainLl.addView(spaceMid);

                    if (locationTv != null && sloganTv != null) {
                        // setTextSize takes scaled pixels here: 23 for Chinese, 20 otherwise.
                        float sloganTvSize = LanguageUtils.isChinese() ? 23f : 20f;
                        sloganTv.setTextSize(sloganTvSize);
                        sloganTv.setText(R.string.slogan);

                        String name = nearestCity.getName();
                        // Longer names are cut and ellipsized: with the 8-character limit, "San
                        // Francisco" becomes "San Fran...".
                        int cutLength = LanguageUtils.isChinese() ? 6 : 8;
                        if (name.length() > cutLength) {
                            name = name.substring(0, cutLength) + "...";
                        }
                        locationTv.setText(name);
                    }

                    // Sections that are hidden, or of a kind not matched below, are skipped
                    // without adding any view.
                    for (int i = 0; sections != null && sections.size() > i; i++) {
                        ExploreData.SectionsBean section = sections.get(i);
                        if (section.isShow()) {
                            ExploreModelView modelView = null;
                            if (section.isCustomizeItem()) {
                                modelView = new ExploreCusView(mActivity);
                            } else if (section.isHomeBanner()) {
                                modelView = new HomeBanner(mActivity);
                            } else if (section.isWhenToGo()) {
                                modelView = new ExploreWhen2GoView(mActivity);
                            } else if (section.isPriceComparison()) {
                                modelView = new PriceComparisonView(mActivity);
                            } else if (section.isHotSale()) {
                                modelView = new HotSaleView(mActivity);
                            }
                            if (modelView != null) {
                                modelView.setBannerClickListener(hotSaleListener);
                                // Every section view shares the hot sale listener and gets the
                                // current exploreCity as its origin; populateView runs after these
                                // fields and the padding are set and before the view is added.
                                final City city = exploreCity;
                                if (city != null) {
                                    modelView.fromCity = city;
                                }
                                modelView.section = section;
                                // Padding is 20dp on each side and 45dp below, which spaces
                                // consecutive sections apart.
                                modelView.setPadding(ScreenUtil.dpToPx(20f), 0, ScreenUtil.dpToPx(20f), ScreenUtil.dpToPx(45f));
                                modelView.populateView();
                                mMainLl.addView(modelView);
                            }
                        }
                    }
                    // The loading overlay is hidden only on this success path; a null response
                    // leaves it showing.
                    mLoadingRl.setVisibility(View.GONE);
                }
            }
        };
        // On failure the content is replaced by the offline panel, and the refresh button is
        // rebound to show the loading overlay and retry without checking the connection first.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                if (mNoNetworkFl == null) {
                    return;
                }
                mLoadingRl.setVisibility(View.GONE);
                contentFrame.setVisibility(View.GONE);
                mNoNetworkFl.setVisibility(View.VISIBLE);
                mRefreshBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        contentFrame.setVisibility(View.VISIBLE);
                        mNoNetworkFl.setVisibility(View.GONE);
                        mLoadingRl.setVisibility(View.VISIBLE);
                        loadCityData();
                    }
                });
            }
        };
        final City city = exploreCity;
        // The request body carries only the explore city's code, and GsonRequest parses the
        // response into ExploreData.
        HomeReq req = new HomeReq(city.getCode());
        GsonRequest request = new GsonRequest(
                Request.Method.POST,
                ApiUrl.getInstance().getExplorePageUrl(),
                ExploreData.class,
                req.toJson(),
                RequestManager.getHeaders(),
                listener,
                errorListener);
        // Queued through BaseFragment's addRequest.
        addRequest(request);
    }

    @Subscribe
    public void onNearestCityReadyEvent(final NearestCityReadyEvent event) {
        com.zennero.base.network.request.RequestManager.cancelRequests(this);
        loadCityData();
    }

    @Subscribe
    public void onNearestTopCityReadyEvent(final NearestTopCityReadyEvent event) {
        com.zennero.base.network.request.RequestManager.cancelRequests(this);
        loadCityData();
    }

    @Subscribe
    public void onWeexCityEvent(WeexCityEvent weexCityEvent) {
        // The picked city is applied only once its nearest top city has been fetched. Until then
        // loadCityData keeps its previous choice.
        if (weexCityEvent.city != null) {
            final City pickedCity = weexCityEvent.city;
            // The lookup posts the picked city's latitude and longitude and is queued under a
            // fixed string tag through the app's RequestManager.
            NearestTopCityRequest request = new NearestTopCityRequest();
            request.setLat(weexCityEvent.city.getLat());
            request.setLgt(weexCityEvent.city.getLgt());
            GsonRequest request1 = new GsonRequest(
                    Request.Method.POST,
                    ApiUrl.getInstance().nearestTopCityUrl,
                    NearestCityResponse.class,
                    request.toJson(),
                    RequestManager.getHeaders(),
                    new Response.Listener() {
                        @Override
                        public final void onResponse(Object response) {
                            NearestCityResponse nearestCityResponse = (NearestCityResponse) response;
                            // The flag and the located city are set before loadCityData, so the
                            // rerun takes its first branch and explores from the fetched top city.
                            nearestTopCityLoaded = true;
                            locatedCity = pickedCity;
                            // The response name fills both name and city name, and the city is
                            // marked as located.
                            nearestTopCity.setName(nearestCityResponse.getName());
                            nearestTopCity.setCityName(nearestCityResponse.getName());
                            nearestTopCity.setCode(nearestCityResponse.getCode());
                            nearestTopCity.setLocatedCity(true);
                            nearestTopCity.setInternational(nearestCityResponse.isInternational());
                            nearestTopCity.setAirport(nearestCityResponse.isAirport());
                            loadCityData();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {

                        }
                    });
            RequestManager.addRequest(request1, "NearestCityTop");
        }
    }


    /**
     * Assigned in onCreateView and shared by every section view built from a response.
     */
    HotSaleClickListener hotSaleListener;

    @Override
    public void onStop() {
        super.onStop();
        // Registration lasts from onStart to onStop, so city events posted while the fragment is
        // stopped do not reach it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Implemented once in onCreateView; section views report the tapped hot sale item through it.
     */
    public interface HotSaleClickListener {
        void onHotSaleClick(HotSaleResponse.HotSaleItem item);
    }
}
