/*
 * Wires a RefundRecordsAdapter.ViewHolder to the views of one row. The constructor looks up each
 * child view by resource id, stores it in the holder's fields, and then loads three trip-type
 * drawables and the date-format string from the row's context. unbind clears the view fields and
 * drops the holder reference. A second unbind call throws instead of running again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.rey.material.widget.Button;

public class RefundRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, and that is how unbind detects a repeat
   * call.
   */
  private RefundRecordsAdapter.ViewHolder target;

  @UiThread
  public RefundRecordsAdapter$ViewHolder_ViewBinding(RefundRecordsAdapter.ViewHolder target,
      View view) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing from the
    // inflated layout. A layout edit that removes or renames an id therefore breaks holder
    // construction instead of leaving a null field. findRequiredViewAsType also casts the found
    // view to the given class.
    target.refundDateTv = Utils.findRequiredViewAsType(view, R.id.refund_date_tv, "field 'refundDateTv'", TextView.class);
    // Plain findRequiredView returns an untyped View, which matches the View-typed confirm and
    // cancel fields. The adapter only sets their visibility and click listeners.
    target.confirmBtn = Utils.findRequiredView(view, R.id.refund_confirm_btn, "field 'confirmBtn'");
    target.cancalBtn = Utils.findRequiredView(view, R.id.refund_cancel_btn, "field 'cancalBtn'");
    target.refundCityTv = Utils.findRequiredViewAsType(view, R.id.refund_city_tv, "field 'refundCityTv'", TextView.class);
    target.refundCityTv2 = Utils.findRequiredViewAsType(view, R.id.refund_city_tv2, "field 'refundCityTv2'", TextView.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(view, R.id.refund_time_tv, "field 'refundTimeTv'", TextView.class);
    target.refundTv2 = Utils.findRequiredViewAsType(view, R.id.refund_date_tv2, "field 'refundTv2'", TextView.class);
    target.refundAirlineIv = Utils.findRequiredViewAsType(view, R.id.airline_iv, "field 'refundAirlineIv'", ImageView.class);
    target.refundAirlineTv = Utils.findRequiredViewAsType(view, R.id.airline_tv, "field 'refundAirlineTv'", TextView.class);
    // The flight_tv view must be a CornerTextView in the layout, not just any TextView, or the
    // cast fails.
    target.refundFlightTv = Utils.findRequiredViewAsType(view, R.id.flight_tv, "field 'refundFlightTv'", CornerTextView.class);
    target.refundFlightNoTv = Utils.findRequiredViewAsType(view, R.id.flightNo_tv, "field 'refundFlightNoTv'", TextView.class);
    target.refundPassengerTv = Utils.findRequiredViewAsType(view, R.id.passenger_tv2, "field 'refundPassengerTv'", TextView.class);
    target.refundRefundFeeTv = Utils.findRequiredViewAsType(view, R.id.refund_fee_tv2, "field 'refundRefundFeeTv'", TextView.class);
    target.refundCommisionFeeTv = Utils.findRequiredViewAsType(view, R.id.commision_fee, "field 'refundCommisionFeeTv'", TextView.class);
    target.refundAirlineLl = Utils.findRequiredViewAsType(view, R.id.airline_ll, "field 'refundAirlineLl'", LinearLayout.class);
    target.upperView = Utils.findRequiredView(view, R.id.upper_line, "field 'upperView'");
    target.dotImage = Utils.findRequiredViewAsType(view, R.id.depart_dot, "field 'dotImage'", ImageView.class);
    target.tripIv = Utils.findRequiredViewAsType(view, R.id.is_round_trip_iv, "field 'tripIv'", ImageView.class);
    target.statusBtn = Utils.findRequiredViewAsType(view, R.id.status_btn, "field 'statusBtn'", Button.class);
    target.flightRelativeLayout2 = Utils.findRequiredViewAsType(view, R.id.flight_passenger_layout2, "field 'flightRelativeLayout2'", RelativeLayout.class);
    target.flightRelativeLayout = Utils.findRequiredViewAsType(view, R.id.flight_passenger_layout, "field 'flightRelativeLayout'", RelativeLayout.class);
    target.refundPassengerTv2 = Utils.findRequiredViewAsType(view, R.id.passenger_tv4, "field 'refundPassengerTv2'", TextView.class);
    // Drawables and the string come from the row's own context, so they follow that context's
    // resource configuration, such as its locale.
    Context context = view.getContext();
    Resources res = context.getResources();
    target.oneWay = ContextCompat.getDrawable(context, R.drawable.img_blue_oneway);
    target.roundTrip = ContextCompat.getDrawable(context, R.drawable.img_blue_roundtrip);
    target.multiCity = ContextCompat.getDrawable(context, R.drawable.img_36x_multi_trip);
    // dateFormat is the pattern the adapter later passes to DateUtils.formatWithLocale for the
    // row's dates.
    target.dateFormat = res.getString(R.string.month_day_year);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the holder's fields are nulled.
    RefundRecordsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared here. The drawables and dateFormat stay on the holder.
    target.refundDateTv = null;
    target.confirmBtn = null;
    target.cancalBtn = null;
    target.refundCityTv = null;
    target.refundCityTv2 = null;
    target.refundTimeTv = null;
    target.refundTv2 = null;
    target.refundAirlineIv = null;
    target.refundAirlineTv = null;
    target.refundFlightTv = null;
    target.refundFlightNoTv = null;
    target.refundPassengerTv = null;
    target.refundRefundFeeTv = null;
    target.refundCommisionFeeTv = null;
    target.refundAirlineLl = null;
    target.upperView = null;
    target.dotImage = null;
    target.tripIv = null;
    target.statusBtn = null;
    target.flightRelativeLayout2 = null;
    target.flightRelativeLayout = null;
    target.refundPassengerTv2 = null;
  }
}
