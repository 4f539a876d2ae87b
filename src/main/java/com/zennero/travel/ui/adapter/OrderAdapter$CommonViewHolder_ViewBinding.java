/*
 * Binds every view of the shared order row onto a CommonViewHolder and preloads the colors,
 * drawables and strings the adapter's binders use. The constructor does all lookups and resource
 * reads up front, so the binders can use the holder fields without touching Resources again.
 * unbind releases the view references only. Each view lookup is required, so a row layout missing
 * any of these ids fails while the binding is built.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.CommonViewHolder target;

  @UiThread
  public OrderAdapter$CommonViewHolder_ViewBinding(OrderAdapter.CommonViewHolder target,
      View source) {
    // Stored so unbind can reach the same holder; unbind also uses the null value to detect a
    // repeated call.
    this.target = target;

    // The ids here must exist in the shared row layout; a missing one makes findRequiredView throw
    // instead of leaving a null field for the binders to hit later.
    target.mDividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'mDividerView'");
    target.mBookingBtn = Utils.findRequiredView(source, R.id.order_btn, "field 'mBookingBtn'");
    // The AsType lookups also cast the found view, so an id that points at a different widget
    // class fails here rather than at first use.
    target.mOrderTypeIv = Utils.findRequiredViewAsType(source, R.id.order_type_iv, "field 'mOrderTypeIv'", ImageView.class);
    target.mMagicIv = Utils.findRequiredViewAsType(source, R.id.magic_iv, "field 'mMagicIv'", ImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mBookingStatusTv = Utils.findRequiredViewAsType(source, R.id.booking_status_tv, "field 'mBookingStatusTv'", TextView.class);
    target.mPayBtn = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'");
    target.mRefundBtn = Utils.findRequiredView(source, R.id.refund_btn, "field 'mRefundBtn'");
    target.mDeleteBtn = Utils.findRequiredView(source, R.id.delete_btn, "field 'mDeleteBtn'");
    target.mRefundRedDot = Utils.findRequiredView(source, R.id.refund_red_dot, "field 'mRefundRedDot'");
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mTripTypeIv = Utils.findRequiredViewAsType(source, R.id.trip_type_iv, "field 'mTripTypeIv'", ImageView.class);
    target.mNameTv2 = Utils.findRequiredViewAsType(source, R.id.name_tv2, "field 'mNameTv2'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'mDetailTv'", TextView.class);
    target.mOrderDotIv = Utils.findRequiredViewAsType(source, R.id.order_dot_iv, "field 'mOrderDotIv'", ImageView.class);
    target.mFlightNoTv = Utils.findRequiredViewAsType(source, R.id.flight_number_tv, "field 'mFlightNoTv'", TextView.class);
    target.mFlightWayLl = Utils.findRequiredViewAsType(source, R.id.flight_way_ll, "field 'mFlightWayLl'", LinearLayout.class);
    target.mArriveDayTv = Utils.findRequiredViewAsType(source, R.id.arrive_day_tv, "field 'mArriveDayTv'", TextView.class);
    // Colors and drawables are resolved through the row view's own context, so they follow that
    // context's theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These two colors are swapped into the price text by the adapter: black for normal rows,
    // orange for flight orders marked as magic.
    target.blackColor = ContextCompat.getColor(context, R.color.text_color_000000);
    target.orangeColor = ContextCompat.getColor(context, R.color.text_color_FF7800);
    target.expiringDrawable = ContextCompat.getDrawable(context, R.drawable.img_red_upcoming);
    target.newDrawable = ContextCompat.getDrawable(context, R.drawable.img_red_new_order);
    target.oneWay = ContextCompat.getDrawable(context, R.drawable.line_nonstop);
    target.roundTrip = ContextCompat.getDrawable(context, R.drawable.line_roundtrip);
    target.multiCity = ContextCompat.getDrawable(context, R.drawable.line_multi_leg);
    // Singular and plural labels are read once per holder; the plural forms are used as format
    // patterns with a count.
    target.guestStr = res.getString(R.string.one_guest);
    target.passengerStr = res.getString(R.string.one_passenger);
    target.guestsStr = res.getString(R.string.multi_guests);
    target.passengersStr = res.getString(R.string.multi_passengers);
    // Joins two times or dates in a row, as in "departure to arrival" or "check-in to check-out".
    target.toStr = res.getString(R.string.time_to);
    target.setOffStr = res.getString(R.string.set_off);
    target.actualCarrierStr = res.getString(R.string.actual_carrier);
    // A format pattern that takes the number of days between departure and arrival.
    target.intervalFormatStr = res.getString(R.string.interval_days);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local first, so the field can be nulled before its views are
    // cleared.
    OrderAdapter.CommonViewHolder target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colors, drawables and strings read in the constructor
    // stay on the holder.
    target.mDividerView = null;
    target.mBookingBtn = null;
    target.mOrderTypeIv = null;
    target.mMagicIv = null;
    target.mPriceTv = null;
    target.mBookingStatusTv = null;
    target.mPayBtn = null;
    target.mRefundBtn = null;
    target.mDeleteBtn = null;
    target.mRefundRedDot = null;
    target.mNameTv = null;
    target.mTripTypeIv = null;
    target.mNameTv2 = null;
    target.mTimeTv = null;
    target.mDetailTv = null;
    target.mOrderDotIv = null;
    target.mFlightNoTv = null;
    target.mFlightWayLl = null;
    target.mArriveDayTv = null;
  }
}
