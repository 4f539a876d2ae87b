/*
 * Defines the three roles of the insurance detail screen and the callback that carries results
 * between them. The presenter takes the screen's Bundle or a service request, the model turns
 * either one into a list of InsuranceDetailItem, and the view displays that list.
 */
package com.zennero.travel.mvp.insuranceDetail;

import android.os.Bundle;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.request.BrbServiceDetailRequest;

import java.util.List;

public interface InsuranceDetailContract {

    interface Callback<T> {
        void onSuccess(T data);

        /**
         * Carries no error details, so a caller can only log or ignore a failure.
         */
        void onFailure();
    }

    interface InsuranceDetailPresenter {
        void loadData(Bundle transData);

        void refreshBrbServiceDetail(BrbServiceDetailRequest request);

        String getIntroUrl(Bundle transData);

        String getProductName(Bundle transData);

        String getTypeName(Bundle transData);

        String getOrderNum(Bundle transData);
    }

    interface InsuranceDetailModel {
        void loadDetailList(Bundle data, Callback<List<FlightInsuranceDetailFragment.InsuranceDetailItem>> callback);

        void loadBrbServiceDetail(BrbServiceDetailRequest data, Callback<List<FlightInsuranceDetailFragment.InsuranceDetailItem>> callback);

        String getIntroUrl(Bundle transData);

        String getProductName(Bundle transData);

        String getTypeName(Bundle transData);

        String getOrderNum(Bundle transData);
    }

    interface InsuranceDetailView extends BaseView {

        void showDetailList(List<FlightInsuranceDetailFragment.InsuranceDetailItem> data);
    }
}
