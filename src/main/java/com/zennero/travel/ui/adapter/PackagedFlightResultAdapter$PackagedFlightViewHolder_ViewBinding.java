/*
 * Binds a PackagedFlightResultAdapter.PackagedFlightViewHolder to its row layout. ButterKnife.bind
 * in the holder's constructor finds this class by name and runs its constructor. The constructor
 * looks up twenty-one views by id inside source, then resolves four colors and eleven strings
 * through the Context of source. unbind detaches the holder and clears the view references only.
 * The colors and strings stay in the holder, and a second unbind throws.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.travel.R;

public class PackagedFlightResultAdapter$PackagedFlightViewHolder_ViewBinding implements Unbinder {
  private PackagedFlightResultAdapter.PackagedFlightViewHolder target;

  @UiThread
  public PackagedFlightResultAdapter$PackagedFlightViewHolder_ViewBinding(
      PackagedFlightResultAdapter.PackagedFlightViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails at bind time with an error naming the holder field if the id is
    // missing from the inflated layout or the view there is not of the requested type, so a layout
    // change shows up when the row is created.
    target.mLowFl = Utils.findRequiredViewAsType(source, R.id.low_fl, "field 'mLowFl'", FrameLayout.class);
    target.mLow1 = Utils.findRequiredViewAsType(source, R.id.low1, "field 'mLow1'", CornerLinearLayout.class);
    target.mLow2 = Utils.findRequiredViewAsType(source, R.id.low2, "field 'mLow2'", CornerLinearLayout.class);
    target.mLow3 = Utils.findRequiredViewAsType(source, R.id.low3, "field 'mLow3'", CornerLinearLayout.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    // These three fields are declared as plain View in the holder, so the untyped lookup is used
    // and any view class is accepted for these ids.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mRateLayout = Utils.findRequiredView(source, R.id.rate_layout, "field 'mRateLayout'");
    target.mRateIv = Utils.findRequiredViewAsType(source, R.id.rate_iv, "field 'mRateIv'", ImageView.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.rate_tv, "field 'mRateTv'", TextView.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'mCollectTv'", TextView.class);
    target.mCollectIv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'mCollectIv'", ImageView.class);
    target.mCollectLayout = Utils.findRequiredView(source, R.id.collect_layout, "field 'mCollectLayout'");
    target.flightDescTv = Utils.findRequiredViewAsType(source, R.id.flight_desc_tv, "field 'flightDescTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mLongPriceTv = Utils.findRequiredViewAsType(source, R.id.long_price_tv, "field 'mLongPriceTv'", TextView.class);
    target.mStopTv = Utils.findRequiredViewAsType(source, R.id.stop_tv, "field 'mStopTv'", TextView.class);
    target.mFlightResultCardView = Utils.findRequiredView(source, R.id.flight_result_card_view, "field 'mFlightResultCardView'");
    target.mCashBackTv = Utils.findRequiredViewAsType(source, R.id.cash_back_tv, "field 'mCashBackTv'", TextView.class);
    target.outboundView = Utils.findRequiredView(source, R.id.outbound_flight_info_view, "field 'outboundView'");
    target.inboundView = Utils.findRequiredView(source, R.id.inbound_flight_info_view, "field 'inboundView'");

    // Colors and strings are resolved once per holder from the Context of the row view, so they
    // follow that Context's configuration, such as its locale, at the moment the row is created.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.highRateColor = ContextCompat.getColor(context, R.color.bg_color_78C800);
    target.lowRateColor = ContextCompat.getColor(context, R.color.bg_color_B43C46);
    target.orangeColor = ContextCompat.getColor(context, R.color.bg_color_FF7800);
    target.grayColor = ContextCompat.getColor(context, R.color.bg_color_6973A0);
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

  /**
   * Releases the view references so the binding no longer holds the row's views; target is read
   * and nulled first, so later calls hit the guard below.
   */
  @Override
  @CallSuper
  public void unbind() {
    PackagedFlightResultAdapter.PackagedFlightViewHolder target = this.target;
    // Guards against a double unbind: target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared here; the int colors and String resources set in the
    // constructor keep their values.
    target.mLowFl = null;
    target.mLow1 = null;
    target.mLow2 = null;
    target.mLow3 = null;
    target.mDiscountTv = null;
    target.mDivider = null;
    target.mRateLayout = null;
    target.mRateIv = null;
    target.mRateTv = null;
    target.mCollectTv = null;
    target.mCollectIv = null;
    target.mCollectLayout = null;
    target.flightDescTv = null;
    target.mPriceTv = null;
    target.mTotalPriceTv = null;
    target.mLongPriceTv = null;
    target.mStopTv = null;
    target.mFlightResultCardView = null;
    target.mCashBackTv = null;
    target.outboundView = null;
    target.inboundView = null;
  }
}
