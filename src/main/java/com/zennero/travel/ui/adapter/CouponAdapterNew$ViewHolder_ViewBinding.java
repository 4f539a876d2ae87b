/*
 * Binds the views of one coupon row to the fields of CouponAdapterNew.ViewHolder and later
 * releases them. The constructor looks up each view by id inside the given source view and stores
 * it in the matching holder field. unbind clears those same fields and the stored target. A
 * binding can therefore be released only once.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class CouponAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is set to null by unbind, which marks the binding as
   * released.
   */
  private CouponAdapterNew.ViewHolder target;

  @UiThread
  public CouponAdapterNew$ViewHolder_ViewBinding(CouponAdapterNew.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or the view is not
    // of the given class. The quoted field name goes into that error message.
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mCouponTypeTv = Utils.findRequiredViewAsType(source, R.id.coupon_type_tv, "field 'mCouponTypeTv'", TextView.class);
    target.mValidDateTv = Utils.findRequiredViewAsType(source, R.id.valid_date_tv, "field 'mValidDateTv'", TextView.class);
    target.mUseNowTv = Utils.findRequiredViewAsType(source, R.id.use_now_tv, "field 'mUseNowTv'", SharpTextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    target.mCouponCardView = Utils.findRequiredViewAsType(source, R.id.coupon_card_view, "field 'mCouponCardView'", LinearLayout.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.purchaseTv = Utils.findRequiredViewAsType(source, R.id.purchase_tv, "field 'purchaseTv'", TextView.class);
    // ruleLl is declared as a plain View, so it is looked up without a type check.
    target.ruleLl = Utils.findRequiredView(source, R.id.rule_ll, "field 'ruleLl'");
    target.statusTv1 = Utils.findRequiredViewAsType(source, R.id.status_tv1, "field 'statusTv1'", TextView.class);
    target.mApproximatePriceTv = Utils.findRequiredViewAsType(source, R.id.approximate_price_tv, "field 'mApproximatePriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapterNew.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the row's views.
    target.mPriceTv = null;
    target.mCouponTypeTv = null;
    target.mValidDateTv = null;
    target.mUseNowTv = null;
    target.mDescTv = null;
    target.mCouponCardView = null;
    target.mStatusTv = null;
    target.purchaseTv = null;
    target.ruleLl = null;
    target.statusTv1 = null;
    target.mApproximatePriceTv = null;
  }
}
