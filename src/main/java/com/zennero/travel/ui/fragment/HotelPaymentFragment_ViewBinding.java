/*
 * Connects the hotel payment fragment's view fields to its layout and sends clicks on six views to
 * the fragment's single onClick. Most views are looked up and type-checked by id. Three views
 * serve both as fields and as click sources, and three more are clickable only. Each clickable
 * view is also kept in a private field, so that unbind can remove its listener after nulling the
 * fragment's fields; unbind works once and throws after that.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;
import com.zennero.travel.view.PayMethodLayout;
import com.rey.material.widget.ImageButton;

public class HotelPaymentFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is null once unbind has run.
     */
    private HotelPaymentFragment target;

    /**
     * One entry per view given a click listener, held only so unbind can detach each listener.
     */
    private View headerOptionsView;
    private View payBtnView;
    private View payLaterBtnView;
    private View orderDetailBtnView;
    private View totalPriceBtnView;
    private View priceRlView;

    @UiThread
    public HotelPaymentFragment_ViewBinding(final HotelPaymentFragment target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is missing or the view has another class,
        // naming the field in the message.
        target.paymentDescTv = Utils.findRequiredViewAsType(source, R.id.payment_desc_tv, "field 'paymentDescTv'", TextView.class);
        // priceDetailLayout, like payRl, is a plain View and needs no cast.
        target.priceDetailLayout = Utils.findRequiredView(source, R.id.price_detail_layout, "field 'priceDetailLayout'");
        target.paymentTextTv = Utils.findRequiredViewAsType(source, R.id.payment_text_tv, "field 'paymentTextTv'", TextView.class);
        target.totalPriceBottomTv = Utils.findRequiredViewAsType(source, R.id.total_price_bottom_tv, "field 'totalPriceBottomTv'", TextView.class);
        View view;
        // header_options_ib fills the mHeaderMoreIv field and also sends clicks to onClick.
        view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'mHeaderMoreIv' and method 'onClick'");
        target.mHeaderMoreIv = Utils.castView(view, R.id.header_options_ib, "field 'mHeaderMoreIv'", ImageButton.class);
        headerOptionsView = view;
        // All six listeners call the same onClick, so the fragment tells the sources apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // pay_btn must be a ProgressButton; the cast check fails otherwise.
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
        target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", ProgressButton.class);
        payBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        target.totalAmountTv = Utils.findRequiredViewAsType(source, R.id.total_amount_tv, "field 'totalAmountTv'", TextView.class);
        target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", PayMethodLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.paymentTextTv2 = Utils.findRequiredViewAsType(source, R.id.payment_text_tv2, "field 'paymentTextTv2'", TextView.class);
        // priceLv is declared as a ScrollView, so the layout view with that id must be one.
        target.priceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'priceLv'", ScrollView.class);
        target.priceListLl = Utils.findRequiredViewAsType(source, R.id.price_list_ll, "field 'priceListLl'", LinearLayout.class);
        target.priceIv = Utils.findRequiredViewAsType(source, R.id.price_iv, "field 'priceIv'", ImageView.class);
        target.payRl = Utils.findRequiredView(source, R.id.pay_rl, "field 'payRl'");
        target.mPriceDescTv = Utils.findRequiredViewAsType(source, R.id.price_desc_tv, "field 'mPriceDescTv'", TextView.class);
        // A second local variable serves the remaining lookups; it works just like view.
        View view1;
        // left_options_btn is stored in the payLaterBtn field and also sends clicks to onClick.
        view1 = Utils.findRequiredView(source, R.id.left_options_btn, "field 'payLaterBtn' and method 'onClick'");
        target.payLaterBtn = Utils.castView(view1, R.id.left_options_btn, "field 'payLaterBtn'", CornerTextView.class);
        payLaterBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // mBackIv is a field only; no listener is attached to it.
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        // order_detail_btn, total_price_btn and price_rl have no fields; they are looked up only
        // to attach click listeners.
        view1 = Utils.findRequiredView(source, R.id.order_detail_btn, "method 'onClick'");
        orderDetailBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.total_price_btn, "method 'onClick'");
        totalPriceBtnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.price_rl, "method 'onClick'");
        priceRlView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelPaymentFragment target = this.target;
        // Throws on a second unbind instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are released so the fragment no longer holds the old layout.
        target.paymentDescTv = null;
        target.priceDetailLayout = null;
        target.paymentTextTv = null;
        target.totalPriceBottomTv = null;
        target.mHeaderMoreIv = null;
        target.payBtn = null;
        target.totalPriceTv = null;
        target.totalAmountTv = null;
        target.mPayLayout = null;
        target.mTitleTv = null;
        target.paymentTextTv2 = null;
        target.priceLv = null;
        target.priceListLl = null;
        target.priceIv = null;
        target.payRl = null;
        target.mPriceDescTv = null;
        target.payLaterBtn = null;
        target.mBackIv = null;

        // Listeners come off in the same order they were attached, and each saved view reference
        // is dropped after its listener.
        headerOptionsView.setOnClickListener(null);
        headerOptionsView = null;
        payBtnView.setOnClickListener(null);
        payBtnView = null;
        payLaterBtnView.setOnClickListener(null);
        payLaterBtnView = null;
        orderDetailBtnView.setOnClickListener(null);
        orderDetailBtnView = null;
        totalPriceBtnView.setOnClickListener(null);
        totalPriceBtnView = null;
        priceRlView.setOnClickListener(null);
        priceRlView = null;
    }
}
