/*
 * Connects a CityViewHolder's fields to the views of its inflated row, and later drops those
 * references. The constructor stores the holder, looks up each view id under the given root, and
 * assigns the view to the matching field. unbind clears the stored holder first and then nulls
 * every field, so the holder keeps no views afterwards.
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

public class HotCitiesAdapterV2$CityViewHolder_ViewBinding implements Unbinder {
  private HotCitiesAdapterV2.CityViewHolder target;

  @UiThread
  public HotCitiesAdapterV2$CityViewHolder_ViewBinding(HotCitiesAdapterV2.CityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the quoted text names
    // the field in that error.
    target.mLeftRl = Utils.findRequiredViewAsType(source, R.id.left_rl, "field 'mLeftRl'", RelativeLayout.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    target.mCityNameTV = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'mCityNameTV'", TextView.class);
    target.mCityLl = Utils.findRequiredViewAsType(source, R.id.city_ll, "field 'mCityLl'", LinearLayout.class);
    target.mCityCodeTv = Utils.findRequiredViewAsType(source, R.id.city_code_tv, "field 'mCityCodeTv'", TextView.class);
    target.mFlightInfoRl = Utils.findRequiredViewAsType(source, R.id.flight_info_rl, "field 'mFlightInfoRl'", RelativeLayout.class);
    target.mCityIcon = Utils.findRequiredViewAsType(source, R.id.city_icon, "field 'mCityIcon'", CornerTextView.class);
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mImageIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCitiesAdapterV2.CityViewHolder target = this.target;
    // A second unbind finds the stored holder already null and throws, because the first call
    // cleared it just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRl = null;
    target.mCityTv = null;
    target.mCityNameTV = null;
    target.mCityLl = null;
    target.mCityCodeTv = null;
    target.mFlightInfoRl = null;
    target.mCityIcon = null;
    target.mImageIcon = null;
  }
}
