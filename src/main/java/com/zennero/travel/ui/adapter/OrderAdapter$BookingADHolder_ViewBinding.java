/*
 * Fills the three view fields of a booking-banner row holder from its inflated layout and nulls
 * them again on unbind. Each lookup goes through ButterKnife's required-view helpers, so a layout
 * without one of these ids fails while the binding is being built.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderAdapter$BookingADHolder_ViewBinding implements Unbinder {
  private OrderAdapter.BookingADHolder target;

  @UiThread
  public OrderAdapter$BookingADHolder_ViewBinding(OrderAdapter.BookingADHolder target,
      View source) {
    // The holder is kept so that unbind can find the same fields later.
    this.target = target;

    target.itemLayout = Utils.findRequiredView(source, R.id.row_booking_ad_layout, "field 'itemLayout'");
    target.bookingADTv = Utils.findRequiredViewAsType(source, R.id.booking_ad_tv, "field 'bookingADTv'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.BookingADHolder target = this.target;
    // A binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.bookingADTv = null;
    target.dividerView = null;
  }
}
