/*
 * Binds PaymentCompletedFragment's annotated view fields and its click handler to the inflated
 * layout, and undoes that on unbind. The constructor looks up each id in source with ButterKnife's
 * required-view helpers and sends the four click targets to target.onClick through debouncing
 * listeners. The clickable views are kept in fields so that unbind can remove their listeners.
 * unbind nulls every bound field on the fragment and clears target, so a second call throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class PaymentCompletedFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value is how a repeated unbind is detected.
     */
    private PaymentCompletedFragment target;

    /**
     * Kept only so unbind can clear their listeners; view_order_btn and cut_price_info_tv have no
     * field on the fragment.
     */
    private View viewCutPriceInfo;
    private View viewCutPriceContainer;
    private View viewViewOrderBtn;
    private View viewDoneBtn;

    @UiThread
    public PaymentCompletedFragment_ViewBinding(final PaymentCompletedFragment target, View source) {
        this.target = target;

        View view;
        // The required-view helpers throw an IllegalStateException naming the field when an id is
        // missing or has the wrong type.
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mCompleteDescription = Utils.findRequiredViewAsType(source, R.id.complete_description, "field 'mCompleteDescription'", TextView.class);
        target.mCompleteTitleTv = Utils.findRequiredViewAsType(source, R.id.complete_title_tv, "field 'mCompleteTitleTv'", TextView.class);
        target.mPriceLayout = Utils.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
        // done_btn is both a field and a click target, so it is found once, then cast for the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.done_btn, "field 'mDoneBtn' and method 'onClick'");
        target.mDoneBtn = Utils.castView(view, R.id.done_btn, "field 'mDoneBtn'", TextView.class);
        viewDoneBtn = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.mLinkWechat = Utils.findRequiredViewAsType(source, R.id.link_wechat_tv, "field 'mLinkWechat'", TextView.class);
        target.mLinkWechatLl = Utils.findRequiredViewAsType(source, R.id.ht_wechat_ll, "field 'mLinkWechatLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cut_price_container_ll, "field 'mCutPriceBlockLl' and method 'onClick'");
        target.mCutPriceBlockLl = Utils.castView(view, R.id.cut_price_container_ll, "field 'mCutPriceBlockLl'", LinearLayout.class);
        viewCutPriceContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.mCutPriceIconIv = Utils.findRequiredViewAsType(source, R.id.cut_price_icon_iv, "field 'mCutPriceIconIv'", ImageView.class);
        target.mCutPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.cut_price_title_tv, "field 'mCutPriceTitleTv'", TextView.class);
        target.mCutPriceSubtitleTv = Utils.findRequiredViewAsType(source, R.id.cut_price_subtitle_tv, "field 'mCutPriceSubtitleTv'", TextView.class);
        target.mCutPriceOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.cut_price_order_status_tv, "field 'mCutPriceOrderStatusTv'", TextView.class);
        target.mCutPriceMoneyTv = Utils.findRequiredViewAsType(source, R.id.cut_price_cutted_money, "field 'mCutPriceMoneyTv'", TextView.class);
        target.mCutPriceArrowIv = Utils.findRequiredViewAsType(source, R.id.cut_price_arrow_iv, "field 'mCutPriceArrowIv'", ImageView.class);
        // Bound only for its click, so no fragment field is set.
        view = Utils.findRequiredView(source, R.id.view_order_btn, "method 'onClick'");
        viewViewOrderBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.cut_price_info_tv, "method 'onClick'");
        viewCutPriceInfo = view;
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
        PaymentCompletedFragment target = this.target;
        // Unbinding a second time throws rather than failing on the nulled references below.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPriceTv = null;
        target.mCompleteDescription = null;
        target.mCompleteTitleTv = null;
        target.mPriceLayout = null;
        target.mDoneBtn = null;
        target.mLinkWechat = null;
        target.mLinkWechatLl = null;
        target.mCutPriceBlockLl = null;
        target.mCutPriceIconIv = null;
        target.mCutPriceTitleTv = null;
        target.mCutPriceSubtitleTv = null;
        target.mCutPriceOrderStatusTv = null;
        target.mCutPriceMoneyTv = null;
        target.mCutPriceArrowIv = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, which refer
        // to the fragment, after unbind.
        viewDoneBtn.setOnClickListener(null);
        viewDoneBtn = null;
        viewCutPriceContainer.setOnClickListener(null);
        viewCutPriceContainer = null;
        viewViewOrderBtn.setOnClickListener(null);
        viewViewOrderBtn = null;
        viewCutPriceInfo.setOnClickListener(null);
        viewCutPriceInfo = null;

    }
}
