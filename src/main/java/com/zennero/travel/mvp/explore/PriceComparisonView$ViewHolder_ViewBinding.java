/*
 * Connects each widget field of a PriceComparisonView.ViewHolder to the view with the matching id
 * inside a price-comparison row, and lets those references be dropped again. The constructor does
 * every lookup at once, so the holder is fully filled before any caller reads it. unbind then
 * nulls every field and clears the stored target, after which this binding object cannot be used
 * again.
 */
package com.zennero.travel.mvp.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class PriceComparisonView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is kept only so unbind can reach it, and is set to null there to mark
   * the bindings as cleared.
   */
  private PriceComparisonView.ViewHolder target;

  @UiThread
  public PriceComparisonView$ViewHolder_ViewBinding(PriceComparisonView.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: Butter Knife throws if the id is absent from source or the view is
    // not of the given class. The quoted field name goes into that error message, so a failure
    // names the field at fault.
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
    target.mDepartIv = Utils.findRequiredViewAsType(source, R.id.depart_iv, "field 'mDepartIv'", ImageView.class);
    target.mDepartTv = Utils.findRequiredViewAsType(source, R.id.depart_tv, "field 'mDepartTv'", TextView.class);
    target.mReturnIv = Utils.findRequiredViewAsType(source, R.id.return_iv, "field 'mReturnIv'", ImageView.class);
    target.mReturnTv = Utils.findRequiredViewAsType(source, R.id.return_tv, "field 'mReturnTv'", TextView.class);
    target.mCheapestTv0 = Utils.findRequiredViewAsType(source, R.id.cheapest_tv0, "field 'mCheapestTv0'", TextView.class);
    target.mPriceTv0 = Utils.findRequiredViewAsType(source, R.id.price_tv_0, "field 'mPriceTv0'", TextView.class);
    target.mOtaIv0 = Utils.findRequiredViewAsType(source, R.id.ota_iv_0, "field 'mOtaIv0'", ImageView.class);
    target.mPriceLl0 = Utils.findRequiredViewAsType(source, R.id.price_ll_0, "field 'mPriceLl0'", LinearLayout.class);
    // The two spacer views are read as plain View, so no type check is done for them.
    target.mSpace0 = Utils.findRequiredView(source, R.id.space_0, "field 'mSpace0'");
    target.mCheapestTv1 = Utils.findRequiredViewAsType(source, R.id.cheapest_tv1, "field 'mCheapestTv1'", TextView.class);
    target.mPriceTv1 = Utils.findRequiredViewAsType(source, R.id.price_tv_1, "field 'mPriceTv1'", TextView.class);
    target.mOtaIv1 = Utils.findRequiredViewAsType(source, R.id.ota_iv_1, "field 'mOtaIv1'", ImageView.class);
    target.mPriceLl1 = Utils.findRequiredViewAsType(source, R.id.price_ll_1, "field 'mPriceLl1'", LinearLayout.class);
    target.mSpace1 = Utils.findRequiredView(source, R.id.space_1, "field 'mSpace1'");
    target.mCheapestTv2 = Utils.findRequiredViewAsType(source, R.id.cheapest_tv2, "field 'mCheapestTv2'", TextView.class);
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.price_tv_2, "field 'mPriceTv2'", TextView.class);
    target.mOtaIv2 = Utils.findRequiredViewAsType(source, R.id.ota_iv_2, "field 'mOtaIv2'", ImageView.class);
    target.mPriceLl2 = Utils.findRequiredViewAsType(source, R.id.price_ll_2, "field 'mPriceLl2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceComparisonView.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps them alive. The list matches the constructor's assignments field for field.
    target.mCityTv = null;
    target.mDepartIv = null;
    target.mDepartTv = null;
    target.mReturnIv = null;
    target.mReturnTv = null;
    target.mCheapestTv0 = null;
    target.mPriceTv0 = null;
    target.mOtaIv0 = null;
    target.mPriceLl0 = null;
    target.mSpace0 = null;
    target.mCheapestTv1 = null;
    target.mPriceTv1 = null;
    target.mOtaIv1 = null;
    target.mPriceLl1 = null;
    target.mSpace1 = null;
    target.mCheapestTv2 = null;
    target.mPriceTv2 = null;
    target.mOtaIv2 = null;
    target.mPriceLl2 = null;
  }
}
