/*
 * Copies the header views of the hot-sale section into HotSaleView.ViewHolder: the origin text,
 * the item container, the more link and the title. It clears them on unbind. A missing id or a
 * wrong view type makes the constructor throw, and a second unbind throws too.
 */
package com.zennero.travel.mvp.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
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
    target.mGv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGv'", LinearLayout.class);
    // The more link must be a SharpTextView in the layout, not just any TextView, or the typed
    // lookup fails.
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mMoreTv'", SharpTextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTripCityTv = null;
    target.mGv = null;
    target.mMoreTv = null;
    target.mTitleTv = null;
  }
}
