/*
 * Declares the two roles of the coupon overview screen. A model fetches a filtered coupon list and
 * the coupon messages and answers through ResultCallback. A view receives the list together with
 * its status, the messages, or a no-result signal.
 */
package com.zennero.travel.mvp.coupon.coupon_list;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.CouponMessageResponse;
import com.zennero.travel.model.response.ListCouponsResponse;

public interface CouponListContract {
    interface CouponListView extends BaseView {
        void showCouponList(String status, ListCouponsResponse response);
        void showCouponMessage(CouponMessageResponse response);
        void showNoResult();
    }


    interface CouponListModel {
        void getCouponList(final String status, String deptCode, String arrivalCode, final ResultCallback<ListCouponsResponse> callback);
        void getCouponMessage(final ResultCallback<CouponMessageResponse> callback);
    }
}
