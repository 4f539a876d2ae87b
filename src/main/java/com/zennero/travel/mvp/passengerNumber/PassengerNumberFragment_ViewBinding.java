/*
 * Connects the passenger-number fragment's fields and click handlers to its layout, and tears both
 * down again. The constructor finds each view, stores it in a fragment field, and keeps its own
 * reference to every clickable view so its listener can later be removed. All six listeners route
 * to the fragment's single onClick, which switches on the view id. unbind clears the fragment
 * fields, detaches each listener and drops the references; a second call throws.
 */
package com.zennero.travel.mvp.passengerNumber;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

/**
 * Each clickable view is held twice, in the fragment field and in this object, so that unbind can
 * detach listeners even after the fragment fields are nulled.
 */
public class PassengerNumberFragment_ViewBinding implements Unbinder {
    private PassengerNumberFragment target;

    /**
     * Close and done have no fragment field, so these references are the only handles through
     * which their listeners are later removed.
     */
    private View adultMinusView;
    private View adultAddView;
    private View childMinusView;
    private View childAddView;
    private View closeView;
    private View doneView;

    /**
     * Must run on the UI thread. Each required lookup throws if its id is missing, naming the
     * quoted field or method so the failure points at the binding.
     */
    @UiThread
    public PassengerNumberFragment_ViewBinding(final PassengerNumberFragment target, View source) {
        this.target = target;

        target.mAdultTv = Utils.findRequiredViewAsType(source, R.id.adult_tv, "field 'mAdultTv'", TextView.class);
        target.mChildTv = Utils.findRequiredViewAsType(source, R.id.child_tv, "field 'mChildTv'", TextView.class);
        View view;
        // The description covers both uses of the view, so a missing id reports the field and the
        // click method together.
        view = Utils.findRequiredView(source, R.id.adult_minus_iv, "field 'mAdultMinusIv' and method 'onClick'");
        // Casts the already found view, so the lookup runs only once for an element that is both
        // field and click target.
        target.mAdultMinusIv = Utils.castView(view, R.id.adult_minus_iv, "field 'mAdultMinusIv'", ImageView.class);
        adultMinusView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being handled, so fast repeated taps on any of these buttons count once.
        adultMinusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.adult_add_iv, "field 'mAdultAddIv' and method 'onClick'");
        target.mAdultAddIv = Utils.castView(view, R.id.adult_add_iv, "field 'mAdultAddIv'", ImageView.class);
        adultAddView = view;
        adultAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_minus_iv, "field 'mChildMinusIv' and method 'onClick'");
        target.mChildMinusIv = Utils.castView(view, R.id.child_minus_iv, "field 'mChildMinusIv'", ImageView.class);
        childMinusView = view;
        childMinusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_add_iv, "field 'mChildAddIv' and method 'onClick'");
        target.mChildAddIv = Utils.castView(view, R.id.child_add_iv, "field 'mChildAddIv'", ImageView.class);
        childAddView = view;
        childAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click target: the fragment keeps no field for it, so no cast is done.
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
        closeView = view;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.done_btn, "method 'onClick'");
        doneView = view;
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PassengerNumberFragment target = this.target;
        // Rejects a second unbind because the first call leaves this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdultTv = null;
        target.mChildTv = null;
        target.mAdultMinusIv = null;
        target.mAdultAddIv = null;
        target.mChildMinusIv = null;
        target.mChildAddIv = null;

        // Listeners are removed before the references are dropped, so a view that outlives the
        // binding cannot call back into the fragment.
        adultMinusView.setOnClickListener(null);
        adultMinusView = null;
        adultAddView.setOnClickListener(null);
        adultAddView = null;
        childMinusView.setOnClickListener(null);
        childMinusView = null;
        childAddView.setOnClickListener(null);
        childAddView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
