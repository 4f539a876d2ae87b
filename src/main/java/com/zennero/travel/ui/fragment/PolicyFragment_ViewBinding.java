/*
 * Connects PolicyFragment's annotated fields to views in the inflated layout and routes clicks on
 * the close and book buttons to its onClick. The constructor looks up each view by id and throws
 * if a required one is missing or of the wrong type. It keeps the two clickable views so unbind
 * can detach their listeners. unbind nulls every field and may run only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class PolicyFragment_ViewBinding implements Unbinder {
  private PolicyFragment target;

  /**
   * Held only so unbind can clear the click listeners set on these views.
   */
  private View closeButtonView;
  private View bookButtonView;

  @UiThread
  public PolicyFragment_ViewBinding(final PolicyFragment target, View source) {
    this.target = target;

    View view;
    target.changeTv = Utils.findRequiredViewAsType(source, R.id.change_conditions_tv_1, "field 'changeTv'", TextView.class);
    target.refundTv = Utils.findRequiredViewAsType(source, R.id.refund_conditions_tv_1, "field 'refundTv'", TextView.class);
    target.baggageTV = Utils.findRequiredViewAsType(source, R.id.baggage_restrictions_tv_1, "field 'baggageTV'", TextView.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.other_conditions_tv_1, "field 'otherTv'", TextView.class);
    target.changeTv2 = Utils.findRequiredViewAsType(source, R.id.change_conditions_tv_2, "field 'changeTv2'", TextView.class);
    target.refundTv2 = Utils.findRequiredViewAsType(source, R.id.refund_conditions_tv_2, "field 'refundTv2'", TextView.class);
    target.baggageTV2 = Utils.findRequiredViewAsType(source, R.id.baggage_restrictions_tv_2, "field 'baggageTV2'", TextView.class);
    target.otherTv2 = Utils.findRequiredViewAsType(source, R.id.other_conditions_tv_2, "field 'otherTv2'", TextView.class);
    target.departCityTv = Utils.findRequiredViewAsType(source, R.id.depart_city_tv, "field 'departCityTv'", TextView.class);
    target.returnCityTv = Utils.findRequiredViewAsType(source, R.id.return_city_tv, "field 'returnCityTv'", TextView.class);
    target.policyLl1 = Utils.findRequiredView(source, R.id.policy_ll_1, "field 'policyLl1'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // right_options_btn is both stored in closeBtn and wired to onClick, so the view is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.right_options_btn, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = Utils.castView(view, R.id.right_options_btn, "field 'closeBtn'", CornerButton.class);
    closeButtonView = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one is done, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onClick(v);
        }
    });
    target.returnRl = Utils.findRequiredView(source, R.id.return_rl, "field 'returnRl'");
    target.thirdRl = Utils.findRequiredView(source, R.id.third_rl, "field 'thirdRl'");
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mDepartTv = Utils.findRequiredViewAsType(source, R.id.depart_tv, "field 'mDepartTv'", TextView.class);
    target.mReturnTv = Utils.findRequiredViewAsType(source, R.id.return_tv, "field 'mReturnTv'", TextView.class);
    target.mThirdTv = Utils.findRequiredViewAsType(source, R.id.third_tv, "field 'mThirdTv'", TextView.class);
    target.thirdCityTv = Utils.findRequiredViewAsType(source, R.id.third_city_tv, "field 'thirdCityTv'", TextView.class);
    target.bottomRl = Utils.findRequiredView(source, R.id.bottom_rl, "field 'bottomRl'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // book_btn has no field, only the click binding, so the view is kept only in bookButtonView.
    view = Utils.findRequiredView(source, R.id.book_btn, "method 'onClick'");
    bookButtonView = view;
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
    PolicyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeTv = null;
    target.refundTv = null;
    target.baggageTV = null;
    target.otherTv = null;
    target.changeTv2 = null;
    target.refundTv2 = null;
    target.baggageTV2 = null;
    target.otherTv2 = null;
    target.departCityTv = null;
    target.returnCityTv = null;
    target.policyLl1 = null;
    target.titleTv = null;
    target.closeBtn = null;
    target.returnRl = null;
    target.thirdRl = null;
    target.mPriceTv = null;
    target.mDepartTv = null;
    target.mReturnTv = null;
    target.mThirdTv = null;
    target.thirdCityTv = null;
    target.bottomRl = null;
    target.mBackIv = null;

    // Removing the listeners drops the views' references back to the fragment.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    bookButtonView.setOnClickListener(null);
    bookButtonView = null;
  }
}
