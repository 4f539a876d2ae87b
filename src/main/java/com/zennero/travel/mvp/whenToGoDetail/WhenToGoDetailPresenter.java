/*
 * Connects the detail view to its model. Load requests go to the model, and the callbacks turn the
 * results into loading, empty and detail calls on the view. Picker and first-time calls pass
 * straight through to the model. openFlightSearch turns the chosen lowest-price detail into a
 * flight search. The view is held for the presenter's lifetime, and callbacks call it whenever a
 * response arrives, with no check that it is still shown.
 */
package com.zennero.travel.mvp.whenToGoDetail;

import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDetailResponse;
import com.zennero.travel.model.response.When2goPairResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;

import java.util.ArrayList;

public class WhenToGoDetailPresenter implements WhenToGoDetailContract.Presenter {

    private WhenToGoDetailContract.View2 view;

    private WhenToGoDetailContract.Model model;

    /**
     * The presenter creates its own model, so it cannot be swapped without changing this
     * constructor.
     */
    public WhenToGoDetailPresenter(WhenToGoDetailContract.View2 view) {
        this.view = view;
        this.model = new WhenToGoDetailModel();
    }

    @Override
    public void loadDetail(When2GoData data) {
        // The empty state is shown before the request. On success, loading is hidden and the
        // detail is shown; on failure hideLoading is followed by showLoading, so showLoading is
        // the last call the view receives.
        view.showEmpty();
        model.loadDetail(data, new WhenToGoDetailContract.Callback<WhenToGoDetailResponse>() {
            @Override
            public void onSuccess(WhenToGoDetailResponse response) {
                view.hideLoading();
                view.showDetail(response);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                view.showLoading();
            }
        });
    }

    @Override
    public ArrayList<String> getTripDayOptions() {
        return model.getTripDayOptions();
    }

    @Override
    public String getTripDaysText(int stayDays) {
        return model.getTripDaysText(stayDays);
    }

    @Override
    public int clampTripDays(int stayDays) {
        return model.clampTripDays(stayDays);
    }

    @Override
    public void loadLowestPrice(final boolean isMax, When2GoData when2GoData) {
        model.loadLowestPrice(isMax, when2GoData, new com.zennero.travel.mvp.whenToGo.When2GoContract.Callback<When2goPairResponse>() {
            @Override
            public void onStart() {
                // Runs only when the model actually sends the request; a missing city skips every
                // callback here.
                view.showEmpty();
            }

            @Override
            public void onSuccess(When2goPairResponse response) {
                view.hideLoading();
                // The click interceptor is set only for a 200 result whose response is not valid;
                // any other code or a valid response only hides loading.
                if (response.getResultCode() == 200) {
                    if (!response.isValid()) {
                        view.setClickInterceptor(isMax);
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Errors are only logged; the view gets no change beyond hideLoading.
                view.hideLoading();
                LogUtil.debug("error", "onErrorResponse: " + error.getLocalizedMessage());
            }
        });
    }

    @Override
    public void openFlightSearch(MainActivity activity, When2GoData when2GoData, WhenToGoDetailResponse.MonthsBean.DetailsBean lowestDetail) {
        // Starts from the saved search data, so fields not set below keep their stored values.
        SearchData searchData = SearchData.getFromSP();
        searchData.setTripType(when2GoData.isRoundTrip() ? TripType.ROUND_TRIP : TripType.ONE_WAY);

        // Leg 0 goes from the origin to the destination; for a round trip, leg 1 below is the
        // reverse.
        searchData.setSearchItemFromCity(when2GoData.getFromCity(), 0);
        searchData.setSearchItemToCity(when2GoData.getToCity(), 0);
        // With no departure date it returns after the cities are set on the local searchData, so
        // no search is started and when2GoData is not saved; lowestDetail itself must not be null.
        if (lowestDetail.getDepDate() == null) return;
        // Dates arrive as "yyyyMMdd" strings and are parsed into the calendar for the leg given by
        // the second argument.
        searchData.setSearchItemCalendar(DateUtils.parseCalendar(lowestDetail.getDepDate(), "yyyyMMdd"), 0);

        if (when2GoData.isRoundTrip()) {
            searchData.setSearchItemFromCity(when2GoData.getToCity(), 1);
            searchData.setSearchItemToCity(when2GoData.getFromCity(), 1);
            // A round trip without a return date stops here in the same way, so a search is
            // started only when every needed date is present.
            if (lowestDetail.getRetDate() == null) return;
            searchData.setSearchItemCalendar(DateUtils.parseCalendar(lowestDetail.getRetDate(), "yyyyMMdd"), 1);
        }

        activity.findFlights(searchData);

        // when2GoData is saved only after a search has been started.
        when2GoData.saveToSP();
    }

    @Override
    public boolean isFirstTime() {
        return model.isFirstTime();
    }

    @Override
    public void setFirstTimeShown(boolean isFirstTime) {
        model.setFirstTimeShown(isFirstTime);
    }
}
