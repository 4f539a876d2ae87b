/*
 * Connects the insurance detail view to an InsuranceDetailModelImpl that the presenter creates
 * itself. Load calls go to the model, and each successful item list is passed to
 * view.showDetailList. The string getters pass through to the model. On failure the presenter only
 * logs or does nothing, so the view keeps the list it last showed.
 */
package com.zennero.travel.mvp.insuranceDetail;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennero.base.util.LogUtil;
import com.zennero.travel.model.request.BrbServiceDetailRequest;

import java.util.List;

public class InsuranceDetailPresenterImpl implements InsuranceDetailContract.InsuranceDetailPresenter {

    /**
     * Also called from the network callback in refreshBrbServiceDetail, which can run after that
     * method has returned.
     */
    private InsuranceDetailContract.InsuranceDetailView view;

    private InsuranceDetailContract.InsuranceDetailModel model;

    public InsuranceDetailPresenterImpl(InsuranceDetailContract.InsuranceDetailView view) {
        this.view = view;
        this.model = new InsuranceDetailModelImpl();
    }

    @Override
    public void loadData(Bundle transData) {
        model.loadDetailList(transData, new InsuranceDetailContract.Callback<List<FlightInsuranceDetailFragment.InsuranceDetailItem>>() {
            @Override
            public void onSuccess(List<FlightInsuranceDetailFragment.InsuranceDetailItem> data) {
                view.showDetailList(data);
            }

            // InsuranceDetailModelImpl never reports failure for Bundle loading, so this is left
            // empty.
            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void refreshBrbServiceDetail(BrbServiceDetailRequest request) {
        model.loadBrbServiceDetail(request, new InsuranceDetailContract.Callback<List<FlightInsuranceDetailFragment.InsuranceDetailItem>>() {
            @Override
            public void onSuccess(List<FlightInsuranceDetailFragment.InsuranceDetailItem> data) {
                LogUtil.debug("Robin", "brbServiceDetail refresh success");
                view.showDetailList(data);
            }

            @Override
            public void onFailure() {
                LogUtil.debug("Robin", "brbServiceDetail refresh fail");
            }
        });
    }

    @Override
    public String getIntroUrl(Bundle transData) {
        return model.getIntroUrl(transData);
    }

    @Override
    public String getProductName(Bundle transData) {
        // Asks the model twice and turns a null or empty name into an empty string. For example, a
        // Bundle with no DATA parcel gives "" rather than null.
        return TextUtils.isEmpty(model.getProductName(transData)) ? "" : model.getProductName(transData);
    }

    @Override
    public String getTypeName(Bundle transData) {
        return model.getTypeName(transData);
    }

    @Override
    public String getOrderNum(Bundle transData) {
        return model.getOrderNum(transData);
    }

}
