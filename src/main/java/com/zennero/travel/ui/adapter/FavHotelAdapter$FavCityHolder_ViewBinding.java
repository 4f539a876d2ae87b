/*
 * Binds the three views and the month-day format string of a FavCityHolder from an inflated header
 * row. The constructor looks each view up by id with a required, type-checked lookup and stores it
 * in the holder's fields, and unbind() clears them again.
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

public class FavHotelAdapter$FavCityHolder_ViewBinding implements Unbinder {
  private FavHotelAdapter.FavCityHolder target;

  @UiThread
  public FavHotelAdapter$FavCityHolder_ViewBinding(FavHotelAdapter.FavCityHolder target,
      View source) {
    this.target = target;

    target.mGroupTv = Utils.findRequiredViewAsType(source, R.id.group_tv, "field 'mGroupTv'", TextView.class);
    target.mGroupIv = Utils.findRequiredViewAsType(source, R.id.group_iv, "field 'mGroupIv'", ImageView.class);
    target.mHotelCheckInDateTv = Utils.findRequiredViewAsType(source, R.id.hotel_check_in_date_tv, "field 'mHotelCheckInDateTv'", TextView.class);
    target.monthDayStr = source.getContext().getResources().getString(R.string.month_day3);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws. Only the view fields are released;
    // monthDayStr is left as it is.
    FavHotelAdapter.FavCityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupTv = null;
    target.mGroupIv = null;
    target.mHotelCheckInDateTv = null;
  }
}
