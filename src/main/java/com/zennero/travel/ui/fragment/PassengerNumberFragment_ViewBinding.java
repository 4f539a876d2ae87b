/*
 * Binds PassengerNumberFragment's views for ButterKnife. The constructor finds each required view
 * in the inflated layout and casts it into the fragment's fields. It wires both buttons to
 * onBtnClick and resolves the white color. unbind reverses this: it nulls the fields and removes
 * the click listeners. findRequiredView fails when an id is missing from the layout, and the
 * description string goes into that error.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.widgt.wheelview.LoopView;
import com.zennero.travel.R;

public class PassengerNumberFragment_ViewBinding implements Unbinder {
    private PassengerNumberFragment target;
    /**
     * Kept only so unbind can detach the two click listeners.
     */
    private View cancelView;
    private View confirmView;

    @UiThread
    public PassengerNumberFragment_ViewBinding(final PassengerNumberFragment target, View source) {
        this.target = target;

        View view;
        // The cancel button is both a field and a click target, so the lookup description names
        // both.
        view = Utils.findRequiredView(source, R.id.cancle_btn, "field 'mCancleBtn' and method 'onBtnClick'");
        target.mCancleBtn = Utils.castView(view, R.id.cancle_btn, "field 'mCancleBtn'", CornerButton.class);
        cancelView = view;
        // Clicks pass through ButterKnife's debouncing listener before reaching onBtnClick, in
        // addition to the fragment's own double-request check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.mNumberRl = Utils.findRequiredViewAsType(source, R.id.number_rl, "field 'mNumberRl'", RelativeLayout.class);
        target.mTvTv = Utils.findRequiredViewAsType(source, R.id.tv_tv, "field 'mTvTv'", TextView.class);
        target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'mTitleRl'", RelativeLayout.class);
        target.mTv1Tv = Utils.findRequiredViewAsType(source, R.id.tv1_tv, "field 'mTv1Tv'", TextView.class);
        target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
        target.mLoopview1 = Utils.findRequiredViewAsType(source, R.id.loopview1, "field 'mLoopview1'", LoopView.class);
        target.mTv2Tv = Utils.findRequiredViewAsType(source, R.id.tv2_tv, "field 'mTv2Tv'", TextView.class);
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
        target.mLoopview2 = Utils.findRequiredViewAsType(source, R.id.loopview2, "field 'mLoopview2'", LoopView.class);
        // Confirm has no field, so only its listener is wired.
        view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onBtnClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // The color is resolved once from the layout's context and copied into the fragment field.
        target.white = ContextCompat.getColor(source.getContext(), R.color.white);
    }

    @Override
    @CallSuper
    public void unbind() {
        PassengerNumberFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCancleBtn = null;
            target.mNumberRl = null;
            target.mTvTv = null;
            target.mTitleRl = null;
            target.mTv1Tv = null;
            target.mDivider1 = null;
            target.mLoopview1 = null;
            target.mTv2Tv = null;
            target.mDivider2 = null;
            target.mLoopview2 = null;
            // Each listener captures the fragment, so clearing them stops the views from keeping
            // it reachable.
            cancelView.setOnClickListener(null);
            cancelView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
        }
    }
}
