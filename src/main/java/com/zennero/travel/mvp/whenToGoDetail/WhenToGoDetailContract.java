package com.zennero.travel.mvp.whenToGoDetail;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDetailResponse;
import com.zennero.travel.model.response.When2goPairResponse;
import com.zennero.travel.ui.MainActivity;

import java.util.ArrayList;

public interface WhenToGoDetailContract {

    interface Model {
        boolean isFirstTime();

        void setFirstTimeShown(boolean isFirstTime);

        void loadDetail(When2GoData data, Callback<WhenToGoDetailResponse> callback);

        /**
         * Takes the whenToGo screen's callback, whose onStart fires only once the request is
         * actually sent.
         */
        void loadLowestPrice(boolean isMax, When2GoData when2GoData, com.zennero.travel.mvp.whenToGo.When2GoContract.Callback<When2goPairResponse> callback);

        /**
         * Returns the trip days picker options, one for each of 2 to 15 days.
         *
         * @return the picker options.
         */
        ArrayList<String> getTripDayOptions();

        /**
         * Returns the picker option text for the given trip days. Values outside 2 to 15 fall back to the 6-day option.
         *
         * @param tripDays: trip days.
         */
        String getTripDaysText(int tripDays);

        /**
         * Turns a picker index into trip days: index plus 2, capped at 15. So 0 gives 2 and 20
         * gives 15, and no lower bound is applied.
         */
        int clampTripDays(int stayDays);
    }

    /**
     * For each load, the shown model calls exactly one of these, and gives no error detail on
     * failure.
     */
    interface Callback<T> {
        void onSuccess(T response);

        void onFailure();
    }

    interface View2 extends BaseView {
        void showDetail(WhenToGoDetailResponse response);

        void setClickInterceptor(boolean isMax);
    }

    interface Presenter {
        boolean isFirstTime();

        void setFirstTimeShown(boolean isFirstTime);

        void loadDetail(When2GoData data);

        void loadLowestPrice(boolean isMax, When2GoData when2GoData);

        ArrayList<String> getTripDayOptions();

        String getTripDaysText(int stayDays);

        int clampTripDays(int stayDays);

        void openFlightSearch(MainActivity activity, When2GoData when2GoData, WhenToGoDetailResponse.MonthsBean.DetailsBean lowestDetail);
    }

}
