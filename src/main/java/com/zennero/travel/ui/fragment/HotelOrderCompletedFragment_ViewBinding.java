/*
 * Binds the order completion fragment's six view fields and sends clicks on the done and
 * view-order buttons to its onClick. The two clickable views are kept so that unbind can detach
 * their listeners after it nulls the fragment's fields. A second unbind throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class HotelOrderCompletedFragment_ViewBinding implements Unbinder {
    private HotelOrderCompletedFragment target;

    /**
     * Kept only so unbind can remove these listeners.
     */
    private View doneBtnView;
    private View viewOrderBtnView;

    @UiThread
    public HotelOrderCompletedFragment_ViewBinding(final HotelOrderCompletedFragment target, View source) {
        this.target = target;

        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mCompleteDescription = Utils.findRequiredViewAsType(source, R.id.complete_description, "field 'mCompleteDescription'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mCompleteTitleTv = Utils.findRequiredViewAsType(source, R.id.complete_title_tv, "field 'mCompleteTitleTv'", TextView.class);
        target.mPriceLayout = Utils.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
        View view;
        // done_btn is bound both as a field and as a click source; castView checks that it is a
        // CornerButton.
        view = Utils.findRequiredView(source, R.id.done_btn, "field 'mDoneBtn' and method 'onClick'");
        target.mDoneBtn = Utils.castView(view, R.id.done_btn, "field 'mDoneBtn'", CornerButton.class);
        doneBtnView = view;
        // The debouncing listener drops clicks that follow too closely on a previous one, so a
        // fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // view_order_btn has no field on the fragment, so it is only looked up and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.view_order_btn, "method 'onClick'");
        viewOrderBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelOrderCompletedFragment target = this.target;
        // Makes a repeated unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPriceTv = null;
        target.mCompleteDescription = null;
        target.mTitleTv = null;
        target.mCompleteTitleTv = null;
        target.mPriceLayout = null;
        target.mDoneBtn = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbind.
        doneBtnView.setOnClickListener(null);
        doneBtnView = null;
        viewOrderBtnView.setOnClickListener(null);
        viewOrderBtnView = null;
    }
}
