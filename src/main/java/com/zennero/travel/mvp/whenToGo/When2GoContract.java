/*
 * Declares the view, presenter and model roles of the when-to-go screen, plus the callback the
 * model uses to report work back to the presenter.
 */
package com.zennero.travel.mvp.whenToGo;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.response.When2goPairResponse;

import java.util.ArrayList;

public interface When2GoContract {

    interface View2 extends BaseView {
        void showData(When2GoData data);

        void setClickInterceptor(boolean intercept);
    }

    interface Presenter {
        void init(Bundle args);

        void updateCity(boolean upFrom, When2GoData when2GoData);

        ArrayList<String> getPickerItems();

        String getPickerText(int index);

        /**
         * Turns a trip-length picker index into a day count.
         */
        int clampDays(int indexInList);
    }

    interface Model {
        void loadInitialData(Bundle args, Callback<When2GoData> callback);

        void fetchDateRange(When2GoData data, Callback<WhenToGoDateRange> callback);

        void fetchPairCity(boolean upFrom, When2GoData when2GoData, Callback<When2goPairResponse> callback);

        ArrayList<String> getPickerItems();

        String getPickerText(int days);

        int clampDays(int indexInList);
    }

    /**
     * Model methods report through this: onStart when a request is sent, then onSuccess or
     * onError. Some paths call onSuccess alone. Others call nothing at all, for example when a
     * city is missing or the result code is not 200.
     */
    interface Callback<T> {
        void onStart();

        void onSuccess(T result);

        void onError(VolleyError e);
    }
}
