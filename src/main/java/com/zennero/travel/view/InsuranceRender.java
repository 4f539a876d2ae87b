/*
 * Wraps a row view as a BaseViewHolder and declares an inner holder whose two text fields are
 * bound by id.
 */
package com.zennero.travel.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zennero.travel.R;

public class InsuranceRender extends BaseViewHolder {

    public InsuranceRender(View itemView) {
        super(itemView);
    }

    class InsuranceHolder extends ViewBinder {

        @BindView(R.id.insurance_travel_tv)
        TextView insuranceTravelTv;
        @BindView(R.id.insurance_delay_tv)
        TextView insuranceDelayTv;
        /**
         * Passes a null view to ViewBinder rather than a row view.
         */
        protected InsuranceHolder() {
            super((View) null);
        }
    }
}
