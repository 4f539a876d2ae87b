/*
 * Wires a CouponFragment's six view fields to the views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills every field at once, and unbind may be called
 * only once per binding.
 */
package com.zennero.travel.mvp.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type, so the layout must contain all six ids.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", LinearLayout.class);
    target.mConfirmBtn = Utils.findRequiredView(source, R.id.confirm_btn, "field 'mConfirmBtn'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBottomMask = Utils.findRequiredView(source, R.id.coupon_dialog_mask, "field 'mBottomMask'");
    target.mHeaderIv = Utils.findRequiredViewAsType(source, R.id.coupon_dialog_header_iv, "field 'mHeaderIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of repeating
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.contentFl = null;
    target.mConfirmBtn = null;
    target.mTitleTv = null;
    target.mBottomMask = null;
    target.mHeaderIv = null;
  }
}
