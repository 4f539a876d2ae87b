/*
 * Binds a FlightResultView to its layout. The constructor looks up the card's views by id and
 * assigns them to the target's fields, then resolves colors and strings from the same context so
 * the view need not fetch them itself. Lookups run in the order written, and the first missing or
 * mistyped id throws, which leaves every later field unassigned. unbind nulls only the view
 * fields, keeps the colors and strings, and may be called once per binding.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.travel.R;

public class FlightResultView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind, after which null marks the binding as cleared.
   */
  private FlightResultView target;

  @UiThread
  public FlightResultView_ViewBinding(FlightResultView target, View source) {
    this.target = target;

    // Plain View lookups need no cast, so these ids may point at any view type.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mRateLayout = Utils.findRequiredView(source, R.id.rate_layout, "field 'mRateLayout'");
    // findRequiredViewAsType casts the found view to the given class and throws when the id is
    // missing or the view has a different type.
    target.mRateIv = Utils.findRequiredViewAsType(source, R.id.rate_iv, "field 'mRateIv'", ImageView.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'mRateTv'", TextView.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'mCollectTv'", TextView.class);
    target.mCollectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'mCollectIv'", ImageView.class);
    target.mCollectLayout = Utils.findRequiredView(source, R.id.collect_layout, "field 'mCollectLayout'");
    target.mAirlineLl = Utils.findRequiredViewAsType(source, R.id.airline_ll, "field 'mAirlineLl'", LinearLayout.class);
    target.mAirlineTv = Utils.findRequiredViewAsType(source, R.id.airline_tv, "field 'mAirlineTv'", TextView.class);
    target.flightDescTv = Utils.findRequiredViewAsType(source, R.id.flight_desc_tv, "field 'flightDescTv'", TextView.class);
    target.planeTv = Utils.findRequiredViewAsType(source, R.id.plane_tv, "field 'planeTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mLongPriceTv = Utils.findRequiredViewAsType(source, R.id.long_price_tv, "field 'mLongPriceTv'", TextView.class);
    target.mDepartureTimeTv = Utils.findRequiredViewAsType(source, R.id.departure_time_tv, "field 'mDepartureTimeTv'", TextView.class);
    target.mZhDepartureCodeTv = Utils.findRequiredViewAsType(source, R.id.zh_departure_code_tv, "field 'mZhDepartureCodeTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mArriveDayTv = Utils.findRequiredViewAsType(source, R.id.arrive_day_tv, "field 'mArriveDayTv'", TextView.class);
    target.mArriveTimeTv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'mArriveTimeTv'", TextView.class);
    target.mZhArriveCodeTv = Utils.findRequiredViewAsType(source, R.id.zh_arrive_code_tv, "field 'mZhArriveCodeTv'", TextView.class);
    target.mZhArriveTerminalTv = Utils.findRequiredViewAsType(source, R.id.zh_arrive_terminal_tv, "field 'mZhArriveTerminalTv'", TextView.class);
    target.mZhDepartureTerminalTv = Utils.findRequiredViewAsType(source, R.id.zh_departure_terminal_tv, "field 'mZhDepartureTerminalTv'", TextView.class);
    target.mChangeAirportTv = Utils.findRequiredViewAsType(source, R.id.change_airport_tv, "field 'mChangeAirportTv'", TextView.class);
    target.mStopTimelineView = Utils.findRequiredView(source, R.id.stop_timeline_view, "field 'mStopTimelineView'");
    target.mStopTimelineTv = Utils.findRequiredViewAsType(source, R.id.stop_timeline_tv, "field 'mStopTimelineTv'", TextView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
    target.mStopTv = Utils.findRequiredViewAsType(source, R.id.stop_tv, "field 'mStopTv'", TextView.class);
    // The card root is typed as LinearLayout, so a different container at this id fails the type
    // check.
    target.mFlightResultCardView = Utils.findRequiredViewAsType(source, R.id.flight_result_card_view, "field 'mFlightResultCardView'", LinearLayout.class);
    target.mCashBackTv = Utils.findRequiredViewAsType(source, R.id.cash_back_tv, "field 'mCashBackTv'", TextView.class);
    target.mLowFl = Utils.findRequiredViewAsType(source, R.id.low_fl, "field 'mLowFl'", FrameLayout.class);
    // These three slots must be CornerLinearLayout instances from the base module's CornerView
    // package.
    target.mLow1 = Utils.findRequiredViewAsType(source, R.id.low1, "field 'mLow1'", CornerLinearLayout.class);
    target.mLow2 = Utils.findRequiredViewAsType(source, R.id.low2, "field 'mLow2'", CornerLinearLayout.class);
    target.mLow3 = Utils.findRequiredViewAsType(source, R.id.low3, "field 'mLow3'", CornerLinearLayout.class);
    // This is the last lookup, so an exception on any earlier id means this field is never
    // assigned.
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    
    // One context serves both the color and the string lookups, so both follow the source view's
    // resources.
    Context context = source.getContext();
    // Resources is used only for getString; colors go through ContextCompat with the context
    // itself.
    Resources res = context.getResources();

    // ContextCompat.getColor resolves each color to an int once, and later theme or configuration
    // changes do not update these fields.
    target.deepSkyBlue = ContextCompat.getColor(context, R.color.bg_color_00B4FF);

    target.gray = ContextCompat.getColor(context, R.color.bg_color_6973A0);
    target.darkBlue = ContextCompat.getColor(context, R.color.bg_color_0078AA);

    // orange and orangeColor below read the same resource, as do gray and grayColor, so each pair
    // always holds equal values.
    target.orange = ContextCompat.getColor(context, R.color.bg_color_FF7800);
    target.highRateColor = ContextCompat.getColor(context, R.color.bg_color_78C800);
    target.lowRateColor = ContextCompat.getColor(context, R.color.bg_color_B43C46);

    target.orangeColor = ContextCompat.getColor(context, R.color.bg_color_FF7800);
    target.grayColor = ContextCompat.getColor(context, R.color.bg_color_6973A0);

    // Strings are resolved once at bind time from the context's current resources, so a locale
    // change after binding leaves these values unchanged.
    target.onTimeRateStr = res.getString(R.string.timeline_on_time_rate);
    target.lowestPriceStr = res.getString(R.string.timeline_lowest_price);
    target.flightTypeStr = res.getString(R.string.flight_type2);
    target.multiAirline = res.getString(R.string.multiple_air_lines);
    target.stopsStr = res.getString(R.string.timeline_stops);
    target.stopStr = res.getString(R.string.timeline_stop);
    target.sStr = res.getString(R.string.timeline_s);
    target.mStr = res.getString(R.string.timeline_m);
    target.lStr = res.getString(R.string.timeline_l);
    target.totalPrice = res.getString(R.string.timeline_total_price);
    target.roundTripTotalPrice = res.getString(R.string.timeline_total_price_roundtrip);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so the fields can still be cleared after this.target is
    // nulled.
    FlightResultView target = this.target;
    // This guards against a second unbind: the first call nulls this.target just below, so a
    // repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the color ints and strings set in the constructor stay on the
    // target, so it can still read them after unbind.
    target.mDivider = null;
    target.mRateLayout = null;
    target.mRateIv = null;
    target.mRateTv = null;
    target.mCollectTv = null;
    target.mCollectIv = null;
    target.mCollectLayout = null;
    target.mAirlineLl = null;
    target.mAirlineTv = null;
    target.flightDescTv = null;
    target.planeTv = null;
    target.mPriceTv = null;
    target.mLongPriceTv = null;
    target.mDepartureTimeTv = null;
    target.mZhDepartureCodeTv = null;
    target.mTotalPriceTv = null;
    target.mArriveDayTv = null;
    target.mArriveTimeTv = null;
    target.mZhArriveCodeTv = null;
    target.mZhArriveTerminalTv = null;
    target.mZhDepartureTerminalTv = null;
    target.mChangeAirportTv = null;
    target.mStopTimelineView = null;
    target.mStopTimelineTv = null;
    target.mDurationTv = null;
    target.mStopTv = null;
    target.mFlightResultCardView = null;
    target.mCashBackTv = null;
    target.mLowFl = null;
    target.mLow1 = null;
    target.mLow2 = null;
    target.mLow3 = null;
    target.mDiscountTv = null;
  }
}
