/*
 * Wires a RecentCityViewHolder to the same ids as the hot-city row: four slot containers, four
 * resizable name labels and a bottom spacer, all required. Both holders are built from
 * row_hot_city_v2, so these ids must stay identical to the hot-city binding or one of the two rows
 * fails to bind. Unbind nulls the holder reference before the fields and throws on a repeat call.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AutoResizeTextView;

public class HotCitiesAdapterV2$RecentCityViewHolder_ViewBinding implements Unbinder {
  private HotCitiesAdapterV2.RecentCityViewHolder target;

  @UiThread
  public HotCitiesAdapterV2$RecentCityViewHolder_ViewBinding(
      HotCitiesAdapterV2.RecentCityViewHolder target, View source) {
    this.target = target;

    // Slot order follows city index: slot 1 holds recentCities[row*4] and slot 4 holds
    // recentCities[row*4+3].
    target.cityItemLayout1 = Utils.findRequiredView(source, R.id.city_item_layout1, "field 'cityItemLayout1'");
    target.cityItemLayout2 = Utils.findRequiredView(source, R.id.city_item_layout2, "field 'cityItemLayout2'");
    target.cityItemLayout3 = Utils.findRequiredView(source, R.id.city_item_layout3, "field 'cityItemLayout3'");
    target.cityItemLayout4 = Utils.findRequiredView(source, R.id.city_item_layout4, "field 'cityItemLayout4'");
    target.cityNameTv1 = Utils.findRequiredViewAsType(source, R.id.city_name_tv1, "field 'cityNameTv1'", AutoResizeTextView.class);
    target.cityNameTv2 = Utils.findRequiredViewAsType(source, R.id.city_name_tv2, "field 'cityNameTv2'", AutoResizeTextView.class);
    target.cityNameTv3 = Utils.findRequiredViewAsType(source, R.id.city_name_tv3, "field 'cityNameTv3'", AutoResizeTextView.class);
    target.cityNameTv4 = Utils.findRequiredViewAsType(source, R.id.city_name_tv4, "field 'cityNameTv4'", AutoResizeTextView.class);
    // The adapter makes this spacer visible only on the final recent row and sets it GONE
    // everywhere else.
    target.dividerLayout = Utils.findRequiredViewAsType(source, R.id.divider_layout, "field 'dividerLayout'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCitiesAdapterV2.RecentCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityItemLayout1 = null;
    target.cityItemLayout2 = null;
    target.cityItemLayout3 = null;
    target.cityItemLayout4 = null;
    target.cityNameTv1 = null;
    target.cityNameTv2 = null;
    target.cityNameTv3 = null;
    target.cityNameTv4 = null;
    target.dividerLayout = null;
  }
}
