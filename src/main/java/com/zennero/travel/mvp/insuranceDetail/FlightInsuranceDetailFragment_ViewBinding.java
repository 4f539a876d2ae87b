/*
 * Binds the fragment's title, intro title and detail list views, and routes clicks on its back,
 * service and intro views to the fragment's one onClick method; unbind later undoes all of it. The
 * constructor must run on the UI thread once the layout exists, because each lookup is required
 * and fails when its id is missing. Unbind may run only once, since it nulls the target and throws
 * on a second call.
 */
package com.zennero.travel.mvp.insuranceDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightInsuranceDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null here means the bindings are already cleared.
     */
    private FlightInsuranceDetailFragment target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View backView;
    private View serviceView;
    private View introView;

    @UiThread
    public FlightInsuranceDetailFragment_ViewBinding(final FlightInsuranceDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.flight_insurance_detail_title_tv, "field 'mTitle'", TextView.class);
        target.mIntroTitle = Utils.findRequiredViewAsType(source, R.id.flight_insurance_detail_intro_title_tv, "field 'mIntroTitle'", TextView.class);
        target.mDetailList = Utils.findRequiredViewAsType(source, R.id.flight_insurance_detail_list_rv, "field 'mDetailList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.flight_insurance_detail_back_iv, "method 'onClick'");
        backView = view;
        // The debouncing listener drops clicks that come in rapid succession, so one quick double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flight_insurance_detail_service_iv, "method 'onClick'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flight_insurance_detail_intro, "method 'onClick'");
        introView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FlightInsuranceDetailFragment target = this.target;
        // A second unbind stops here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mIntroTitle = null;
        target.mDetailList = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that capture the fragment.
        backView.setOnClickListener(null);
        backView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        introView.setOnClickListener(null);
        introView = null;
    }
}
