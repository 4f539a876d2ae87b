/*
 * Connects a PaymentFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's fields, attaches click listeners that forward to the fragment's
 * onClick, and loads two colours and two arrow drawables from resources. unbind reverses this by
 * nulling the same fields and removing the four click listeners, and it may run only once per
 * binding. Because the views live in the fragment's own fields, they are valid only between
 * construction and unbind.
 */
package com.zennero.travel.mvp.pay.payment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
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

public class PaymentFragment_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; a null value marks the binding as already released.
     */
    private PaymentFragment target;

    /**
     * These four view references are kept apart from the fragment's fields so that unbind can
     * still remove their click listeners after those fields are nulled.
     */
    private View payBtnView;
    private View priceDetailView;
    private View payLlView;
    private View payLaterBtnView;

    /**
     * Must run on the main thread. Every required lookup throws if its id is missing from source
     * or has the wrong type, and the quoted description names the field and method in that error,
     * so the layout must contain all of these ids.
     */
    @UiThread
    public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
        this.target = target;

        target.paymentDescTv = Utils.findRequiredViewAsType(source, R.id.payment_desc_tv, "field 'paymentDescTv'", TextView.class);
        target.paymentNoticeTv = Utils.findRequiredViewAsType(source, R.id.payment_notice_tv, "field 'paymentNoticeTv'", TextView.class);
        target.totalPriceBottomTv = Utils.findRequiredViewAsType(source, R.id.total_price_bottom_tv, "field 'totalPriceBottomTv'", TextView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        View view;
        // The pay button is fetched once, then cast for the field and also kept in payBtnView, so
        // the field and the listener's owner are the same object.
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
        target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", ProgressButton.class);
        payBtnView = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // processed, so a fast double tap on pay calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share the fragment's single onClick, which must tell
                // them apart by the view it receives.
                target.onClick(v);
            }
        });
        target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", PayMethodLayout.class);
        target.mPayMethodCv = Utils.findRequiredView(source, R.id.pay_method_cv, "field 'mPayMethodCv'");
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.priceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'priceLv'", ScrollView.class);
        target.flightsPriceListLl = Utils.findRequiredViewAsType(source, R.id.flights_price_list_ll, "field 'flightsPriceListLl'", LinearLayout.class);
        target.flightsPriceListIpaylinksLl = Utils.findRequiredViewAsType(source, R.id.flights_price_list_ipaylinks_ll, "field 'flightsPriceListIpaylinksLl'", LinearLayout.class);
        target.hotelPriceListLl = Utils.findRequiredViewAsType(source, R.id.hotel_price_list_ll, "field 'hotelPriceListLl'", LinearLayout.class);
        target.supplementPriceListLl = Utils.findRequiredViewAsType(source, R.id.supplement_price_list_ll, "field 'supplementPriceListLl'", LinearLayout.class);
        target.brbPriceListLl = Utils.findRequiredViewAsType(source, R.id.brb_price_list_ll, "field 'brbPriceListLl'", LinearLayout.class);
        target.priceDescriptionTv = Utils.findRequiredViewAsType(source, R.id.price_description_tv, "field 'priceDescriptionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.price_detail_tv, "field 'priceDetailTv' and method 'onClick'");
        target.priceDetailTv = Utils.castView(view, R.id.price_detail_tv, "field 'priceDetailTv'", TextView.class);
        priceDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.payRl = Utils.findRequiredView(source, R.id.pay_rl, "field 'payRl'");
        // payLl is stored as a plain View, so unlike the other clickable views it needs no cast.
        view = Utils.findRequiredView(source, R.id.pay_ll, "field 'payLl' and method 'onClick'");
        target.payLl = view;
        payLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound from left_options_btn. Renaming either that id or the payLaterBtn field means
        // updating both this lookup and the cast below.
        view = Utils.findRequiredView(source, R.id.left_options_btn, "field 'payLaterBtn' and method 'onClick'");
        target.payLaterBtn = Utils.castView(view, R.id.left_options_btn, "field 'payLaterBtn'", CornerTextView.class);
        payLaterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.priceRl = Utils.findRequiredView(source, R.id.price_rl, "field 'priceRl'");
        // CreditCardView and OrderDetailFoldView are not imported, so they resolve from this same
        // package.
        target.mCreditCardView = Utils.findRequiredViewAsType(source, R.id.credit_card_view, "field 'mCreditCardView'", CreditCardView.class);
        target.mOrderDetailFoldView = Utils.findRequiredViewAsType(source, R.id.payment_order_detail_fold, "field 'mOrderDetailFoldView'", OrderDetailFoldView.class);

        // Colours and drawables are resolved from the layout's own context, so they follow that
        // context's theme and configuration.
        Context context = source.getContext();
        target.alphaBlack = ContextCompat.getColor(context, R.color.bg_color_000000_50);
        target.transparent = ContextCompat.getColor(context, R.color.bg_color_000000_0);
        target.arrowUp = ContextCompat.getDrawable(context, R.drawable.pay_arrow_up);
        target.arrowDown = ContextCompat.getDrawable(context, R.drawable.pay_arrow_down);
    }

    /**
     * Order matters here. The target check and clearing come first, so a second call throws
     * IllegalStateException before it can touch the listener views that were already nulled.
     */
    @Override
    @CallSuper
    public void unbind() {
        PaymentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentDescTv = null;
        target.paymentNoticeTv = null;
        target.totalPriceBottomTv = null;
        target.loadingView = null;
        target.payBtn = null;
        target.mPayLayout = null;
        target.mPayMethodCv = null;
        target.mTitleTv = null;
        target.priceLv = null;
        target.flightsPriceListLl = null;
        target.flightsPriceListIpaylinksLl = null;
        target.hotelPriceListLl = null;
        target.supplementPriceListLl = null;
        target.brbPriceListLl = null;
        target.priceDescriptionTv = null;
        target.priceDetailTv = null;
        target.payRl = null;
        target.payLl = null;
        target.payLaterBtn = null;
        target.priceRl = null;
        target.mCreditCardView = null;
        target.mOrderDetailFoldView = null;

        // Listeners are removed through the saved views because the fragment's matching fields
        // were nulled above.
        payBtnView.setOnClickListener(null);
        payBtnView = null;
        priceDetailView.setOnClickListener(null);
        priceDetailView = null;
        payLlView.setOnClickListener(null);
        payLlView = null;
        payLaterBtnView.setOnClickListener(null);
        payLaterBtnView = null;
    }
}
