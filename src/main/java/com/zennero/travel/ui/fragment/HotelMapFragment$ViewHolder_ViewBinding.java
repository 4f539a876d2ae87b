/*
 * Binds a HotelMapFragment.ViewHolder's info container, name and price views from the view passed
 * in, and clears them on unbind.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotelMapFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The target is a holder object inside HotelMapFragment, not the fragment itself.
   */
  private HotelMapFragment.ViewHolder target;

  @UiThread
  public HotelMapFragment$ViewHolder_ViewBinding(HotelMapFragment.ViewHolder target, View source) {
    this.target = target;

    // hotel_info_ll must be a LinearLayout under the given view, or this lookup throws.
    target.mHotelInfoLl = Utils.findRequiredViewAsType(source, R.id.hotel_info_ll, "field 'mHotelInfoLl'", LinearLayout.class);
    target.mHotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'mHotelNameTv'", TextView.class);
    target.mHotelPriceTv = Utils.findRequiredViewAsType(source, R.id.hotel_price_tv, "field 'mHotelPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelMapFragment.ViewHolder target = this.target;
    // Unbinding the same holder twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotelInfoLl = null;
    target.mHotelNameTv = null;
    target.mHotelPriceTv = null;
  }
}
