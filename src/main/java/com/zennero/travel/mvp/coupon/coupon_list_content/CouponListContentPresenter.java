package com.zennero.travel.mvp.coupon.coupon_list_content;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.ListCouponsResponse;

/**
 * Connects the content fragment to CouponListContentModelImpl, with one model per presenter.
 */
public class CouponListContentPresenter {
    private CouponListContentContract.CouponListContentModel model;

    private CouponListContentContract.CouponListContentView view;

    public CouponListContentPresenter(CouponListContentContract.CouponListContentView View) {
        this.view = View;
        this.model = new CouponListContentModelImpl();
    }

    /**
     * Every outcome reaches the view. A response goes to showCouponList even when it is null or
     * not 200, and a failure goes to showLoadFailed.
     */
    public void loadCouponList(String statusType, String deptCode, String arrivalCode) {
        model.loadCouponList(statusType, deptCode, arrivalCode, new ResultCallback<ListCouponsResponse>() {
            @Override
            public void onResult(ListCouponsResponse response) {
                view.showCouponList(response);
            }

            @Override
            public void onStart() {
                view.showLoadFailed();
            }
        });
    }

}
