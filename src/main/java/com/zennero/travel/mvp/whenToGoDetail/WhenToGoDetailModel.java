/*
 * Supplies the detail screen's data and settings. It fetches the detail response and a city-pair
 * lowest-price result over the network and passes each outcome back through a callback. It builds
 * the trip-days picker labels once and caches them. It reads and writes a first-time flag in
 * temporary preferences. The label cache is shared by getTripDayOptions and getTripDaysText, and
 * building it reads resources from App.mCurrentActivity, so a current activity must exist the
 * first time either is called.
 */
package com.zennero.travel.mvp.whenToGoDetail;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.When2GoApi;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDetailResponse;
import com.zennero.travel.model.request.When2goPairRequest;
import com.zennero.travel.model.response.When2goPairResponse;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.base.network.request.GsonRequest;

import java.util.ArrayList;

public class WhenToGoDetailModel implements WhenToGoDetailContract.Model {

    /**
     * Index i holds the label for i + 2 days, 14 entries for 2 to 15 days; the same list object is
     * returned on every call, so a caller that changes it changes what later calls see.
     */
    private ArrayList<String> cachedTripDayOptions;

    @Override
    public void loadDetail(When2GoData data, final WhenToGoDetailContract.Callback<WhenToGoDetailResponse> callback) {
        When2GoApi.fetchDetail(data, new Response.Listener<WhenToGoDetailResponse>() {
            @Override
            public void onResponse(WhenToGoDetailResponse response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is dropped; the callback only learns that the request failed.
                callback.onFailure();
            }
        });
    }

    @Override
    public ArrayList<String> getTripDayOptions() {
        if (cachedTripDayOptions == null) {
            cachedTripDayOptions = new ArrayList<>();
            // Example: i = 2 formats R.string.when2go_picker with 2 into index 0, and i = 15 fills
            // index 13.
            for (int i = 2; i <= 15; i++) {
                cachedTripDayOptions.add(String.format(App.mCurrentActivity.getResources().getString(R.string.when2go_picker), i));
            }
        }
        return cachedTripDayOptions;
    }

    @Override
    public String getTripDaysText(int stayDays) {
        // Builds the cache on demand so this method also works when it is called before
        // getTripDayOptions.
        if (cachedTripDayOptions == null) {
            getTripDayOptions();
        }
        // Subtracting 2 maps days to the list index: 7 days gives index 5, the 7-day label; 1 or
        // 20 days give index 4, the 6-day label.
        return stayDays >= 2 && stayDays <= 15 ? cachedTripDayOptions.get(stayDays - 2) : cachedTripDayOptions.get(4);
    }

    @Override
    public void loadLowestPrice(final boolean isMax, When2GoData when2GoData, final com.zennero.travel.mvp.whenToGo.When2GoContract.Callback<When2goPairResponse> callback) {
        // With either city missing it returns without calling any callback method, so onStart
        // never fires and the view is left as it was.
        if (when2GoData.getFromCity() == null || when2GoData.getToCity() == null) {
            return;
        }

        When2goPairRequest request = new When2goPairRequest();
        // The request always goes out as trip type "RT" with no cabin; only the two city codes
        // come from when2GoData.
        request.setCabin(null);
        request.setTripType("RT");
        request.setOrg(when2GoData.getFromCity().getCode());
        request.setDst(when2GoData.getToCity().getCode());

        // onStart fires before the request is sent, so the caller can update the view before any
        // response or error arrives.
        callback.onStart();
        ApiHelper.sendRequest(new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().pairCity,
                When2goPairResponse.class,
                request.toJson(),
                ApiHelper.getJsonHeaders(),
                new Response.Listener<When2goPairResponse>() {
                    @Override
                    public void onResponse(When2goPairResponse response) {
                        callback.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(error);
                    }
                }), this);
    }

    @Override
    public boolean isFirstTime() {
        // Defaults to true when nothing is stored under the key; the cast expects a Boolean to be
        // stored there, which setFirstTimeShown provides.
        return (Boolean) PreferenceUtils.getTempValue("IS_FIRST_TIME_TO_WHEN_TO_GO", true);
    }

    @Override
    public void setFirstTimeShown(boolean isFirstTime) {
        // Writes to the same key isFirstTime reads, so passing false makes isFirstTime return
        // false afterwards.
        PreferenceUtils.putTempValue("IS_FIRST_TIME_TO_WHEN_TO_GO", isFirstTime);
    }

    @Override
    public int clampTripDays(int stayDays) {
        // Adding 2 matches the label list, where index i stands for i + 2 days. Only the top is
        // capped: 5 gives 7, 14 gives 16 and is capped to 15, while -5 gives -3.
        int value = stayDays + 2;
        if (value > 15) {
            value = 15;
        }
        return value;
    }
}
