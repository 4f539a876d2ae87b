/*
 * Looks up the sixteen views of one flight-segment row inside a given root view and stores them in
 * a FlightHolder's fields, then clears those fields again on unbind. The constructor must run
 * before any field of the holder is read. Unbind may run only once per binding instance, because
 * the holder reference is dropped on the first call.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AiPriceView;

public class AiRecommendHorizontalListAdapter$FlightHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private AiRecommendHorizontalListAdapter.FlightHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. ButterKnife's
   * Utils throws IllegalStateException naming the quoted field when the id is absent or the view
   * has another type, so the row layout must contain every one of these ids.
   */
  @UiThread
  public AiRecommendHorizontalListAdapter$FlightHolder_ViewBinding(
      AiRecommendHorizontalListAdapter.FlightHolder target, View source) {
    this.target = target;

    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mStartAirportTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_start_airport_tv, "field 'mStartAirportTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    target.mEndAirportTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_end_airport_tv, "field 'mEndAirportTv'", TextView.class);
    target.mOvernightTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_overnight_tv, "field 'mOvernightTv'", TextView.class);
    target.mTransferIv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_transfer_iv, "field 'mTransferIv'", ImageView.class);
    target.mTransferTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_transfer_tv, "field 'mTransferTv'", TextView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_city_tv, "field 'mCityTv'", TextView.class);
    target.mSpendTimeTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_spend_time_tv, "field 'mSpendTimeTv'", TextView.class);
    target.mIconContainerLL = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_airline_icon_ll, "field 'mIconContainerLL'", LinearLayout.class);
    target.mAirlineTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_airline_tv, "field 'mAirlineTv'", TextView.class);
    target.mDayCounterTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_end_time_counter_tv, "field 'mDayCounterTv'", TextView.class);
    target.mDirectIcon = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_icon_iv, "field 'mDirectIcon'", ImageView.class);
    // The price field is cast to the app's AiPriceView, so the view at this id must be that class
    // or a subclass.
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_price_tv, "field 'mTotalPriceTv'", AiPriceView.class);
    target.mTax = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_tax, "field 'mTax'", TextView.class);
    target.mPriceBlock = Utils.findRequiredViewAsType(source, R.id.ai_flight_info_price_block, "field 'mPriceBlock'", LinearLayout.class);
  }

  /**
   * Reading target into a local and nulling the field before clearing means a second call finds
   * null and throws instead of silently succeeding.
   */
  @Override
  @CallSuper
  public void unbind() {
    AiRecommendHorizontalListAdapter.FlightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views.
    target.mStartTimeTv = null;
    target.mStartAirportTv = null;
    target.mEndTimeTv = null;
    target.mEndAirportTv = null;
    target.mOvernightTv = null;
    target.mTransferIv = null;
    target.mTransferTv = null;
    target.mCityTv = null;
    target.mSpendTimeTv = null;
    target.mIconContainerLL = null;
    target.mAirlineTv = null;
    target.mDayCounterTv = null;
    target.mDirectIcon = null;
    target.mTotalPriceTv = null;
    target.mTax = null;
    target.mPriceBlock = null;
  }
}
