/*
 * Attaches a HotCityViewHolder to a row that holds three city slots and a divider. The slot
 * layouts and the divider are stored as plain Views straight from the lookup. The three name
 * fields are cast to the holder's declared type. unbind nulls all seven fields so the holder keeps
 * no views after release.
 */
package com.zennero.travel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class HotelCitiesAdapter$HotCityViewHolder$$ViewBinder<T extends HotelCitiesAdapter.HotCityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // No cast is needed because these fields are declared as View, so any view type with this id
    // is accepted.
    target.cityItemLayout1 = (View) finder.findRequiredView(source, R.id.city_item_layout1, "field 'cityItemLayout1'");
    target.cityItemLayout2 = (View) finder.findRequiredView(source, R.id.city_item_layout2, "field 'cityItemLayout2'");
    target.cityItemLayout3 = (View) finder.findRequiredView(source, R.id.city_item_layout3, "field 'cityItemLayout3'");
    // castView checks the found view against the field's type, so a non-TextView under this id
    // fails here with the field named.
    target.cityNameTv1 = finder.castView((View) finder.findRequiredView(source, R.id.city_name_tv1, "field 'cityNameTv1'"), R.id.city_name_tv1, "field 'cityNameTv1'");
    target.cityNameTv2 = finder.castView((View) finder.findRequiredView(source, R.id.city_name_tv2, "field 'cityNameTv2'"), R.id.city_name_tv2, "field 'cityNameTv2'");
    target.cityNameTv3 = finder.castView((View) finder.findRequiredView(source, R.id.city_name_tv3, "field 'cityNameTv3'"), R.id.city_name_tv3, "field 'cityNameTv3'");
    target.dividerLayout = (View) finder.findRequiredView(source, R.id.divider_layout, "field 'dividerLayout'");
  }

  @Override public void unbind(T target) {
    target.cityItemLayout1 = null;
    target.cityItemLayout2 = null;
    target.cityItemLayout3 = null;
    target.cityNameTv1 = null;
    target.cityNameTv2 = null;
    target.cityNameTv3 = null;
    target.dividerLayout = null;
  }
}
