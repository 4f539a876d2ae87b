/*
 * Connects the views of one supplier-price row to a FlightBookingFragment.ViewHolder, and later
 * disconnects them. The constructor looks up twelve ids under the given source view, checks each
 * result's type and stores it in the matching holder field. unbind first clears the stored target
 * and then nulls those same fields, so the holder stops referencing the row's views. Construction
 * must come before unbind, and unbind works only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class FlightBookingFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private FlightBookingFragment.ViewHolder target;

  @UiThread
  public FlightBookingFragment$ViewHolder_ViewBinding(FlightBookingFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view has another type, so the row layout must contain all twelve ids.
    target.mCornerTv = Utils.findRequiredViewAsType(source, R.id.trip_tv, "field 'mCornerTv'", CornerTextView.class);
    target.mLowerLl = Utils.findRequiredViewAsType(source, R.id.lower_ll, "field 'mLowerLl'", RelativeLayout.class);
    target.mBookTv = Utils.findRequiredViewAsType(source, R.id.book_tv, "field 'mBookTv'", CornerTextView.class);
    target.mOtaIv = Utils.findRequiredViewAsType(source, R.id.ota_iv, "field 'mOtaIv'", ImageView.class);
    target.mOtaIv2 = Utils.findRequiredViewAsType(source, R.id.ota_iv2, "field 'mOtaIv2'", ImageView.class);
    target.mOtaPriceTv = Utils.findRequiredViewAsType(source, R.id.ota_price_tv, "field 'mOtaPriceTv'", TextView.class);
    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'mClassTv'", TextView.class);
    target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'mPriceLl'", RelativeLayout.class);
    target.mPriceRl = Utils.findRequiredViewAsType(source, R.id.price_rl, "field 'mPriceRl'", RelativeLayout.class);
    target.mBookingFlightCardView = Utils.findRequiredViewAsType(source, R.id.booking_flight_card_view, "field 'mBookingFlightCardView'", CornerRelativeLayout.class);
    // The divider is used only as a plain View, so no type check is done.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mCashBackTv = Utils.findRequiredViewAsType(source, R.id.cash_back_tv, "field 'mCashBackTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightBookingFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCornerTv = null;
    target.mLowerLl = null;
    target.mBookTv = null;
    target.mOtaIv = null;
    target.mOtaIv2 = null;
    target.mOtaPriceTv = null;
    target.mClassTv = null;
    target.mPriceLl = null;
    target.mPriceRl = null;
    target.mBookingFlightCardView = null;
    target.mLine = null;
    target.mCashBackTv = null;
  }
}
