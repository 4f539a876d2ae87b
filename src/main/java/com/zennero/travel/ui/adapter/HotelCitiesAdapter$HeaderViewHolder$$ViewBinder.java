/*
 * Binds the header holder's one text view from city_header_tv on bind and clears it on unbind.
 */
package com.zennero.travel.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class HotelCitiesAdapter$HeaderViewHolder$$ViewBinder<T extends HotelCitiesAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A layout without city_header_tv makes this lookup fail instead of leaving text null.
    target.text = finder.castView((View) finder.findRequiredView(source, R.id.city_header_tv, "field 'text'"), R.id.city_header_tv, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
