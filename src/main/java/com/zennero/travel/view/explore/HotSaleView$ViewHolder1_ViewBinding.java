/*
 * Binds the four views of one hot-sale grid cell (image, label row, city text, price text) into a
 * HotSaleView.ViewHolder1 and releases them again. The constructor looks up each view by id in the
 * inflated cell and stores it in the holder, and unbind sets the same fields back to null.
 */
package com.zennero.travel.view.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HotSaleView$ViewHolder1_ViewBinding implements Unbinder {
  private HotSaleView.ViewHolder1 target;

  @UiThread
  public HotSaleView$ViewHolder1_ViewBinding(HotSaleView.ViewHolder1 target, View source) {
    this.target = target;

    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'mImageIv'", RoundedImageView.class);
    target.mLabelLl = Utils.findRequiredViewAsType(source, R.id.label_ll, "field 'mLabelLl'", LinearLayout.class);
    target.mTripCityTv = Utils.findRequiredViewAsType(source, R.id.trip_city_tv, "field 'mTripCityTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleView.ViewHolder1 target = this.target;
    // Because target is set to null on the first call, a second unbind call throws here, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIv = null;
    target.mLabelLl = null;
    target.mTripCityTv = null;
    target.mTotalPriceTv = null;
  }
}
