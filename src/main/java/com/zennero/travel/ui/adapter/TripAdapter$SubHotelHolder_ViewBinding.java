/*
 * Wires a TripAdapter.SubHotelHolder to the fourteen views of a hotel trip row and also resolves
 * two colours for it. The constructor looks up the views by id in source, then reads two colour
 * resources through the row's context. unbind nulls the view fields and may run only once.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class TripAdapter$SubHotelHolder_ViewBinding implements Unbinder {
  private TripAdapter.SubHotelHolder target;

  @UiThread
  public TripAdapter$SubHotelHolder_ViewBinding(TripAdapter.SubHotelHolder target, View source) {
    this.target = target;

    // Typed lookups also check the view class, while footerView and mDivider are taken as plain
    // Views. A missing id fails with the quoted field name in its message.
    target.footerView = Utils.findRequiredView(source, R.id.footer_view, "field 'footerView'");
    target.mHotelCityTv = Utils.findRequiredViewAsType(source, R.id.hotel_city_tv, "field 'mHotelCityTv'", TextView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
    target.mHotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'mHotelNameTv'", TextView.class);
    target.mHotelNameEnTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_en_tv, "field 'mHotelNameEnTv'", TextView.class);
    target.mCheckInDateTv = Utils.findRequiredViewAsType(source, R.id.check_in_date_tv, "field 'mCheckInDateTv'", TextView.class);
    target.mCheckInTv = Utils.findRequiredViewAsType(source, R.id.check_in_tv, "field 'mCheckInTv'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mCheckOutDateTv = Utils.findRequiredViewAsType(source, R.id.check_out_date_tv, "field 'mCheckOutDateTv'", TextView.class);
    target.mCheckOutTv = Utils.findRequiredViewAsType(source, R.id.check_out_tv, "field 'mCheckOutTv'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mAddressCardTv = Utils.findRequiredViewAsType(source, R.id.address_card_tv, "field 'mAddressCardTv'", TextView.class);
    target.mCheckOrderTv = Utils.findRequiredViewAsType(source, R.id.check_order_tv, "field 'mCheckOrderTv'", TextView.class);
    target.mFlightResultCardView = Utils.findRequiredViewAsType(source, R.id.flight_result_card_view, "field 'mFlightResultCardView'", LinearLayout.class);
    // The colours are read through the row's own context. ContextCompat.getColor chooses the right
    // resource call for the running API level.
    Context context = source.getContext();
    // These resolved ARGB ints are what TripAdapter uses for the duration text: colorBlack on
    // history rows and colorOrange on current ones.
    target.colorBlack = ContextCompat.getColor(context, R.color.bg_color_323232);
    target.colorOrange = ContextCompat.getColor(context, R.color.bg_color_FF7846);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripAdapter.SubHotelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw at the check above.
    this.target = null;

    // Only views are nulled. colorBlack and colorOrange are primitive ints that hold no reference
    // to the row, so they are left as they are.
    target.footerView = null;
    target.mHotelCityTv = null;
    target.mDurationTv = null;
    target.mHotelNameTv = null;
    target.mHotelNameEnTv = null;
    target.mCheckInDateTv = null;
    target.mCheckInTv = null;
    target.mRelativeLayout = null;
    target.mCheckOutDateTv = null;
    target.mCheckOutTv = null;
    target.mDivider = null;
    target.mAddressCardTv = null;
    target.mCheckOrderTv = null;
    target.mFlightResultCardView = null;
  }
}
