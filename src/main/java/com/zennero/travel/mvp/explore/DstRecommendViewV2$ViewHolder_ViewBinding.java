/*
 * Connects the city image, city name and description views of one `DstRecommendViewV2` row holder
 * to views found by id, and clears them on `unbind`. Since `target` is nulled first, a second
 * `unbind` throws instead of clearing twice.
 */
package com.zennero.travel.mvp.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class DstRecommendViewV2$ViewHolder_ViewBinding implements Unbinder {
  private DstRecommendViewV2.ViewHolder target;

  @UiThread
  public DstRecommendViewV2$ViewHolder_ViewBinding(DstRecommendViewV2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in that error.
    target.mCityIv = Utils.findRequiredViewAsType(source, R.id.city_iv, "field 'mCityIv'", ImageView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DstRecommendViewV2.ViewHolder target = this.target;
    // Reached only on a repeated `unbind`, because the line after it clears `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityIv = null;
    target.mCityTv = null;
    target.mDescTv = null;
  }
}
