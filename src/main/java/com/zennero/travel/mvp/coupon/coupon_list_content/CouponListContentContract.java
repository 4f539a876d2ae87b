/*
 * Declares the roles for one tab's coupon list. A model loads coupons for a status and two filter
 * codes and answers through ResultCallback. A view shows either the list or a load failure.
 */
package com.zennero.travel.mvp.coupon.coupon_list_content;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.ListCouponsResponse;

public interface CouponListContentContract {

    interface CouponListContentView extends BaseView {

        void showCouponList(ListCouponsResponse response);
        void showLoadFailed();

    }


    interface CouponListContentModel {
        void loadCouponList(final String statusType, String deptCode, String arrivalCode, final ResultCallback<ListCouponsResponse> callback);
    }
}
