/*
 * Connects RefundPassengerAdapter.PassengerViewHolder to its row. The constructor fills five view
 * fields from the row by id and loads the checked and unchecked drawables from the row's context.
 * unbind later nulls the five view fields and leaves the two drawables as they are.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.rey.material.widget.Button;

public class RefundPassengerAdapter$PassengerViewHolder_ViewBinding implements Unbinder {
  private RefundPassengerAdapter.PassengerViewHolder target;

  @UiThread
  public RefundPassengerAdapter$PassengerViewHolder_ViewBinding(RefundPassengerAdapter.PassengerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view is of another class. row_refund_passenger
    // must provide all five ids, and refund_passenger_btn must be the material-library Button.
    target.mRefundPassengerCheckIv = Utils.findRequiredViewAsType(source, R.id.refund_passenger_check_iv, "field 'mRefundPassengerCheckIv'", ImageView.class);
    target.mRefundPassengerNameTv = Utils.findRequiredViewAsType(source, R.id.refund_passenger_name_tv, "field 'mRefundPassengerNameTv'", TextView.class);
    target.mRefundAgeTypeTv = Utils.findRequiredViewAsType(source, R.id.refund_age_type_tv, "field 'mRefundAgeTypeTv'", TextView.class);
    target.mRefundPassengerLayout = Utils.findRequiredViewAsType(source, R.id.refund_passenger_layout, "field 'mRefundPassengerLayout'", RelativeLayout.class);
    target.mRefundPassengerBtn = Utils.findRequiredViewAsType(source, R.id.refund_passenger_btn, "field 'mRefundPassengerBtn'", Button.class);
    // The drawables are resolved through the row's own context, so they follow that context's
    // theme and resource configuration.
    Context context = source.getContext();
    target.mCheckDrawable = ContextCompat.getDrawable(context, R.drawable.img_check3);
    target.mUncheckDrawable = ContextCompat.getDrawable(context, R.drawable.img_uncheck);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundPassengerAdapter.PassengerViewHolder target = this.target;
    // The first call clears target, so a second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundPassengerCheckIv = null;
    target.mRefundPassengerNameTv = null;
    target.mRefundAgeTypeTv = null;
    target.mRefundPassengerLayout = null;
    target.mRefundPassengerBtn = null;
  }
}
