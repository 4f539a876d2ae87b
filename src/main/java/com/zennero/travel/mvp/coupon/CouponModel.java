/*
 * Reads the AnnouceResponse parcelable stored under the "ACCOUNCEMENT" key, returning null when no
 * Bundle is given.
 */
package com.zennero.travel.mvp.coupon;

import android.os.Bundle;

import com.zennero.travel.model.response.AnnouceResponse;

public class CouponModel implements CouponContract.Model {

    @Override
    public AnnouceResponse parseArguments(Bundle arguments) {
        if (arguments != null ) {
            return arguments.getParcelable("ACCOUNCEMENT");
        }
        return null;
    }

}
