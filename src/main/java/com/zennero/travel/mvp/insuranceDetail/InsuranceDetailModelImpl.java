/*
 * Builds the display items for one insurance or luggage-service product. loadDetailList reads the
 * product from the screen's Bundle, while loadBrbServiceDetail fetches a luggage product over the
 * network. Both turn each person's status entries into titled items with labelled rows and pass
 * the list to the callback. The Bundle flag IS_INSURANCE selects which product class DATA holds,
 * and the intro URL and product name getters branch the same way. Chinese or English text is
 * chosen through LanguageUtils.isChinese when the items are built.
 */
package com.zennero.travel.mvp.insuranceDetail;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.BrbServiceDetailRequest;
import com.zennero.travel.model.response.BrbServiceDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDetailModelImpl implements InsuranceDetailContract.InsuranceDetailModel {

    @Override
    public void loadDetailList(Bundle data, InsuranceDetailContract.Callback<List<FlightInsuranceDetailFragment.InsuranceDetailItem>> callback) {
        // The flag defaults to true, so a Bundle without IS_INSURANCE is read as insurance. The
        // Bundle itself must not be null.
        if (data.getBoolean("IS_INSURANCE", true)) {
            FlightDetailMinorProduct.InsuranceItemProductListBean insuranceData = data.getParcelable("DATA");
            LogUtil.error("insuranceData", new Gson().toJson(insuranceData));
            List<FlightInsuranceDetailFragment.InsuranceDetailItem> itemList = new ArrayList<>();
            // A missing product or beneficiary list still goes to onSuccess, as an empty list;
            // this method never calls onFailure.
            if (insuranceData != null && insuranceData.getBeneficiaryPersons() != null) {
                for (FlightDetailMinorProduct.InsuranceItemProductListBean.BeneficiaryPersonsBean beneficiaryPerson : insuranceData.getBeneficiaryPersons()) {
                    // Each status entry becomes one item, not each person. For example, two
                    // beneficiaries holding three policies between them produce three items, and a
                    // person with no status entries adds none.
                    for (FlightDetailMinorProduct.InsuranceItemProductListBean.BeneficiaryPersonsBean.DetailStatusBean detailStatus : beneficiaryPerson.getDetailStatus()) {
                        FlightInsuranceDetailFragment.InsuranceDetailItem item = new FlightInsuranceDetailFragment.InsuranceDetailItem();
                        // Known insurance types; every type gets the same title
                        switch (insuranceData.getInsuranceType() + "") {
                            case "DOMESTIC_FLIGHT_DELAY":
                            case "DOMESTIC_FLIGHT_ACCIDENT":
                            case "INTER_FLIGHT_DELAY":
                            case "ASIA_TRAVEL":
                            case "SCHENGEN_TRAVEL":
                            case "SCHENGEN_INTER_TRAVEL":
                            case "INTER_FLIGHT_ACCIDENT":
                            case "GLOBAL_TRAVEL":
                            case "INTER_TRAVEL":
                            case "FLIGHT_DELAY":
                            case "DYNAMIC_FLIGHT_DELAY":
                            case "FLIGHT_ACCIDENT":
                                break;
                        }
                        // The number comes from the list size before the add, so titles run 保单1,
                        // 保单2 and onward across all beneficiaries without restarting per person.
                        // For example, the second item sees size 1 and gets 2.
                        item.setTitleInfo(true, "保单" + (itemList.size() + 1));
                        // The policy-number row is skipped when the number is null or empty, so
                        // such an item has three rows instead of four.
                        if (!TextUtils.isEmpty(detailStatus.getPolicyNo())) {
                            item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow("保单号：", detailStatus.getPolicyNo(), true, false, null, null, false));
                        }
                        item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow("被保障人：", beneficiaryPerson.getBeneficiaryName(), false, false, null, null, false));
                        item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow("投保状态：", detailStatus.getInsDesc(), false, false, null, null, false));
                        // The link is enabled only when this policy is marked insured and the
                        // product allows downloads. The download URL is built from the policy
                        // number either way. The last constructor argument is false on every row
                        // built from the Bundle.
                        item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow("保障内容：", detailStatus.getContent(), false, detailStatus.isInSureSuccess() && insuranceData.isDownloadable(), ApiUrl.getInstance().getDownloadUrl(detailStatus.getPolicyNo()), "电子保单", false));
                        itemList.add(item);
                    }
                }
            }
            callback.onSuccess(itemList);
        } else {
            // Otherwise DATA must be a StructureProductsBean. The rows follow the insurance
            // layout, but their labels come from string resources and the title prefix is 服务单.
            FlightDetailMinorProduct.StructureProductsBean luggageData = data.getParcelable("DATA");
            LogUtil.error("insuranceData", new Gson().toJson(luggageData));
            List<FlightInsuranceDetailFragment.InsuranceDetailItem> itemList = new ArrayList<>();
            if (luggageData != null && luggageData.getDetailList() != null) {
                for (FlightDetailMinorProduct.StructureProductsBean.DetailListBean luggagePerson : luggageData.getDetailList()) {
                    for (FlightDetailMinorProduct.StructureProductsBean.DetailListBean.DetailStatusBean detailStatus : luggagePerson.getDetailStatus()) {
                        FlightInsuranceDetailFragment.InsuranceDetailItem item = new FlightInsuranceDetailFragment.InsuranceDetailItem();
                        // The first argument is false here and true in the insurance branch.
                        // Numbering uses the same size-based rule as the insurance branch.
                        item.setTitleInfo(false, "服务单" + (itemList.size() + 1));
                        if (!TextUtils.isEmpty(detailStatus.getServiceNo())) {
                            item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow(App.getContext().getResources().getString(R.string.luggage_service_no), detailStatus.getServiceNo(), true, false, null, null, false));
                        }
                        item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow(App.getContext().getResources().getString(R.string.luggage_service_passenger), luggagePerson.getPassengerName(), false, false, null, null, false));
                        item.addRow(
                                new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow(App.getContext().getResources().getString(R.string.luggage_service_status),
                                        LanguageUtils.isChinese() ? detailStatus.getOrderStatusZH() : detailStatus.getOrderStatusEN(), false, false, null, null, false));
                        // The link is enabled only when isOnDisply is true. Its URL and button
                        // text follow the current language, as the status text above does.
                        item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow(App.getContext().getResources().getString(R.string.luggage_service_detail),
                                detailStatus.getContent(), false, detailStatus.isOnDisply(), LanguageUtils.isChinese() ? detailStatus.getDescZHURL() : detailStatus.getDescENURL(),
                                LanguageUtils.isChinese() ? detailStatus.getButtonZH() : detailStatus.getButtonEN(), false));
                        // The reminder text and meta order id are stored only on luggage items;
                        // the insurance branch never sets them.
                        item.setLostTip(LanguageUtils.isChinese() ? detailStatus.getReportRemindZH() : detailStatus.getReportRemindEN());
                        item.setOrderNum(detailStatus.getMetaOrderId());
                        itemList.add(item);
                    }
                }
            }
            // Both Bundle branches deliver their result synchronously, before loadDetailList
            // returns.
            callback.onSuccess(itemList);
        }
    }

    @Override
    public void loadBrbServiceDetail(BrbServiceDetailRequest data, final InsuranceDetailContract.Callback<List<FlightInsuranceDetailFragment.InsuranceDetailItem>> callback) {
        // The result arrives later through one of the two listeners, so this method returns before
        // the callback runs.
        ApiHelper.sendRequest(OrderApi2.getBrbServiceDetail2(data, new Response.Listener<BrbServiceDetailResponse>() {
            @Override
            public void onResponse(BrbServiceDetailResponse response) {
                List<FlightInsuranceDetailFragment.InsuranceDetailItem> itemList = new ArrayList<>();
                // A null response or null data is reported through onFailure.
                if (response != null && response.getData() != null) {
                    FlightDetailMinorProduct.StructureProductsBean luggageData = response.getData();
                    LogUtil.debug("Robin", "success BrbServiceDetailResponse = " + new Gson().toJson(luggageData));
                    // A product with no detail list still counts as a success and yields an empty
                    // list.
                    if (luggageData != null && luggageData.getDetailList() != null) {
                        for (FlightDetailMinorProduct.StructureProductsBean.DetailListBean luggagePerson : luggageData.getDetailList()) {
                            for (FlightDetailMinorProduct.StructureProductsBean.DetailListBean.DetailStatusBean detailStatus : luggagePerson.getDetailStatus()) {
                                FlightInsuranceDetailFragment.InsuranceDetailItem item = new FlightInsuranceDetailFragment.InsuranceDetailItem();
                                item.setTitleInfo(false, "服务单" + (itemList.size() + 1));
                                if (!TextUtils.isEmpty(detailStatus.getServiceNo())) {
                                    // The rows match the Bundle luggage branch, except the last
                                    // constructor argument is true on every row built from this
                                    // response.
                                    item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow(App.getContext().getResources().getString(R.string.luggage_service_no), detailStatus.getServiceNo(), true, false, null, null, true));
                                }
                                item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow(App.getContext().getResources().getString(R.string.luggage_service_passenger), luggagePerson.getPassengerName(), false, false, null, null, true));
                                item.addRow(
                                        new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow(App.getContext().getResources().getString(R.string.luggage_service_status),
                                                LanguageUtils.isChinese() ? detailStatus.getOrderStatusZH() : detailStatus.getOrderStatusEN(), false, false, null, null, true));
                                item.addRow(new FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow(App.getContext().getResources().getString(R.string.luggage_service_detail),
                                        detailStatus.getContent(), false, detailStatus.isOnDisply(), LanguageUtils.isChinese() ? detailStatus.getDescZHURL() : detailStatus.getDescENURL(),
                                        LanguageUtils.isChinese() ? detailStatus.getButtonZH() : detailStatus.getButtonEN(), true));
                                item.setLostTip(LanguageUtils.isChinese() ? detailStatus.getReportRemindZH() : detailStatus.getReportRemindEN());
                                item.setOrderNum(detailStatus.getMetaOrderId());
                                itemList.add(item);
                            }
                        }
                    }
                    callback.onSuccess(itemList);
                } else {
                    callback.onFailure();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The caller gets only onFailure; the VolleyError itself is only logged.
                LogUtil.debug("Robin", "request brbServiceDetail fail" + error);
                callback.onFailure();
            }
        }), null);
    }

    /**
     * Returns null when DATA is absent, and also when the product has no URL, so callers must
     * handle null.
     */
    @Override
    public String getIntroUrl(Bundle data) {
        String introUrl = null;
        if (data.getBoolean("IS_INSURANCE", true)) {
            FlightDetailMinorProduct.InsuranceItemProductListBean insuranceData = data.getParcelable("DATA");
            if (insuranceData != null) {
                introUrl = insuranceData.getInsuranceCompanyIntroURL();
            }
        } else {
            FlightDetailMinorProduct.StructureProductsBean luggageData = data.getParcelable("DATA");
            if (luggageData != null) {
                introUrl = LanguageUtils.isChinese() ? luggageData.getIntroZHURL() : luggageData.getIntroENURL();
            }
        }
        return introUrl;
    }

    @Override
    public String getProductName(Bundle data) {
        String productName = null;
        // The flag defaults to insurance here too, so this getter and loadDetailList always read
        // the same product class.
        if (data.getBoolean("IS_INSURANCE", true)) {
            FlightDetailMinorProduct.InsuranceItemProductListBean insuranceData = data.getParcelable("DATA");
            if (insuranceData != null) {
                productName = LanguageUtils.isChinese() ? insuranceData.getInsuranceProductZHName() : insuranceData.getInsuranceProductENName();
            }
        } else {
            FlightDetailMinorProduct.StructureProductsBean luggageData = data.getParcelable("DATA");
            if (luggageData != null) {
                productName = LanguageUtils.isChinese() ? luggageData.getProductZHName() : luggageData.getProductENName();
            }
        }
        return productName;
    }

    @Override
    public String getTypeName(Bundle data) {
        // The insurance label is a fixed Chinese string whatever the language. The luggage label
        // comes from resources and so follows the app's resource locale.
        if (data.getBoolean("IS_INSURANCE", true)) {
            return "保险条款";
        } else {
            return App.getContext().getResources().getString(R.string.luggage_service);
        }
    }

    @Override
    public String getOrderNum(Bundle data) {
        // Read from ORDER_NUM whatever the product type; this returns null when the key is
        // missing.
        return data.getString("ORDER_NUM");
    }

}
