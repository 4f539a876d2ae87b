/*
 * Connects the coupon overview view to a CouponListModelImpl that it creates itself. It forwards
 * each model answer to the matching view method without inspecting it.
 */
package com.zennero.travel.mvp.coupon.coupon_list;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.CouponMessageResponse;
import com.zennero.travel.model.response.ListCouponsResponse;

public class CouponListPresenter {
    private CouponListContract.CouponListModel model;

    private CouponListContract.CouponListView view;

    public CouponListPresenter(CouponListContract.CouponListView View) {
        this.view = View;
        this.model = new CouponListModelImpl();
    }

    /**
     * couponType is captured and echoed to showCouponList so the view knows which status the
     * returned list belongs to.
     */
    public void loadCouponList(final String couponType, String deptCode, String arrivalCode) {
        model.getCouponList(couponType, deptCode, arrivalCode, new ResultCallback<ListCouponsResponse>() {
            @Override
            public void onResult(ListCouponsResponse response) {
                view.showCouponList(couponType, response);
            }

            // Left empty because the list model reports failure as onResult(null), which reaches
            // showCouponList instead.
            @Override
            public void onStart() {

            }
        });
    }

    public void loadCouponMessage() {
        model.getCouponMessage(new ResultCallback<CouponMessageResponse>() {
            @Override
            public void onResult(CouponMessageResponse response) {
                view.showCouponMessage(response);
            }

            // The message model calls onStart when its request fails, so this is the failure path
            // for messages.
            @Override
            public void onStart() {
                view.showNoResult();
            }
        });
    }
}
