/*
 * Binds CouponDetailFragment's five text views from its root view and clears them in unbind().
 * Each lookup is required and checked as a TextView, so a missing id fails during binding with the
 * field named in the error.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CouponDetailFragment_ViewBinding implements Unbinder {
  private CouponDetailFragment target;

  @UiThread
  public CouponDetailFragment_ViewBinding(CouponDetailFragment target, View source) {
    this.target = target;

    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.fromTv = Utils.findRequiredViewAsType(source, R.id.from_tv, "field 'fromTv'", TextView.class);
    target.toTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'toTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailFragment target = this.target;
    // target doubles as the bound flag: null means already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the fragment is otherwise left as it is.
    target.discountTv = null;
    target.statusTv = null;
    target.fromTv = null;
    target.toTv = null;
    target.mTitleTv = null;
  }
}
