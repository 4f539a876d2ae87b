/*
 * Connects BaggageFragment's annotated fields to views in its inflated layout and routes clicks on
 * the options button to btnClick, then clears all of it on unbind. Lookups use ButterKnife's
 * required-view helpers, which throw if an id is missing from the layout.
 */
package com.zennero.travel.mvp.baggage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class BaggageFragment_ViewBinding implements Unbinder {
    private BaggageFragment target;

    /**
     * Kept separately so unbind can still detach the click listener after the fragment's field has
     * been cleared.
     */
    private View submitView;

    @UiThread
    public BaggageFragment_ViewBinding(final BaggageFragment target, View source) {
        this.target = target;

        View view;
        target.baggageRv = Utils.findRequiredViewAsType(source, R.id.baggage_recycler_view, "field 'baggageRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.right_options_btn, "field 'submitCv' and method 'btnClick'");
        target.submitCv = view;
        submitView = view;
        // The debouncing listener drops taps that follow too quickly, so a rapid double tap does
        // not call btnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.btnClick(clicked);
          }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaggageFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baggageRv = null;
        target.submitCv = null;
        target.mTitleTv = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
