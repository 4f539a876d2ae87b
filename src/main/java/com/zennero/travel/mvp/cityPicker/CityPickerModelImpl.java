/*
 * Supplies the city picker's data. It edits the sidebar letter lists held in LocationUtils, splits
 * the cached hotel or flight cities into domestic and international lists, and runs keyword
 * searches over the network. The sidebar lists are static, shared state, so updateSideBar changes
 * what getSideBarLetters and findIndex see. A search keeps its request in a field so that
 * cancelRequest can stop it. saveHotelCity writes the picked hotel city back into the stored hotel
 * search data.
 */
package com.zennero.travel.mvp.cityPicker;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.CityApi;
import com.zennero.travel.model.Cities;
import com.zennero.travel.model.City;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.LocalCity;
import com.zennero.travel.model.response.SearchFlightsCitiesResponse;
import com.zennero.travel.model.response.SearchHotelCitiesResponse;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPickerModelImpl implements CityPickerContract.CityPickerModel{

    /**
     * This holds the most recent search request, and each loadCities call overwrites it, so
     * cancelRequest can stop only the latest one.
     */
    private GsonRequest request;

    /**
     * The letters are added at index 0 only when absent, so repeated calls never duplicate them.
     * With no recent hotel cities, '*' is removed from both lists.
     */
    @Override
    public void updateSideBar(){
        // 只有在最近查询的酒店城市不为空的情况下，才会在SideBar中显示 *
        if(LocationUtils.getRecentHotelCities().getCities().size() == 0){
            LocationUtils.cityCodes.remove(String.valueOf('*'));
            LocationUtils.cityNames.remove(String.valueOf('*'));
        } else {
            if (!LocationUtils.cityCodes.contains(String.valueOf('*'))) {
                LocationUtils.cityCodes.add(0, String.valueOf('*'));
            }
            if (!LocationUtils.cityNames.contains(String.valueOf('*'))) {
                LocationUtils.cityNames.add(0, String.valueOf('*'));
            }
        }
        // 只有在酒店城市列表有数据的情况下，才会在SideBar中显示#
        if(LocationUtils.hotelCities == null || LocationUtils.hotelCities.mCityList.size() == 0){
            LocationUtils.cityCodes.remove(String.valueOf('#'));
            LocationUtils.cityNames.remove(String.valueOf('#'));
        }
    }

    @Override
    public List<String> getSideBarLetters(boolean isCityName) {
        return isCityName? LocationUtils.cityNames : LocationUtils.cityCodes;
    }

    /**
     * A key that is not found gives 0, which is the same as a key at the first position. For
     * example, "B" in [*, A, B] gives 2, and "Q" also gives 0 there.
     */
    @Override
    public int findIndex(boolean isCityName, String currentKey) {
        int position = 0;
        if(isCityName){
            if(LocationUtils.cityNames.indexOf(currentKey) != -1){
                position = LocationUtils.cityNames.indexOf(currentKey);
            }
        } else {
            if(LocationUtils.cityCodes.indexOf(currentKey) != -1){
                position = LocationUtils.cityCodes.indexOf(currentKey);
            }
        }
        return position;
    }

    /**
     * The order of these titles fixes the tabs: index 0 is mainland and index 1 is international.
     */
    @Override
    public String[] getTabTitles() {
        return new String[]{ResourceUtil.getString(R.string.mainland), ResourceUtil.getString(R.string.international)};
    }

    /**
     * Runs synchronously, and the callback fires before the method returns. When the source list
     * is null, both lists stay empty and the callback still fires.
     */
    @Override
    public void loadCityData(boolean isInternational, boolean isHotel, final CityPickerContract.PairCallback<City, LocalCity> callback) {

        Cities cities;
        final List<City> cityList = new ArrayList<>();
        final List<City> internationalList = new ArrayList<>();

        if(isHotel){
            cities = LocationUtils.hotelCityList;
        } else {
            cities = LocationUtils.flightsCityList;
        }

        if(cityList.size() == 0 && internationalList.size() == 0 && cities != null){

            // The nearest city, when known, goes first in both lists, so it heads the domestic and
            // the international tab alike.
            if(!isHotel){
                if(LocationUtils.nearestAirportCity != null){
                    internationalList.add(LocationUtils.nearestAirportCity);
                    cityList.add(LocationUtils.nearestAirportCity);
                }
            } else {
                if (LocationUtils.nearestHotelCity != null) {
                    internationalList.add(LocationUtils.nearestHotelCity);
                    cityList.add(LocationUtils.nearestHotelCity);
                }
            }

            // Cities are split by isChina alone. For example, a nearest city N, a domestic city A
            // and a foreign city B give the domestic list [N, A] and the international list [N,
            // B].
            for(City city : cities.mCityList){
                if(city.isLocatedCity()){
                    // 将城市分为国际和国内
                    if(!city.isChina()){
                        internationalList.add(city);
                    } else {
                        cityList.add(city);
                    }
                } else {
                    if(!city.isChina()){
                        internationalList.add(city);
                    } else {
                        cityList.add(city);
                    }
                }
            }
        }
        // Each tab gets its own local city list: international uses the pending list and domestic
        // uses the cached one.
        if(isInternational){
            callback.onResult(internationalList, LocationUtils.pendingLocalCities);
        } else {
            callback.onResult(cityList, LocationUtils.cachedLocalCities);
        }
    }

    @Override
    public void loadCities(boolean isFlight, final String keyword, final CityPickerContract.ResultCallback<SearchFlightsCitiesResponse> flightCallback, final CityPickerContract.ResultCallback<SearchHotelCitiesResponse> hotelCallback) {
        // Flight searches go to the airport lookup URL with JSON headers and no extra version
        // header.
        if(isFlight){
            // 机票列表查询城市
            request = new GsonRequest<>(Request.Method.GET,
                    CityApi.getFindAirportUrl2(keyword),
                    SearchFlightsCitiesResponse.class,
                    ApiHelper.getJsonHeaders(),
                    new Response.Listener<SearchFlightsCitiesResponse>() {
                        @Override
                        public void onResponse(SearchFlightsCitiesResponse response) {
                            flightCallback.onSuccess(response);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            flightCallback.onFailure();
                        }
                    });
        } else {
            // 酒店列表查询城市
            request = new GsonRequest<>(Request.Method.GET,
                    CityApi.getHotelCityUrl(keyword),
                    SearchHotelCitiesResponse.class,
                    ApiHelper.getJsonHeaders(),
                    new Response.Listener<SearchHotelCitiesResponse>() {
                        @Override
                        public void onResponse(SearchHotelCitiesResponse response) {
                            hotelCallback.onSuccess(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hotelCallback.onFailure();
                        }
                    });
            // Only hotel searches add the API-Version header. getHeaders is declared to throw
            // AuthFailureError, and if it does, the trace is printed and the request is still
            // sent.
            try {
                request.getHeaders().put("API-Version", ApiVersionUtils.getApiVersion());
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
            // Each hotel keyword search is recorded as an analytics event before the request is
            // sent.
            Analytics.trackEventWithParam("hotel_home_city_wd", "cityName", keyword);
        }
        // Both branches share this send, and the model is passed as the second argument.
        ApiHelper.sendRequest(request, this);
    }

    @Override
    public List<City> buildCityList(List<SearchFlightsCitiesResponse.FlightsCity> localCites, boolean distinctName) {
        return City.buildSearchCityList(localCites, distinctName);
    }

    @Override
    public void cancelRequest() {
        // Calling cancel before any search has run does nothing.
        if(request != null){
            request.cancel();
        }
    }

    /**
     * Keeps the stored dates and replaces the city with a new City built from the picked city's
     * name, international flag and code. It then resets occupancy to 1 room, 2 adults and 0
     * children, clears the point of interest and child ages, and saves the result.
     */
    @Override
    public void saveHotelCity(City city) {
        HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();
        hotelSearchData.setCheckInDate(hotelSearchData.getCheckInDate());
        hotelSearchData.setCheckOutDate(hotelSearchData.getCheckOutDate());
        City tmp = new City("");
        tmp.setName(city.getCityName());
        tmp.setInternational(city.isInternational());
        tmp.setCode(city.getCode());
        hotelSearchData.setCity(tmp);
        hotelSearchData.setHotelId(city.getKeywordId());
        hotelSearchData.setRoom(1);
        hotelSearchData.setAdult(2);
        hotelSearchData.setChild(0);
        hotelSearchData.setPoiData(new HotelSearchData.PoiDataEntity());
        hotelSearchData.setChildAge(new ArrayList<>());
        HotelSearchData.saveHotelSearchData(hotelSearchData);
    }
}
