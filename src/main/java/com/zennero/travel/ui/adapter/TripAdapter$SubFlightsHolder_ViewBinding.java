/*
 * Connects the seventeen views of a flight trip row to a TripAdapter.SubFlightsHolder. Each view
 * is looked up by id in the row passed as source and written straight into the holder's
 * package-visible field. unbind reverses this by nulling every one of those fields, so the holder
 * stops referring to the row's views. The order is fixed: construct once per holder, then unbind
 * at most once, with the target field serving as the "still bound" flag.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class TripAdapter$SubFlightsHolder_ViewBinding implements Unbinder {
  private TripAdapter.SubFlightsHolder target;

  @UiThread
  public TripAdapter$SubFlightsHolder_ViewBinding(TripAdapter.SubFlightsHolder target, View source) {
    // target is kept so unbind can reach the same holder later; it is the only state this object
    // holds.
    this.target = target;

    // footerView and mDivider are fetched as plain Views. The others pass a class, so the lookup
    // also checks the view's type, and the quoted field name is used in the message if a lookup
    // fails.
    target.footerView = Utils.findRequiredView(source, R.id.footer_view, "field 'footerView'");
    target.mAirlineIv = Utils.findRequiredViewAsType(source, R.id.airline_iv, "field 'mAirlineIv'", ImageView.class);
    target.mAirlineTv = Utils.findRequiredViewAsType(source, R.id.airline_tv, "field 'mAirlineTv'", TextView.class);
    target.mFlightsCodeTv = Utils.findRequiredViewAsType(source, R.id.flights_code_tv, "field 'mFlightsCodeTv'", TextView.class);
    target.mDepartureTimeTv = Utils.findRequiredViewAsType(source, R.id.departure_time_tv, "field 'mDepartureTimeTv'", TextView.class);
    target.mDepartureCityTv = Utils.findRequiredViewAsType(source, R.id.departure_city_tv, "field 'mDepartureCityTv'", TextView.class);
    target.mDepartureAirportTv = Utils.findRequiredViewAsType(source, R.id.departure_airport_tv, "field 'mDepartureAirportTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTv'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mArriveTimeTv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'mArriveTimeTv'", TextView.class);
    target.mArriveCityTv = Utils.findRequiredViewAsType(source, R.id.arrive_city_tv, "field 'mArriveCityTv'", TextView.class);
    target.mArriveAirportTv = Utils.findRequiredViewAsType(source, R.id.arrive_airport_tv, "field 'mArriveAirportTv'", TextView.class);
    // The arrival-day label must be a CornerTextView in the layout, not just a TextView, or this
    // typed lookup fails.
    target.mArriveDayMoreTv = Utils.findRequiredViewAsType(source, R.id.arrive_day_more_tv, "field 'mArriveDayMoreTv'", CornerTextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mBookHotelTv = Utils.findRequiredViewAsType(source, R.id.book_hotel_tv, "field 'mBookHotelTv'", TextView.class);
    target.mCheckOrderTv = Utils.findRequiredViewAsType(source, R.id.check_order_tv, "field 'mCheckOrderTv'", TextView.class);
    target.mFlightResultCardView = Utils.findRequiredViewAsType(source, R.id.flight_result_card_view, "field 'mFlightResultCardView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripAdapter.SubFlightsHolder target = this.target;
    // target is copied to a local and then nulled, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerView = null;
    target.mAirlineIv = null;
    target.mAirlineTv = null;
    target.mFlightsCodeTv = null;
    target.mDepartureTimeTv = null;
    target.mDepartureCityTv = null;
    target.mDepartureAirportTv = null;
    target.mStatusTv = null;
    target.mRelativeLayout = null;
    target.mArriveTimeTv = null;
    target.mArriveCityTv = null;
    target.mArriveAirportTv = null;
    target.mArriveDayMoreTv = null;
    target.mDivider = null;
    target.mBookHotelTv = null;
    target.mCheckOrderTv = null;
    target.mFlightResultCardView = null;
  }
}
