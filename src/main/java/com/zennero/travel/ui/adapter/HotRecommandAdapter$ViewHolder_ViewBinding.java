/*
 * Looks up the eleven child views of a hotel recommendation row by id and assigns them to a
 * HotRecommandAdapter.ViewHolder, and unbind nulls each of them along with the held holder
 * reference. The constructor stores the holder first so unbind can find it later. Each lookup
 * requires the view to exist with the stated type, and a missing or mistyped view fails the
 * constructor instead of leaving a null field.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HotRecommandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotRecommandAdapter.ViewHolder target;

  @UiThread
  public HotRecommandAdapter$ViewHolder_ViewBinding(HotRecommandAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names only label the error message when a lookup fails.
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'mImageIv'", RoundedImageView.class);
    target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'mLabelTv'", CornerTextView.class);
    target.mHotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'mHotelNameTv'", TextView.class);
    target.mImageRl = Utils.findRequiredViewAsType(source, R.id.image_rl, "field 'mImageRl'", CornerRelativeLayout.class);
    target.mTripCityTv = Utils.findRequiredViewAsType(source, R.id.trip_city_tv, "field 'mTripCityTv'", TextView.class);
    // The stars_ll container is stored under the mStartLl name; HotRecommandAdapter fills it with
    // star icons.
    target.mStartLl = Utils.findRequiredViewAsType(source, R.id.stars_ll, "field 'mStartLl'", LinearLayout.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mFromZhTv = Utils.findRequiredViewAsType(source, R.id.from_zh_tv, "field 'mFromZhTv'", TextView.class);
    target.mFromEnTv = Utils.findRequiredViewAsType(source, R.id.from_en_tv, "field 'mFromEnTv'", TextView.class);
    target.mRl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'mRl1'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", CornerLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling the field lets the remaining lines clear the
    // holder's views; a repeat call finds null and throws.
    HotRecommandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIv = null;
    target.mLabelTv = null;
    target.mHotelNameTv = null;
    target.mImageRl = null;
    target.mTripCityTv = null;
    target.mStartLl = null;
    target.mTotalPriceTv = null;
    target.mFromZhTv = null;
    target.mFromEnTv = null;
    target.mRl1 = null;
    target.mRootView = null;
  }
}
