/*
 * Binds the views of a recent-cities row: the same three cells, name labels and dividers as the
 * hot-city row, plus a marker icon and a second name label for the first cell. The adapter
 * inflates the same row layout for recent and hot rows, so that layout must hold all ten ids; any
 * missing id throws here. unbind releases every bound field and works only once.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotCitiesAdapter$RecentCityViewHolder_ViewBinding implements Unbinder {
  private HotCitiesAdapter.RecentCityViewHolder target;

  @UiThread
  public HotCitiesAdapter$RecentCityViewHolder_ViewBinding(
      HotCitiesAdapter.RecentCityViewHolder target, View source) {
    this.target = target;

    target.cityItemLayout1 = Utils.findRequiredView(source, R.id.city_item_layout1, "field 'cityItemLayout1'");
    target.cityItemLayout2 = Utils.findRequiredView(source, R.id.city_item_layout2, "field 'cityItemLayout2'");
    target.cityItemLayout3 = Utils.findRequiredView(source, R.id.city_item_layout3, "field 'cityItemLayout3'");
    // located_iv and city_name_located_tv are bound only by this class; the hot-city binding reads
    // the same layout and leaves them untouched.
    target.locatedIv = Utils.findRequiredViewAsType(source, R.id.located_iv, "field 'locatedIv'", ImageView.class);
    target.cityNameLocatedTv = Utils.findRequiredViewAsType(source, R.id.city_name_located_tv, "field 'cityNameLocatedTv'", TextView.class);
    target.cityNameTv1 = Utils.findRequiredViewAsType(source, R.id.city_name_tv1, "field 'cityNameTv1'", TextView.class);
    target.cityNameTv2 = Utils.findRequiredViewAsType(source, R.id.city_name_tv2, "field 'cityNameTv2'", TextView.class);
    target.cityNameTv3 = Utils.findRequiredViewAsType(source, R.id.city_name_tv3, "field 'cityNameTv3'", TextView.class);
    // As in the hot row, divider_layout must be a Space or the typed lookup throws.
    target.dividerLayout = Utils.findRequiredViewAsType(source, R.id.divider_layout, "field 'dividerLayout'", Space.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCitiesAdapter.RecentCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.cityItemLayout1 = null;
    target.cityItemLayout2 = null;
    target.cityItemLayout3 = null;
    // Clears the same ten fields the constructor set, so the holder keeps no view after unbinding.
    target.locatedIv = null;
    target.cityNameLocatedTv = null;
    target.cityNameTv1 = null;
    target.cityNameTv2 = null;
    target.cityNameTv3 = null;
    target.dividerLayout = null;
    target.dividerView = null;
  }
}
