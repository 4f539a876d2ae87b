/*
 * Binds the coupon notice layout's views into CouponNoticeFragment fields and sends taps on the
 * cancel icon and the go-hotel button to the fragment's onClick. The constructor runs once per
 * inflated view tree on the UI thread. unbind reverses every assignment and may be called only
 * once, because a second call finds target null and throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CouponNoticeFragment_ViewBinding implements Unbinder {
    private CouponNoticeFragment target;

    /**
     * These two views are kept only here so that unbind can detach the listeners set on them; the
     * fragment has no fields for them.
     */
    private View cancelView;
    private View goHotelView;

    /**
     * Each required lookup throws if source lacks the id. A layout missing any of these ids
     * therefore fails during binding rather than later with a null field.
     */
    @UiThread
    public CouponNoticeFragment_ViewBinding(final CouponNoticeFragment target, View source) {
        this.target = target;

        View view;
        target.mSymbolTv = Utils.findRequiredViewAsType(source, R.id.symbol_tv, "field 'mSymbolTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mEffectiveTv = Utils.findRequiredViewAsType(source, R.id.effective_tv, "field 'mEffectiveTv'", TextView.class);
        target.mZhTitle = Utils.findRequiredView(source, R.id.zh_title, "field 'mZhTitle'");
        target.mEnTitle = Utils.findRequiredView(source, R.id.en_title, "field 'mEnTitle'");
        view = Utils.findRequiredView(source, R.id.cancel_iv, "method 'onClick'");
        cancelView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
        // posted reset, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_hotel_btn, "method 'onClick'");
        goHotelView = view;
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
        CouponNoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so the guard above rejects any repeated call.
        this.target = null;

        target.mSymbolTv = null;
        target.mPriceTv = null;
        target.mEffectiveTv = null;
        target.mZhTitle = null;
        target.mEnTitle = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        goHotelView.setOnClickListener(null);
        goHotelView = null;
    }
}
