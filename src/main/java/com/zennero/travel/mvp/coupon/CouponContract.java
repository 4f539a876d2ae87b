/*
 * Declares the coupon dialog's roles: an empty view type, a model that reads the response from a
 * Bundle, and a presenter that returns it.
 */
package com.zennero.travel.mvp.coupon;

import android.os.Bundle;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.response.AnnouceResponse;

public interface CouponContract {

    interface View2 extends BaseView {

    }

    interface Model {

        AnnouceResponse parseArguments(Bundle bundle);
    }

    interface Presenter {

        AnnouceResponse loadResponse(Bundle bundle);

    }

}
