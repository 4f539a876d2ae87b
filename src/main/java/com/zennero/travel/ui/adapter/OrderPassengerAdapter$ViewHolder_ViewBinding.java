/*
 * Fills the eight view fields of an OrderPassengerAdapter.ViewHolder from an inflated passenger
 * row, failing when any id is absent or a view has the wrong type, and unbind nulls all of them
 * after first clearing its own target reference.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderPassengerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderPassengerAdapter.ViewHolder target;

  @UiThread
  public OrderPassengerAdapter$ViewHolder_ViewBinding(OrderPassengerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.passengerTypeTv = Utils.findRequiredViewAsType(source, R.id.passenger_type_tv, "field 'passengerTypeTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.passportTv = Utils.findRequiredViewAsType(source, R.id.passport_tv, "field 'passportTv'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    target.packageIv = Utils.findRequiredViewAsType(source, R.id.package_iv, "field 'packageIv'", ImageView.class);
    target.packageTv = Utils.findRequiredViewAsType(source, R.id.package_tv, "field 'packageTv'", TextView.class);
    target.packageRl = Utils.findRequiredViewAsType(source, R.id.package_rl, "field 'packageRl'", RelativeLayout.class);
    // The field name divier stands as declared in the holder and is bound to the divider id; being
    // a plain View it needs no type check.
    target.divier = Utils.findRequiredView(source, R.id.divider, "field 'divier'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPassengerAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here, since the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passengerTypeTv = null;
    target.userNameTv = null;
    target.passportTv = null;
    target.userLayout = null;
    target.packageIv = null;
    target.packageTv = null;
    target.packageRl = null;
    target.divier = null;
  }
}
