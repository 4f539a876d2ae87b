/*
 * Binds the section-level views of HotSaleView.ViewHolder (header text, grid of deal cells, more
 * button) by id from the inflated section layout, and releases them in unbind. Each lookup fails
 * when the id is missing or the view has a different type.
 */
package com.zennero.travel.view.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class HotSaleView$ViewHolder_ViewBinding implements Unbinder {
  private HotSaleView.ViewHolder target;

  @UiThread
  public HotSaleView$ViewHolder_ViewBinding(HotSaleView.ViewHolder target, View source) {
    this.target = target;

    target.mTripCityTv = Utils.findRequiredViewAsType(source, R.id.trip_city_tv, "field 'mTripCityTv'", TextView.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", GridLayout.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mMoreTv'", SharpTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.mTripCityTv = null;
    target.mGv = null;
    target.mMoreTv = null;
  }
}
