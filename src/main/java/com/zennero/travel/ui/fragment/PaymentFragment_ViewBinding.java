/*
 * Wires a PaymentFragment to its inflated layout. The constructor finds each required view by id
 * and stores it in the fragment's fields. It attaches debounced click listeners that all forward
 * to the fragment's single onClick, and it resolves colors and drawables from the root view's
 * context. unbind reverses the field and listener assignments and works only once; a second call
 * throws. The four private view fields keep the clickable views so their listeners can still be
 * removed after the fragment's fields are nulled.
 */
package com.zennero.travel.ui.fragment;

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
   * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private PaymentFragment target;
  /**
   * The clickable views are kept here apart from the fragment's fields, because unbind nulls those
   * fields before it detaches these listeners.
   */
  private View viewPayBtn;
  private View viewPriceDetailTv;
  private View viewPayLl;
  private View viewLeftOptionsBtn;

  @UiThread
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It is found as a plain View so the same reference can be
    // cast into the field, remembered in a private field and given a listener.
    View view;
    target.paymentDescTv = Utils.findRequiredViewAsType(source, R.id.payment_desc_tv, "field 'paymentDescTv'", TextView.class);
    target.paymentNoticeTv = Utils.findRequiredViewAsType(source, R.id.payment_notice_tv, "field 'paymentNoticeTv'", TextView.class);
    target.totalPriceBottomTv = Utils.findRequiredViewAsType(source, R.id.total_price_bottom_tv, "field 'totalPriceBottomTv'", TextView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // The description names both the field and the method, so an error for a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", ProgressButton.class);
    viewPayBtn = view;
    // DebouncingOnClickListener passes a click to doClick only while no earlier debounced click is
    // still pending. A fast double tap on the pay button therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", PayMethodLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.priceLv = Utils.findRequiredViewAsType(source, R.id.price_lv, "field 'priceLv'", ScrollView.class);
    target.flightsPriceListLl = Utils.findRequiredViewAsType(source, R.id.flights_price_list_ll, "field 'flightsPriceListLl'", LinearLayout.class);
    target.hotelPriceListLl = Utils.findRequiredViewAsType(source, R.id.hotel_price_list_ll, "field 'hotelPriceListLl'", LinearLayout.class);
    target.supplementPriceListLl = Utils.findRequiredViewAsType(source, R.id.supplement_price_list_ll, "field 'supplementPriceListLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.price_detail_tv, "field 'priceDetailTv' and method 'onClick'");
    target.priceDetailTv = Utils.castView(view, R.id.price_detail_tv, "field 'priceDetailTv'", TextView.class);
    viewPriceDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // payRl, payLl and loadingView are stored as plain View with no cast, so any view type with
    // these ids is accepted.
    target.payRl = Utils.findRequiredView(source, R.id.pay_rl, "field 'payRl'");
    view = Utils.findRequiredView(source, R.id.pay_ll, "field 'payLl' and method 'onClick'");
    target.payLl = view;
    viewPayLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id is left_options_btn but the field is payLaterBtn. onClick receives this view,
    // so any branch for it must test R.id.left_options_btn.
    view = Utils.findRequiredView(source, R.id.left_options_btn, "field 'payLaterBtn' and method 'onClick'");
    target.payLaterBtn = Utils.castView(view, R.id.left_options_btn, "field 'payLaterBtn'", CornerTextView.class);
    viewLeftOptionsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.priceRl = Utils.findRequiredView(source, R.id.price_rl, "field 'priceRl'");
    // Colors and drawables are resolved once from the root view's context. unbind leaves these
    // values on the fragment; it clears only the view fields.
    Context context = source.getContext();
    target.alphaBlack = ContextCompat.getColor(context, R.color.alpha_black);
    target.transparent = ContextCompat.getColor(context, R.color.transparent);
    target.startColor = ContextCompat.getColor(context, R.color.color_ff8532);
    target.endColor = ContextCompat.getColor(context, R.color.color_ff5200);
    target.arrowUp = ContextCompat.getDrawable(context, R.drawable.img_arrow_up2);
    target.arrowDown = ContextCompat.getDrawable(context, R.drawable.img_arrow_down2);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    // The target is nulled right after this check, so any later call to unbind lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentDescTv = null;
    target.paymentNoticeTv = null;
    target.totalPriceBottomTv = null;
    target.loadingView = null;
    target.payBtn = null;
    target.mPayLayout = null;
    target.mTitleTv = null;
    target.priceLv = null;
    target.flightsPriceListLl = null;
    target.hotelPriceListLl = null;
    target.supplementPriceListLl = null;
    target.priceDetailTv = null;
    target.payRl = null;
    target.payLl = null;
    target.payLaterBtn = null;
    target.priceRl = null;

    // Each anonymous listener captures the fragment. Setting the listener to null stops these
    // views from keeping the fragment reachable.
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewPriceDetailTv.setOnClickListener(null);
    viewPriceDetailTv = null;
    viewPayLl.setOnClickListener(null);
    viewPayLl = null;
    viewLeftOptionsBtn.setOnClickListener(null);
    viewLeftOptionsBtn = null;
  }
}
