/*
 * Creates its own CouponModel and passes loadResponse straight through to it, so the result is
 * whatever the model parses from the Bundle, or null.
 */
package com.zennero.travel.mvp.coupon;

import android.os.Bundle;

import com.zennero.travel.model.response.AnnouceResponse;

public class CouponPresenter implements CouponContract.Presenter {

    private CouponContract.View2 view;

    private CouponContract.Model model;

    public CouponPresenter(CouponContract.View2 view) {
        this.view = view;

        model = new CouponModel();
    }

    @Override
    public AnnouceResponse loadResponse(Bundle arguments) {
        return model.parseArguments(arguments);
    }
}
