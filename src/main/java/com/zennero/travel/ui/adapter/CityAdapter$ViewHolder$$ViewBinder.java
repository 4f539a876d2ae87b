/*
 * Fills and clears the two TextViews of a city row holder: bind looks up the code and name views
 * by id, failing if either is absent, and casts each into its field.
 */
package com.zennero.travel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class CityAdapter$ViewHolder$$ViewBinder<T extends CityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_code_tv, "field 'cityCodeText'");
    target.cityCodeText = finder.castView(view, R.id.city_code_tv, "field 'cityCodeText'");
    view = finder.findRequiredView(source, R.id.city_name_tv, "field 'cityNameText'");
    target.cityNameText = finder.castView(view, R.id.city_name_tv, "field 'cityNameText'");
  }

  /**
   * Nulls both fields so the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.cityCodeText = null;
    target.cityNameText = null;
  }
}
