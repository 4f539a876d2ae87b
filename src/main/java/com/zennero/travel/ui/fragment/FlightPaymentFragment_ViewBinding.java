/*
 * Binds a FlightPaymentFragment's fields to views in its layout and sends clicks on three of them,
 * the pay-later, header options and pay buttons, through debouncing listeners to the fragment's
 * onClick. The constructor needs every id to be present. unbind works once and nulls the
 * fragment's fields, then removes the three listeners so the views stop holding the fragment.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;
import com.zennero.travel.view.PayMethodLayout;
import com.rey.material.widget.ImageButton;

public class FlightPaymentFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so null means the bindings are already cleared.
   */
  private FlightPaymentFragment target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * fragment's typed copies are nulled.
   */
  private View payLaterBtnView;

  private View headerOptionsBtnView;

  private View payBtnView;

  @UiThread
  public FlightPaymentFragment_ViewBinding(final FlightPaymentFragment target, View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.totalPriceBottomTv = Utils.findRequiredViewAsType(source, R.id.total_price_bottom_tv, "field 'totalPriceBottomTv'", TextView.class);
    target.seatClassTv = Utils.findRequiredViewAsType(source, R.id.seat_class_tv, "field 'seatClassTv'", TextView.class);
    // The layout id and the field name differ here, for example left_options_btn into payLaterBtn,
    // and the quoted text names both the field and the method for the lookup's error.
    view = Utils.findRequiredView(source, R.id.left_options_btn, "field 'payLaterBtn' and method 'onClick'");
    target.payLaterBtn = Utils.castView(view, R.id.left_options_btn, "field 'payLaterBtn'", CornerTextView.class);
    payLaterBtnView = view;
    // All three listeners call the same onClick with the clicked view, which lets the fragment
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'mHeaderMoreIv' and method 'onClick'");
    target.mHeaderMoreIv = Utils.castView(view, R.id.header_options_ib, "field 'mHeaderMoreIv'", ImageButton.class);
    headerOptionsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", ProgressButton.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining lookups only set fields and attach no listener.
    target.mPayLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'mPayLayout'", PayMethodLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.exchangePriceTv = Utils.findRequiredViewAsType(source, R.id.exchange_price_tv, "field 'exchangePriceTv'", TextView.class);
    target.mExchangeTv = Utils.findRequiredViewAsType(source, R.id.exchange_tv, "field 'mExchangeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fields are cleared.
    FlightPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.totalPriceBottomTv = null;
    target.seatClassTv = null;
    target.payLaterBtn = null;
    target.mHeaderMoreIv = null;
    target.payBtn = null;
    target.mPayLayout = null;
    target.mTitleTv = null;
    target.headerLayout = null;
    target.exchangePriceTv = null;
    target.mExchangeTv = null;

    // Each listener captures the fragment, so it is removed to keep the views from holding the
    // fragment.
    payLaterBtnView.setOnClickListener(null);
    payLaterBtnView = null;
    headerOptionsBtnView.setOnClickListener(null);
    headerOptionsBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
