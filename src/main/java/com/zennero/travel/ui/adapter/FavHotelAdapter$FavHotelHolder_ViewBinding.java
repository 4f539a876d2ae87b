/*
 * Fills the fourteen view fields of a FavHotelAdapter.FavHotelHolder from one inflated hotel row,
 * and clears them again on unbind. The constructor runs on the UI thread with the row's root view
 * as source. Each lookup finds a view by resource id and casts it to the declared class, naming
 * the quoted field in the error raised when the view is absent or of another type. The binding
 * keeps the holder as target only until unbind() runs.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FavHotelAdapter$FavHotelHolder_ViewBinding implements Unbinder {
  private FavHotelAdapter.FavHotelHolder target;

  /**
   * Any id missing from the row layout makes construction fail at that lookup, so the layout and
   * the holder's field list must change together.
   */
  @UiThread
  public FavHotelAdapter$FavHotelHolder_ViewBinding(FavHotelAdapter.FavHotelHolder target,
      View source) {
    this.target = target;

    // RoundedImageView comes from the rounded image view library, so the row layout must declare
    // that class for this cast to pass.
    target.mHotelIv = Utils.findRequiredViewAsType(source, R.id.hotel_iv, "field 'mHotelIv'", RoundedImageView.class);
    target.mFavMoreIv = Utils.findRequiredViewAsType(source, R.id.fav_more_iv, "field 'mFavMoreIv'", ImageView.class);
    target.favHotelOptionLayout = Utils.findRequiredViewAsType(source, R.id.fav_hotel_option_fl, "field 'favHotelOptionLayout'", FrameLayout.class);
    target.mHotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'mHotelNameTv'", TextView.class);
    target.mHotelNameEnTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_en_tv, "field 'mHotelNameEnTv'", TextView.class);
    target.mHotelStarLevelTv = Utils.findRequiredViewAsType(source, R.id.hotel_star_level_tv, "field 'mHotelStarLevelTv'", TextView.class);
    target.mHotelPoiTv = Utils.findRequiredViewAsType(source, R.id.hotel_poi_tv, "field 'mHotelPoiTv'", TextView.class);
    target.mAtLeastEnTv = Utils.findRequiredViewAsType(source, R.id.at_least_en_tv, "field 'mAtLeastEnTv'", TextView.class);
    target.mHotelPriceTv = Utils.findRequiredViewAsType(source, R.id.hotel_price_tv, "field 'mHotelPriceTv'", TextView.class);
    target.mAtLeastCnTv = Utils.findRequiredViewAsType(source, R.id.at_least_cn_tv, "field 'mAtLeastCnTv'", TextView.class);
    target.mHotelHasPriceLayout = Utils.findRequiredViewAsType(source, R.id.hotel_has_price_layout, "field 'mHotelHasPriceLayout'", LinearLayout.class);
    target.mNoFavPriceTv = Utils.findRequiredViewAsType(source, R.id.no_fav_price_tv, "field 'mNoFavPriceTv'", TextView.class);
    target.mHotelPriceRl = Utils.findRequiredViewAsType(source, R.id.hotel_price_rl, "field 'mHotelPriceRl'", RelativeLayout.class);
    target.mHotelPoiInfoTv = Utils.findRequiredViewAsType(source, R.id.hotel_poi_info_tv, "field 'mHotelPoiInfoTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws IllegalStateException. The first call
    // drops both the binding's reference and every view field it set.
    FavHotelAdapter.FavHotelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotelIv = null;
    target.mFavMoreIv = null;
    target.favHotelOptionLayout = null;
    target.mHotelNameTv = null;
    target.mHotelNameEnTv = null;
    target.mHotelStarLevelTv = null;
    target.mHotelPoiTv = null;
    target.mAtLeastEnTv = null;
    target.mHotelPriceTv = null;
    target.mAtLeastCnTv = null;
    target.mHotelHasPriceLayout = null;
    target.mNoFavPriceTv = null;
    target.mHotelPriceRl = null;
    target.mHotelPoiInfoTv = null;
  }
}
