/*
 * Supplies the when-to-go screen with its starting trip data, server lookups and trip-length
 * picker labels. loadInitialData prefers the copy saved with getFromSP, but only after
 * fetchPairCity confirms its city pair. Otherwise loadDefaultCities either builds a departure-only
 * object or, when a latitude is known, asks the nearest-origin service for both cities. Network
 * calls are Volley POSTs built as GsonRequest and sent through ApiHelper, with results passed to
 * the contract's Callback. Picker labels are built once in cityNames, where index i stands for i +
 * 2 days, the same offset clampDays uses.
 */
package com.zennero.travel.mvp.whenToGo;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.When2GoApi;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.request.When2goNearestOrgRequest;
import com.zennero.travel.model.request.When2goPairRequest;
import com.zennero.travel.model.response.When2goNearestOrgResponse;
import com.zennero.travel.model.response.When2goPairResponse;
import com.zennero.travel.util.LocationUtils;

import java.util.ArrayList;

public class When2GoModel implements When2GoContract.Model {
    /**
     * Holds the saved copy or the offline default object; the pair-check success hands this field
     * to the caller.
     */
    private When2GoData when2GoData;
    private ArrayList<String> cityNames;

    @Override
    public void loadInitialData(Bundle args, final When2GoContract.Callback<When2GoData> callback) {
        when2GoData = When2GoData.getFromSP();
        // Both cities must be set, since fetchPairCity otherwise returns without any callback.
        if (when2GoData != null && when2GoData.getFromCity() != null && when2GoData.getToCity() != null) {
            // The empty onStart means the check shows no loading state. A failure, or a result
            // that is not code 200 and valid, falls back to defaults instead of reporting an
            // error.
            fetchPairCity(false, when2GoData, new When2GoContract.Callback<When2goPairResponse>() {
                @Override
                public void onStart() { }

                @Override
                public void onSuccess(When2goPairResponse result) {
                    if (result.getResultCode() == 200 && result.isValid()) {
                        callback.onSuccess(when2GoData);
                    } else {
                        loadDefaultCities(callback);
                    }
                }

                @Override
                public void onError(VolleyError e) {
                    loadDefaultCities(callback);
                }
            });
        } else {
            LogUtil.error("refill", "null");
            loadDefaultCities(callback);
        }
    }

    private void loadDefaultCities(final When2GoContract.Callback<When2GoData> callback) {
        // With no latitude text, defaults are built synchronously without onStart: the departure
        // is LocationUtils.nearestCity or City.getDefaultFromCity, and the destination is left
        // null.
        if (TextUtils.isEmpty(LocationUtils.latitudeText)) {
                when2GoData = new When2GoData();
                final City currentCity = LocationUtils.nearestCity;
                final City defaultFrom = currentCity == null ? City.getDefaultFromCity() : currentCity;
                when2GoData.setFromCity(defaultFrom);
                when2GoData.setToCity(null);
                when2GoData.setSeatClass(SeatClass.ECONOMY);
                when2GoData.setDirectFlight(false);
                callback.onSuccess(when2GoData);
        } else {
            // onStart comes before the request so the caller can show progress while the
            // nearest-origin lookup runs.
            callback.onStart();
            When2goNearestOrgRequest request = new When2goNearestOrgRequest();
            request.setCabin("Economy");
            request.setTripType("RT");
            request.setLat(Double.parseDouble(LocationUtils.latitudeText));
            request.setLgt(Double.parseDouble(LocationUtils.longitudeText));
            // Method 1 is Volley's POST; the JSON body holds cabin Economy, trip type RT and the
            // two coordinates.
            GsonRequest<When2goNearestOrgResponse> nearByCityRequest = new GsonRequest<When2goNearestOrgResponse>(1,
                    ApiUrl.getInstance().nearestOrg, When2goNearestOrgResponse.class, request.toJson(),
                    ApiHelper.getJsonHeaders(),
                    new Response.Listener<When2goNearestOrgResponse>() {
                        @Override
                        public void onResponse(When2goNearestOrgResponse response) {
                            // This local object shadows the field, so the field keeps its earlier
                            // value; both org and dst from the response become cities.
                            final When2GoData when2GoData = new When2GoData();
                            when2GoData.setFromCity(new City(response.getResult().getOrg()));
                            when2GoData.setToCity(new City(response.getResult().getDst()));
                            when2GoData.setDirectFlight(false);
                            when2GoData.setSeatClass(SeatClass.ECONOMY);
                            callback.onSuccess(when2GoData);
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError e) {
                    // Unlike the pair check, a failure here reaches the caller as onError.
                    callback.onError(e);
                }
            });

            ApiHelper.sendRequest(nearByCityRequest, this);
        }
    }

    @Override
    public void fetchPairCity(boolean upFrom, When2GoData data, final When2GoContract.Callback<When2goPairResponse> callback) {
        // A missing city ends the call before onStart, so no callback of any kind fires.
        if (data.getFromCity() == null || data.getToCity() == null) {
            return;
        }

        When2goPairRequest request = new When2goPairRequest();
        // Cabin is left null and trip type fixed to RT; only the two city codes vary between
        // calls.
        request.setCabin(null);
        request.setTripType("RT");
        request.setOrg(data.getFromCity().getCode());
        request.setDst(data.getToCity().getCode());

        callback.onStart();

        GsonRequest<When2goPairResponse> gsonRequest = new GsonRequest<>(1, ApiUrl.getInstance().pairCity,
                When2goPairResponse.class, request.toJson(), ApiHelper.getJsonHeaders(),
                new Response.Listener<When2goPairResponse>() {
                    @Override
                    public void onResponse(When2goPairResponse response) {
                        // The whole response is forwarded; callers judge its result code and
                        // validity themselves.
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError e) {
                        callback.onError(e);
                    }
                });
        ApiHelper.sendRequest(gsonRequest, this);
    }

    @Override
    public ArrayList<String> getPickerItems() {
        // Builds 14 labels once, for 2 through 15 days, each from the when2go_picker format string
        // with the count filled in; later calls return the same list.
        if (cityNames == null) {
            cityNames = new ArrayList<>();
            for (int i = 2; i <= 15; i++) {
                cityNames.add(String.format(App.mCurrentActivity.getResources().getString(R.string.when2go_picker), i));
            }
        }
        return cityNames;
    }

    @Override
    public String getPickerText(int days) {
        // Makes sure the cache exists before indexing it. Days 2 to 15 map to positions 0 to 13 (7
        // days is position 5); anything outside falls back to position 4, the 6-day label.
        if (cityNames == null) {
            getPickerItems();
        }
        if (days < 2 || days > 15) {
            return cityNames.get(4);
        }
        return cityNames.get(days - 2);
    }

    @Override
    public void fetchDateRange(When2GoData data, final When2GoContract.Callback<WhenToGoDateRange> callback) {
        When2GoApi.fetchDateTags(data, new Response.Listener<WhenToGoDateRange>() {
            @Override
            public void onResponse(WhenToGoDateRange whenToGoDateRange) {
                // Only result code 200 is forwarded; any other code ends with neither onSuccess
                // nor onError.
                if (whenToGoDateRange.getResultCode() == 200) {
                    callback.onSuccess(whenToGoDateRange);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.error("error", error.getMessage() + "");
                callback.onError(error);
            }
        });
    }

    @Override
    public int clampDays(int index) {
        // Index 0 gives 2 days and index 13 gives 15; only the upper end is capped, so larger
        // indexes also give 15.
        int days = index + 2;
        if(days > 15) return 15;
        return days;
    }
}
