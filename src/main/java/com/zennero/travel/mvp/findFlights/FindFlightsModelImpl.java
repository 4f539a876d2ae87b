/*
 * Supplies the find-flights model. It builds the initial search state from saved data, member
 * defaults, location and launch arguments, and it issues network requests whose results go to the
 * caller's callback. Each load wraps a Volley success listener and error listener that call
 * onSuccess or onError. Results are passed through unchanged, with no caching. The explore load
 * cancels its own earlier requests before sending, and the pair load sends nothing when either
 * city is null.
 */
package com.zennero.travel.mvp.findFlights;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.AnnouncementApi;
import com.zennero.travel.api.CityApi;
import com.zennero.travel.api.HomeApi;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.FindFlightExploreResponse;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.When2goPairRequest;
import com.zennero.travel.model.response.AnnouceResponse;
import com.zennero.travel.model.response.NearestTopCityByListResponse;
import com.zennero.travel.model.response.When2goPairResponse;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;

import java.util.List;

public class FindFlightsModelImpl implements FindFlightsContract.Model {

    /**
     * Steps run in order, and later steps may override earlier ones: saved data, then the member's
     * seat class if it is valid, then two candidate departure cities tagged by source, then any
     * bundle values.
     */
    @Override
    public SearchData buildSearchData(final Bundle bundle) {
        SearchData searchData = SearchData.getFromSP();

        // The member's seat class is applied only if it appears in the ALL list; otherwise the
        // seat class from the saved data stays.
        if (SeatClass.getList(SeatClass.SeatClassType.ALL).contains(MemberAccount.getCommonSeatClass())) {
            searchData.setDeFaultSeatClass(MemberAccount.getCommonSeatClass());
        }

        // Both candidate departure cities are passed with their own source constant. Which one
        // wins is decided inside SearchData, not here.
        City fromCity = LocationUtils.findCity(MemberAccount.getCommonCityCode());
        searchData.setDefaultFromCity(fromCity, SearchData.MEMBER_COMMON_CITY);

        City defaultCity = LocationUtils.getNearestAirportCity();
        searchData.setDefaultFromCity(defaultCity, SearchData.NEAREST_CITY);

        // Reads the keys DST_CITY and TRIP_TYPE. If there is no DST_CITY parcelable, the whole
        // bundle is ignored, TRIP_TYPE included.
        if (bundle != null) {
            City dstCity = bundle.getParcelable("DST_CITY");
            if (dstCity != null) {
                String tripType = bundle.getString("TRIP_TYPE");
                // Example: a DST_CITY of X with a round-trip type gives search item 0 a
                // destination of X, then search item 1 an origin of X. setTripType runs before the
                // isRoundTrip check.
                searchData.setSearchItemToCity(dstCity, 0);
                searchData.setTripType(TripType.getTripType(tripType));
                if (searchData.isRoundTrip()) {
                    searchData.setSearchItemFromCity(dstCity, 1);
                }
            }
        }

        return searchData;
    }

    @Override
    public String[] getTripTypeStrings() {
        return TripType.getListStr();
    }

    @Override
    public void loadAnnouce(final FindFlightsContract.Callback<AnnouceResponse> callback) {
        // Requests the "Flight" announcement category in the current language code.
        AnnouncementApi.requestAnnouncement("Flight", LanguageUtils.getLanguageCode(), new Response.Listener<AnnouceResponse>() {
            @Override
            public void onResponse(final AnnouceResponse response) {
                handleAnnouce(response);
            }

            // The helper only forwards the response; nothing is filtered or changed.
            public void handleAnnouce(final AnnouceResponse response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void loadNearestTopCities(final List<City> cities, final TripType tripType,
                                     final SeatClass seatClass, final FindFlightsContract.Callback<NearestTopCityByListResponse> callback) {
        CityApi.getNearestTopCities(cities, tripType, seatClass, new Response.Listener<NearestTopCityByListResponse>() {
            @Override
            public void onResponse(final NearestTopCityByListResponse response) {
                handleNearestTopCities(response);
            }

            public void handleNearestTopCities(final NearestTopCityByListResponse response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void loadWhen2goPair(final City org, final City dst, final FindFlightsContract.Callback<When2goPairResponse> callback) {
        // Returns without calling the callback. A caller waiting on it receives neither onSuccess
        // nor onError.
        if (org == null || dst == null) {
            return;
        }
        final When2goPairRequest request = new When2goPairRequest();
        // The query is fixed: no cabin, trip type "RT", and the two cities' codes as origin and
        // destination.
        request.setCabin(null);
        request.setTripType("RT");
        request.setOrg(org.getCode());
        request.setDst(dst.getCode());
        // POSTs the request's JSON to the pairCity URL with JSON headers. Gson parses the reply
        // into When2goPairResponse.
        final GsonRequest stringRequest = new GsonRequest<When2goPairResponse>(Request.Method.POST,
                ApiUrl.getInstance().pairCity, When2goPairResponse.class, request.toJson(),
                ApiHelper.getJsonHeaders(), new Response.Listener<When2goPairResponse>() {
            @Override
            public void onResponse(final When2goPairResponse response) {
                handleWhen2goPair(response);
            }

            public void handleWhen2goPair(final When2goPairResponse response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                callback.onError(error);
            }
        });
        ApiHelper.sendRequest(stringRequest, this);
    }

    @Override
    public void loadFindFlightExplore(City city, final FindFlightsContract.Callback<FindFlightExploreResponse> callback) {
        // The cancel tag matches the tag the new request is sent under at the end. So explore
        // requests still in flight under that tag are cancelled before the new one is queued.
        RequestManager.cancelRequests("findFlightExplore");
        ApiHelper.sendRequest(HomeApi.findFlightExplore(new Response.Listener<FindFlightExploreResponse>() {
            @Override
            public void onResponse(final FindFlightExploreResponse response) {
                handleFindFlightExplore(response);
            }

            public void handleFindFlightExplore(final FindFlightExploreResponse response) {
                // Both branches call onSuccess, so a null response reaches the callback as
                // onSuccess(null). Callers must accept null data.
                if (response != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onSuccess(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                callback.onError(error);
            }
        }, city), "findFlightExplore");
    }
}
