/*
 * Binds the insurance dialog's views and a text color onto the fragment, and later clears them.
 * The constructor finds each required view in the inflated layout, writes it into a fragment field
 * and routes taps on the insurance button to btnClick. unbind must run at most once, after
 * construction: it nulls the fragment's view fields and detaches the button's listener.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class InsuranceDialogFragment_ViewBinding implements Unbinder {
    private InsuranceDialogFragment target;

    @UiThread
    public InsuranceDialogFragment_ViewBinding(final InsuranceDialogFragment target, View source) {
        this.target = target;

        target.passengerTv = Utils.findRequiredViewAsType(source, R.id.passenger_tv, "field 'passengerTv'", TextView.class);
        target.passengerTv2 = Utils.findRequiredViewAsType(source, R.id.passenger_tv2, "field 'passengerTv2'", TextView.class);
        target.insuranceLl = Utils.findRequiredViewAsType(source, R.id.insurance_ll, "field 'insuranceLl'", LinearLayout.class);
        View view;
        // One lookup serves both the insuranceBtn field and the btnClick handler; the description
        // string is only used in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.insurance_btn, "field 'insuranceBtn' and method 'btnClick'");
        target.insuranceBtn = Utils.castView(view, R.id.insurance_btn, "field 'insuranceBtn'", CornerButton.class);
        // The raw view is kept here so unbind can still detach its listener after the fragment's
        // fields are nulled.
        insuranceBtnView = view;
        // The debouncing wrapper drops rapid repeat taps, so btnClick is not fired twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.oopsIv = Utils.findRequiredViewAsType(source, R.id.oops_iv, "field 'oopsIv'", ImageView.class);
        target.mRuleTv = Utils.findRequiredViewAsType(source, R.id.rule2, "field 'mRuleTv'", TextView.class);

        Context context = source.getContext();
        // The color is resolved once at bind time, so a theme or resource change is not seen until
        // the fragment binds again.
        target.textColor = ContextCompat.getColor(context, R.color.bg_color_969696);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceDialogFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // textColor is a primitive and is left as is; only view references are released.
        target.passengerTv = null;
        target.passengerTv2 = null;
        target.insuranceLl = null;
        target.insuranceBtn = null;
        target.oopsIv = null;
        target.mRuleTv = null;

        insuranceBtnView.setOnClickListener(null);
        insuranceBtnView = null;
    }

    private View insuranceBtnView;
}
