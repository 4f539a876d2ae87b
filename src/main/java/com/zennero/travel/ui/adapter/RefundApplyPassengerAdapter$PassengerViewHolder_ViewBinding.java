/*
 * Wires the name and age-type TextViews of a passenger row into a
 * RefundApplyPassengerAdapter.PassengerViewHolder, and releases them again. The constructor looks
 * both views up in the row by id. unbind nulls the fields so the holder no longer points at those
 * views.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class RefundApplyPassengerAdapter$PassengerViewHolder_ViewBinding implements Unbinder {
  private RefundApplyPassengerAdapter.PassengerViewHolder target;

  @UiThread
  public RefundApplyPassengerAdapter$PassengerViewHolder_ViewBinding(RefundApplyPassengerAdapter.PassengerViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the row lacks this id or the
    // view is not a TextView. The row layout must therefore contain both ids.
    target.mRefundPassengerNameTv = Utils.findRequiredViewAsType(source, R.id.refund_passenger_name_tv, "field 'mRefundPassengerNameTv'", TextView.class);
    target.mRefundAgeTypeTv = Utils.findRequiredViewAsType(source, R.id.refund_age_type_tv, "field 'mRefundAgeTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyPassengerAdapter.PassengerViewHolder target = this.target;
    // The first unbind call clears target, so any later call throws here. Each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundPassengerNameTv = null;
    target.mRefundAgeTypeTv = null;
  }
}
