/*
 * Presenter for the flight search screen. It forwards search parsing, trip-type titles, the
 * announcement, the when-to-go pair and explore lookups to a FindFlightsContract.Model created in
 * the constructor, and passes the results back to View2 through callbacks. Banner and hot-sale
 * clicks become one of four things: a SearchData handed to MainActivity.findFlights and then saved
 * as history, a page jump, an H5 page, or a when-to-go detail screen. History, trip-type lists and
 * seat-class lists come from static helpers on SearchData, TripType and SeatClass. The only state
 * kept between calls is the cached date-range detail used by dynamic-flight hot-sale items.
 */
package com.zennero.travel.mvp.findFlights;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.City;
import com.zennero.travel.model.FindFlightExploreResponse;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.response.AnnouceResponse;
import com.zennero.travel.model.response.BannerItem;
import com.zennero.travel.model.response.HotSaleResponse;
import com.zennero.travel.model.response.NearestTopCityByListResponse;
import com.zennero.travel.model.response.When2goPairResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.whenToGo.When2GoContract;
import com.zennero.travel.mvp.whenToGo.When2GoModel;
import com.zennero.travel.mvp.whenToGoDetail.WhenToGoDetailFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.ZenneroFareH5Fragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindFlightsPresenter {

    /**
     * Created once in the constructor. Every remote load here goes through it except the
     * date-range fetch, which uses its own When2GoModel, and each answers on a
     * FindFlightsContract.Callback.
     */
    FindFlightsContract.Model model;

    /**
     * Holds the first date-range detail from the when-to-go fetch. Until it is set, every
     * dynamic-flight click fetches it again. Once set, it is reused for later clicks whatever
     * their destination, and nothing here clears it.
     */
    private WhenToGoDateRange.DetailsBean detailsBean;

    FindFlightsContract.View2 view;

    public FindFlightsPresenter(FindFlightsContract.View2 view) {
        this.view = view;
        model = new FindFlightsModelImpl();
    }

    public SearchData parseSearchData(Bundle bundle) {
        return model.buildSearchData(bundle);
    }

    public String[] getSearchTitles() {
        return model.getTripTypeStrings();
    }

    /**
     * Maps a tab position to a TripType using the order of TripType.getList(), which
     * indexOfTripType searches too. An analytics event is logged for one-way, round-trip and
     * multi-city; any other type is returned with no event.
     */
    public TripType selectTripType(int position) {
        TripType tripType = TripType.getList().get(position);
        if (tripType == TripType.ONE_WAY) {
            Analytics.trackEvent("flight_oneway_button");
        } else if (tripType == TripType.ROUND_TRIP) {
            Analytics.trackEvent("flight_roundtrip_button");
        } else if (tripType == TripType.MULTI_CITY) {
            Analytics.trackEvent("flight_multicity_button");
        }
        return tripType;
    }

    public void loadAnnouncement() {
        view.showError();
        model.loadAnnouce(new FindFlightsContract.Callback<AnnouceResponse>() {

            @Override
            public void onSuccess(AnnouceResponse announceResponse) {
                view.showAnnouce(announceResponse);
            }

            @Override
            public void onError(VolleyError volleyError) {
                LogUtil.debug(FindFlightsPresenter.this.getClass().getSimpleName(), "onErrorResponse: " + volleyError.getLocalizedMessage());
            }
        });
    }

    /**
     * True when at least one saved search has not yet expired.
     */
    public boolean hasHistory() {
        return SearchData.getHistoryUnExpireSize() > 0;
    }

    public void clearHistory() {
        SearchData.clearHistory();
    }

    public SearchData getHistoryData(int position) {
        return SearchData.getHistoryData(position);
    }

    public int indexOfTripType(TripType tripType) {
        return TripType.getList().indexOf(tripType);
    }

    /**
     * Chooses which seat-class table applies. Domestic one-way or domestic round-trip is used only
     * for a domestic search that is neither multi-city nor multi-compare; every other search,
     * including a domestic multi-city one, gets INTERNATIONAL. For example, a domestic round trip
     * yields DOMESTIC_RT and an international one-way yields INTERNATIONAL.
     */
    public SeatClass.SeatClassType getSeatClassType(SearchData searchData) {
        boolean isDomestic = !searchData.isInternational();
        boolean isSupportMultiCity = !(searchData.isMultiCity() || searchData.isMultiCmpMode());
        SeatClass.SeatClassType classType = SeatClass.SeatClassType.DOMESTIC_RT;
        if (isDomestic && isSupportMultiCity) {
            classType = SeatClass.SeatClassType.DOMESTIC_OW;
            if (!searchData.isOneWay()) {
                classType = SeatClass.SeatClassType.DOMESTIC_RT;
            }
        } else {
            classType = SeatClass.SeatClassType.INTERNATIONAL;
        }
        return classType;
    }


    public List<SeatClass> getSeatClasses(SearchData searchData) {
        return SeatClass.getList(getSeatClassType(searchData));
    }


    /**
     * Requests a city update only while LocationUtils holds none, so repeated calls send nothing
     * once cityUpdate is set.
     */
    public void initCities() {
        if (LocationUtils.cityUpdate == null) {
            LocationUtils.requestCityUpdate();
        }
    }

    /**
     * Does nothing for any activity other than MainActivity. Otherwise it reports the search to
     * TDSDKConnector and then starts it.
     */
    public void startFindFlights(FragmentActivity activity, SearchData searchData) {
        if (activity instanceof MainActivity) {
            TDSDKConnector.getInstance().onFindFlight();
            ((MainActivity) activity).findFlights(searchData);
        }
    }

    /**
     * Built from the first leg only: the codes and flight types of its from and to cities, plus
     * the seat-class and trip-type messages. Both of those cities must be non-null. A departure
     * date is set only for one-way searches, as eight digits with the year first.
     */
    public PriceCalenderReq buildPriceCalenderReq(SearchData searchData) {
        PriceCalenderReq r = new PriceCalenderReq();
        City fcity = searchData.getFromCity(0);
        City tcity = searchData.getToCity(0);
        r.setFrom(fcity.getCode());
        r.setTo(tcity.getCode());
        r.setSeatClass(searchData.getSeatClass().getMessage());
        r.setFromType(fcity.getFlightType());
        r.setToType(tcity.getFlightType());
        if (searchData.isOneWay()) {
            r.setDepDate(DateUtils.formatCalendar(searchData.getCalender(0), "yyyyMMdd"));
        }
        r.setTripType(searchData.getTripType().getMessage());
        return r;
    }

    /**
     * Removes the coupon tag through UmengSDKConnector, but only while no member is logged in.
     */
    public void removeCouponTag() {
        if(!MemberAccount.isLogin()){
            UmengSDKConnector.getInstance().removeTag(UmengSDKConnector.HAVE_COUPON_TAG);
        }
    }

    /**
     * Looks up the member's common city code. The result can be null when findCity knows no such
     * code.
     */
    public City getCurrentCity() {
        return LocationUtils.findCity(MemberAccount.getCommonCityCode());
    }

    public void saveCity(City city) {
        LocationUtils.addFlightRecentCity(city);
    }

    /**
     * Only a non-null response with result code 200 updates the click interceptor, using
     * isValid(). Any other response and any network error leave it unchanged.
     */
    public void loadWhen2GoPair(City fCity, City tCity) {
        model.loadWhen2goPair(fCity, tCity, new FindFlightsContract.Callback<When2goPairResponse>() {
            @Override
            public void onSuccess(When2goPairResponse when2goPairResponse) {
                if (when2goPairResponse == null || when2goPairResponse.getResultCode() != 200) return;
                view.setClickInterceptor(when2goPairResponse.isValid());
            }

            @Override
            public void onError(VolleyError volleyError) {
            }
        });
    }

    /**
     * Returns silently when the item or activity is null or the activity is not a MainActivity.
     * The branches are checked in order: search, link, jump, then ZenneroFare.
     */
    public void onBannerClicked(FragmentActivity activity, int position, BannerItem bannerItem) {
        if (bannerItem == null || activity == null || !(activity instanceof MainActivity)) return;
        Analytics.trackEvent("findflights_banner");

        MainActivity mainActivity = (MainActivity) activity;
        // A search banner needs a redirect, whose trip type and seat type replace the defaults. If
        // either city code is unknown, the click ends after the analytics event and nothing opens.
        if (bannerItem.isSearch() && bannerItem.getReDirect() != null) {
            SearchData searchData = SearchData.getDefaultSearchData();
            searchData.setTripType(TripType.getTripType(bannerItem.getReDirect().getTripType()));
            searchData.setSeatClass(SeatClass.getSeatClass(bannerItem.getReDirect().getSeatType()));
            City fromCity = LocationUtils.findCity(bannerItem.getReDirect().getDepartureCode());
            City toCity = LocationUtils.findCity(bannerItem.getReDirect().getReturnCode());
            if (fromCity == null || toCity == null) return;
            searchData.setSearchItem(DateUtils.parseCalendar(bannerItem.getReDirect().getDepartureDate(), "yyyy-MM-dd"),
                    fromCity, toCity, 0);
            // Every trip type other than one-way, multi-city included, gets a second leg at index
            // 1. That leg reverses the first leg's cities and uses the redirect's return date.
            if (!TripType.getTripType(bannerItem.getReDirect().getTripType()).equals(TripType.ONE_WAY)) {
                searchData.setSearchItem(DateUtils.parseCalendar(bannerItem.getReDirect().getReturnDate(), "yyyy-MM-dd"),
                        toCity, fromCity, 1);
            }
            // History is saved only after the search has been handed to MainActivity.
            mainActivity.findFlights(searchData);
            searchData.saveAsHistory();
        } else if (bannerItem.isLink()) {
            mainActivity.addFragmentView(H5Fragment.newInstance(bannerItem.getLink(), true, true, App.getContext().getString(R.string.zennero_name)));
        } else if (bannerItem.isJump()) {
            mainActivity.jumpToPage(bannerItem.getPageName());
        } else if(bannerItem.isZenneroFare()){//打开 ZenneroFare H5 页面
            ZenneroFareH5Fragment.open(mainActivity, bannerItem.toJson());
        }
    }

    /**
     * Fetches the nearest top city for the first leg's departure cities, then loads explore data
     * for that city. If the nearest-city call fails, explore data for City.getDefaultFromCity() is
     * loaded instead. Any explore failure hides the explore section.
     */
    public void loadNearestCityExplore(SearchData searchData){
        final TripType changedType = searchData.getTripType();
        // The trip type is forced to ONE_WAY only while the first leg's cities are read, and is
        // restored at once. The caller's SearchData therefore keeps its type, and the request
        // carries the original one.
        searchData.setTripType(TripType.ONE_WAY);
        List<City> cities;
        // In multi-compare mode with a from-city list, the whole list is sent. Otherwise a mutable
        // one-element list holds the single from city.
        if (searchData.isMultiCmpMode() && searchData.getSearchItem(0).getmMultiCmpFromCity() != null) {
            cities = searchData.getSearchItem(0).getmMultiCmpFromCity();
        } else {
            cities = new ArrayList<>(Arrays.asList(searchData.getSearchItem(0).getFromCity()));
        }
        searchData.setTripType(changedType);
        model.loadNearestTopCities(cities, searchData.getTripType(), searchData.getSeatClass(), new FindFlightsContract.Callback<NearestTopCityByListResponse>() {
            @Override
            public void onSuccess(NearestTopCityByListResponse nearestTopCity) {
                // Kept final so the inner callback can give the view the same city together with
                // its explore result.
                final City nearCity = nearestTopCity.getCity();
                model.loadFindFlightExplore(nearCity, new FindFlightsContract.Callback<FindFlightExploreResponse>() {
                    @Override
                    public void onSuccess(FindFlightExploreResponse response) {
                        view.showFindFlightExplore(nearCity, response);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        view.hideFindFlightExplore();
                    }
                });
            }

            @Override
            public void onError(VolleyError volleyError) {
                model.loadFindFlightExplore(City.getDefaultFromCity(), new FindFlightsContract.Callback<FindFlightExploreResponse>() {
                    @Override
                    public void onSuccess(FindFlightExploreResponse response) {
                        view.showFindFlightExplore(City.getDefaultFromCity(), response);
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        view.hideFindFlightExplore();
                    }
                });
            }
        });
    }


    /**
     * Branch order decides the action: a jump with a page name wins over search, ZenneroFare,
     * dynamic flight and link. The activity is cast to MainActivity unchecked.
     */
    public void onHotSaleClicked(FragmentActivity activity, HotSaleResponse.HotSaleItem hotSaleItem, City nearCity) {
        if (!StringUtils.isEmpty(hotSaleItem.getPageName()) && hotSaleItem.isJump()) {
            ((MainActivity) activity).jumpToPage(hotSaleItem.getPageName());
        } else if (hotSaleItem.isSearch()) {
            // One-way and round-trip items take their codes and dates from the first flight, so
            // getFlights() must hold at least one entry.
            String sFromCode = hotSaleItem.getFlights().get(0).getFromCode();
            String sDstCode = hotSaleItem.getFlights().get(0).getDstCode();
            String sDepartureDate = hotSaleItem.getFlights().get(0).getDepartureDate();
            String sReturnDate = hotSaleItem.getFlights().get(0).getReturnDate();
            City fromCity = LocationUtils.findCity(sFromCode);
            City toCity = LocationUtils.findCity(sDstCode);

            SearchData searchData = SearchData.getDefaultSearchData();
            searchData.setTripType(TripType.getTripType(hotSaleItem.getTripType()));
            searchData.setSeatClass(SeatClass.getSeatClass(hotSaleItem.getCabinClass()));

            // Multi-city items get one leg per flight, placed at that flight's position in the
            // list.
            if (hotSaleItem.isMulti()) {
                for(HotSaleResponse.HotSaleItem.FlightsBean flightsBean : hotSaleItem.getFlights()) {
                    searchData.setSearchItem(DateUtils.parseCalendar(flightsBean.getDepartureDate(), "yyyy-MM-dd"),
                            LocationUtils.findCity(flightsBean.getFromCode()),
                            LocationUtils.findCity(flightsBean.getDstCode()),
                            hotSaleItem.getFlights().indexOf(flightsBean));
                }
            } else {
                searchData.setSearchItem(DateUtils.parseCalendar(sDepartureDate, "yyyy-MM-dd"),
                        fromCity,
                        toCity,
                        0);
                // A round trip adds the reverse leg at index 1, using the return date.
                if (hotSaleItem.isRoundTrip()) {
                    searchData.setSearchItem(DateUtils.parseCalendar(sReturnDate, "yyyy-MM-dd"),
                            toCity,
                            fromCity,
                            1);
                }
            }


            ((MainActivity) activity).findFlights(searchData);
            // History is saved after the search has started, the same order used for banners.
            searchData.saveAsHistory();
        } else if (hotSaleItem.isZenneroFare()) {
            ZenneroFareH5Fragment.open((MainActivity) activity, hotSaleItem.toJson());
        } else if (hotSaleItem.isDynamicFlight()) {
            // A dynamic flight opens a when-to-go detail as a six-day round trip, from nearCity to
            // the item's return city.
            When2GoData when2GoData = new When2GoData();
            when2GoData.setFromCity(nearCity);
            when2GoData.setToCity(new City(hotSaleItem.getReturnCode(), hotSaleItem.getReturnDesc(), true));
            when2GoData.setTripDays(6);
            when2GoData.setRoundTrip(true);
            if (detailsBean == null) {//还没有 detailsBean 时先请求日期范围
                When2GoModel when2GoModel = new When2GoModel();
                when2GoModel.fetchDateRange(when2GoData, new When2GoContract.Callback<WhenToGoDateRange>() {
                    @Override
                    public void onSuccess(WhenToGoDateRange data) {
                        // A missing or empty details list ends the click silently and leaves
                        // detailsBean null, so the next click fetches again. onStart and onError
                        // also do nothing.
                        if (data == null || data.getDetails() == null || data.getDetails().size() <= 0) {
                            return;
                        }
                        // Only the first detail is used, and it is cached for later dynamic-flight
                        // clicks.
                        detailsBean = data.getDetails().get(0);

                        when2GoData.setDetailsBean(detailsBean);
                        when2GoData.setAccurate(false);
                        WhenToGoDetailFragment.openWhenToGo(when2GoData, false);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(VolleyError volleyError) {

                    }
                });
                // Returning here means the detail screen opens only from the asynchronous
                // callback, never also through the lines below.
                return;
            }//如果detailbean已经存在直接显示
            when2GoData.setDetailsBean(detailsBean);
            when2GoData.setAccurate(false);
            WhenToGoDetailFragment.openWhenToGo(when2GoData, false);
        } else if (!StringUtils.isBlank(hotSaleItem.getLink())) {
            // The link is the last fallback; a blank link means the click does nothing.
            H5Fragment h5Fragment = H5Fragment.newInstance(hotSaleItem.getLink(), true, true, ResourceUtil.getString(R.string.zennero_name));
            ((MainActivity) activity).addFragmentView(h5Fragment);
        }
    }
}
