/*
 * Looks up the three city cells of a row, their name labels and two divider views, and stores them
 * on a HotCityViewHolder. Every lookup throws if its id is missing, so the row layout must define
 * all eight ids. unbind nulls the same fields and throws if it is called a second time.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotCitiesAdapter$HotCityViewHolder_ViewBinding implements Unbinder {
  private HotCitiesAdapter.HotCityViewHolder target;

  @UiThread
  public HotCitiesAdapter$HotCityViewHolder_ViewBinding(HotCitiesAdapter.HotCityViewHolder target,
      View source) {
    this.target = target;

    // Cell containers are kept as plain views, while the labels are cast to TextView so the
    // adapter can set their text.
    target.cityItemLayout1 = Utils.findRequiredView(source, R.id.city_item_layout1, "field 'cityItemLayout1'");
    target.cityItemLayout2 = Utils.findRequiredView(source, R.id.city_item_layout2, "field 'cityItemLayout2'");
    target.cityItemLayout3 = Utils.findRequiredView(source, R.id.city_item_layout3, "field 'cityItemLayout3'");
    target.cityNameTv1 = Utils.findRequiredViewAsType(source, R.id.city_name_tv1, "field 'cityNameTv1'", TextView.class);
    target.cityNameTv2 = Utils.findRequiredViewAsType(source, R.id.city_name_tv2, "field 'cityNameTv2'", TextView.class);
    target.cityNameTv3 = Utils.findRequiredViewAsType(source, R.id.city_name_tv3, "field 'cityNameTv3'", TextView.class);
    // divider_layout must be a Space in this layout; any other view class there makes the lookup
    // throw.
    target.dividerLayout = Utils.findRequiredViewAsType(source, R.id.divider_layout, "field 'dividerLayout'", Space.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCitiesAdapter.HotCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind hit the guard above.
    this.target = null;

    target.cityItemLayout1 = null;
    target.cityItemLayout2 = null;
    target.cityItemLayout3 = null;
    target.cityNameTv1 = null;
    target.cityNameTv2 = null;
    target.cityNameTv3 = null;
    target.dividerLayout = null;
    target.dividerView = null;
  }
}
