/*
 * Connects the six view fields of `CouponRulesFragment` to views found by id in the inflated
 * layout, and clears them again on `unbind`. The constructor must run before the fragment touches
 * those fields. Because `unbind` nulls `target` first, a second call throws instead of clearing
 * twice.
 */
package com.zennero.travel.mvp.coupon.coupon_rules;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class CouponRulesFragment_ViewBinding implements Unbinder {
  private CouponRulesFragment target;

  @UiThread
  public CouponRulesFragment_ViewBinding(CouponRulesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
    target.mUseNowTv = Utils.findRequiredViewAsType(source, R.id.use_now_tv, "field 'mUseNowTv'", SharpTextView.class);
    target.mRuleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'mRuleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mApproximatePriceTv = Utils.findRequiredViewAsType(source, R.id.approximate_price_tv, "field 'mApproximatePriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponRulesFragment target = this.target;
    // Guards against a second `unbind`; `target` is cleared before the fields so that any later
    // call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPriceTv = null;
    target.mDateTv = null;
    target.mUseNowTv = null;
    target.mRuleTv = null;
    target.mBackIv = null;
    target.mApproximatePriceTv = null;
  }
}
