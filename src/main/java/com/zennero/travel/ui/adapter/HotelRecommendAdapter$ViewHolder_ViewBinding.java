/*
 * Connects each view field of a hotel recommendation row holder to its view inside the row and
 * clears those fields again. The constructor looks up every field by resource id, and unbind sets
 * them all back to null; unbind works once per binding.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotelRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here; unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private HotelRecommendAdapter.ViewHolder target;

  @UiThread
  public HotelRecommendAdapter$ViewHolder_ViewBinding(HotelRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If the id is missing from source or the view has another class, this fails with an exception
    // naming the quoted field.
    target.mHotelRecommendOrderIv = Utils.findRequiredViewAsType(source, R.id.hotel_recommend_order_iv, "field 'mHotelRecommendOrderIv'", ImageView.class);
    target.mHotelRecommendNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_recommend_name_tv, "field 'mHotelRecommendNameTv'", TextView.class);
    target.mHotelRecommendStarTv = Utils.findRequiredViewAsType(source, R.id.hotel_recommend_star_tv, "field 'mHotelRecommendStarTv'", TextView.class);
    target.mHotelRecommendNewPriceTv = Utils.findRequiredViewAsType(source, R.id.hotel_recommend_new_price_tv, "field 'mHotelRecommendNewPriceTv'", TextView.class);
    target.mHotelRecommendCv = Utils.findRequiredViewAsType(source, R.id.hotel_recommend_cv, "field 'mHotelRecommendCv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRecommendAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotelRecommendOrderIv = null;
    target.mHotelRecommendNameTv = null;
    target.mHotelRecommendStarTv = null;
    target.mHotelRecommendNewPriceTv = null;
    target.mHotelRecommendCv = null;
  }
}
