/*
 * Wires the city header holder to its view: bind finds the required header TextView by id and
 * casts it into the text field, and unbind sets that field back to null.
 */
package com.zennero.travel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class CityAdapter$HeaderViewHolder$$ViewBinder<T extends CityAdapter.HeaderViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_header_tv, "field 'text'");
    target.text = finder.castView(view, R.id.city_header_tv, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
