/*
 * Binds the one ImageView of an OtaAdapter row holder: bind requires the ota_iv view and casts it
 * into otaIv, and unbind nulls that field.
 */
package com.zennero.travel.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class OtaAdapter$ViewHolder$$ViewBinder<T extends OtaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ota_iv, "field 'otaIv'");
    target.otaIv = finder.castView(view, R.id.ota_iv, "field 'otaIv'");
  }

  @Override public void unbind(T target) {
    target.otaIv = null;
  }
}
