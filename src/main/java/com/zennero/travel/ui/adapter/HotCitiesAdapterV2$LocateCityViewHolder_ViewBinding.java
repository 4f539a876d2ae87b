/*
 * Binds the single city slot and name label used by the located-city row, and releases them on
 * unbind. Unbind clears the holder reference first, so calling it twice throws an
 * IllegalStateException instead of nulling the fields again.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AutoResizeTextView;

public class HotCitiesAdapterV2$LocateCityViewHolder_ViewBinding implements Unbinder {
  private HotCitiesAdapterV2.LocateCityViewHolder target;

  @UiThread
  public HotCitiesAdapterV2$LocateCityViewHolder_ViewBinding(
      HotCitiesAdapterV2.LocateCityViewHolder target, View source) {
    this.target = target;

    // Only slot 1 is looked up here, unlike the four-slot rows, so row_locate_city needs just
    // these two ids.
    target.cityItemLayout1 = Utils.findRequiredView(source, R.id.city_item_layout1, "field 'cityItemLayout1'");
    target.cityNameTv1 = Utils.findRequiredViewAsType(source, R.id.city_name_tv1, "field 'cityNameTv1'", AutoResizeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCitiesAdapterV2.LocateCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityItemLayout1 = null;
    target.cityNameTv1 = null;
  }
}
