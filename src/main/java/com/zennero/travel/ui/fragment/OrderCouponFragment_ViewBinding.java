/*
 * Binds the views of an OrderCouponFragment layout onto the fragment's fields and later clears
 * them. The constructor looks up each view by id in the source view, throwing if a required view
 * is missing or has the wrong type, and reads two colors from the source's context. It wires three
 * clickable views to the fragment's single onClick handler through debouncing listeners. Those
 * three views are also kept in this binder's own fields so that unbind can detach their listeners.
 * unbind works only once, because a second call finds target already null and throws.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class OrderCouponFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind, where it is set to null; a null value marks the bindings as
     * cleared.
     */
    private OrderCouponFragment target;

    /**
     * This field and the next two exist only so unbind can remove the click listeners it set on
     * these views.
     */
    private View rightOptionsView;
    private View notUseCouponView;
    private View faqView;
    @UiThread
    public OrderCouponFragment_ViewBinding(final OrderCouponFragment target, View source) {
        this.target = target;

        // The string argument names the field in the exception thrown when the view is absent or
        // not a RecyclerView.
        target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'couponRecyclerView'", RecyclerView.class);
        target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
        target.couponListLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_layout, "field 'couponListLayout'", RelativeLayout.class);

        // A single lookup serves both the mHeaderMoreIv field and the click listener, which is why
        // the description names both.
        View rightOptionsButtonView = Utils.findRequiredView(source, R.id.right_options_btn, "field 'mHeaderMoreIv' and method 'onClick'");
        target.mHeaderMoreIv = Utils.castView(rightOptionsButtonView, R.id.right_options_btn, "field 'mHeaderMoreIv'", CornerButton.class);
        rightOptionsView = rightOptionsButtonView;
        // DebouncingOnClickListener filters out rapid repeated clicks and forwards the rest
        // through doClick.
        rightOptionsButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed on, so the one onClick method serves all three
                // clickable views.
                target.onClick(view);
            }
        });
        View notUseCounponBtnView = Utils.findRequiredView(source, R.id.not_use_coupon_btn, "field 'notUseCouponBtn' and method 'onClick'");

        target.notUseCouponBtn = notUseCounponBtnView;
        notUseCouponView = notUseCounponBtnView;
        notUseCounponBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mNoCouponTv = Utils.findRequiredViewAsType(source,R.id.no_coupon_tv,"field 'mNoCouponTv'",TextView.class);
        target.mNoCouponLayout = Utils.findRequiredView(source,R.id.no_coupon_layout,"field 'mNoCouponLayout'");
        // The FAQ text view gets no field on the fragment; it is bound only to receive the click
        // listener.
        View faqTextView = Utils.findRequiredView(source,R.id.faq_tv,"method 'onClick'");
        faqView = faqTextView;
        faqTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Both colors are resolved once here from the layout's context; unbind leaves these two
        // int fields as they are.
        Context context = source.getContext();
        target.blueColor = ContextCompat.getColor(context, R.color.blue);
        target.whiteColor = ContextCompat.getColor(context,R.color.white);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderCouponFragment target = this.target;
        // Reading target into a local and checking it first makes a second unbind fail fast rather
        // than clear a fragment twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.couponRecyclerView = null;
        target.headerLayout = null;

        target.couponListLayout = null;
        target.mHeaderMoreIv = null;
        target.notUseCouponBtn = null;
        target.mTitleTv = null;
        target.mNoCouponTv = null;
        target.mNoCouponLayout = null;
        // Removing each listener drops the anonymous listener's reference to the fragment that it
        // captured in the constructor.
        rightOptionsView.setOnClickListener(null);
        rightOptionsView = null;
        notUseCouponView.setOnClickListener(null);
        notUseCouponView = null;
        faqView.setOnClickListener(null);
        faqView = null;
    }
}
