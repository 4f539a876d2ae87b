/*
 * Looks up the city icon and label views in the inflated layout and assigns them to a
 * CityView.ViewHolder, throwing if either id is missing or has the wrong type; unbind nulls both
 * fields and may run only once, since a second call finds the target already cleared and throws.
 */
package com.zennero.travel.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CityView$ViewHolder_ViewBinding implements Unbinder {
  private CityView.ViewHolder target;

  @UiThread
  public CityView$ViewHolder_ViewBinding(CityView.ViewHolder target, View source) {
    this.target = target;

    target.cityIv = Utils.findRequiredViewAsType(source, R.id.city_iv, "field 'cityIv'", ImageView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityIv = null;
    target.cityTv = null;
  }
}
