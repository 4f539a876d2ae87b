/*
 * Connects the fields of a third-party hotel order row holder to their views by resource id and
 * releases them on unbind. The constructor fills all ten fields at once, and unbind clears the
 * same ten. A missing id or a widget of the wrong class makes the constructor throw, so the
 * adapter's hotel binder can assume every field is set. Calling unbind twice throws.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderAdapter$NewHotelViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.NewHotelViewHolder target;

  @UiThread
  public OrderAdapter$NewHotelViewHolder_ViewBinding(OrderAdapter.NewHotelViewHolder target,
      View source) {
    // Kept so that unbind can clear the same holder and can tell whether it has already run.
    this.target = target;

    // The row root is stored because the adapter puts the row's click listener on it.
    target.hotelRowLayout = Utils.findRequiredView(source, R.id.new_hotel_row_layout, "field 'hotelRowLayout'");
    target.orderIv = Utils.findRequiredViewAsType(source, R.id.order_iv, "field 'orderIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'nameTv'", TextView.class);
    target.orderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'orderAmountTv'", TextView.class);
    target.hotelDateTv = Utils.findRequiredViewAsType(source, R.id.hotel_date_tv, "field 'hotelDateTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.cashBackTv = Utils.findRequiredViewAsType(source, R.id.cash_back_tv, "field 'cashBackTv'", TextView.class);
    // The order-number view is also the target of the adapter's long-press copy handler.
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.orderDateTv = Utils.findRequiredViewAsType(source, R.id.order_date_tv, "field 'orderDateTv'", TextView.class);
    target.orderDescTv = Utils.findRequiredViewAsType(source, R.id.order_desc, "field 'orderDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first, so a repeated unbind is detected by the null
    // check.
    OrderAdapter.NewHotelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared here, and in the same order.
    target.hotelRowLayout = null;
    target.orderIv = null;
    target.nameTv = null;
    target.orderAmountTv = null;
    target.hotelDateTv = null;
    target.orderStatusTv = null;
    target.cashBackTv = null;
    target.orderNoTv = null;
    target.orderDateTv = null;
    target.orderDescTv = null;
  }
}
