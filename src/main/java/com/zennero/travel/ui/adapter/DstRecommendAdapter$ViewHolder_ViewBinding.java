/*
 * Binds the thirteen views of one recommended-hotel row to the fields of
 * DstRecommendAdapter.ViewHolder and later releases them. The constructor looks up each view by id
 * in the source view and assigns it to its field. unbind clears the same fields and the stored
 * target. A binding can therefore be released only once.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpLinearLayout;

public class DstRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Null after unbind, which marks the binding as released.
   */
  private DstRecommendAdapter.ViewHolder target;

  @UiThread
  public DstRecommendAdapter$ViewHolder_ViewBinding(DstRecommendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different class, and the message
    // names the field.
    target.mHotelIv = Utils.findRequiredViewAsType(source, R.id.hotel_iv, "field 'mHotelIv'", ImageView.class);
    target.mHotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'mHotelNameTv'", TextView.class);
    // Some field names differ from their ids: dst_hotel_name_en feeds mHotelNameEnTv, booking_ll
    // feeds mSharpLinearLayout, and dst_hotel_cv feeds mDstCv.
    target.mHotelNameEnTv = Utils.findRequiredViewAsType(source, R.id.dst_hotel_name_en, "field 'mHotelNameEnTv'", TextView.class);
    target.mHotelStarTv = Utils.findRequiredViewAsType(source, R.id.dst_hotel_star, "field 'mHotelStarTv'", TextView.class);
    target.mDesc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'mDesc1'", TextView.class);
    target.mDesc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'mDesc2'", TextView.class);
    target.mDesc3 = Utils.findRequiredViewAsType(source, R.id.desc3, "field 'mDesc3'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mCityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'mCityLayout'", FrameLayout.class);
    target.mSharpLinearLayout = Utils.findRequiredViewAsType(source, R.id.booking_ll, "field 'mSharpLinearLayout'", SharpLinearLayout.class);
    target.mDstCv = Utils.findRequiredViewAsType(source, R.id.dst_hotel_cv, "field 'mDstCv'", CardView.class);
    target.mRecRl = Utils.findRequiredViewAsType(source, R.id.rec_rl, "field 'mRecRl'", RelativeLayout.class);
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.price_tv2, "field 'mPriceTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DstRecommendAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.mHotelIv = null;
    target.mHotelNameTv = null;
    target.mHotelNameEnTv = null;
    target.mHotelStarTv = null;
    target.mDesc1 = null;
    target.mDesc2 = null;
    target.mDesc3 = null;
    target.mPriceTv = null;
    target.mCityLayout = null;
    target.mSharpLinearLayout = null;
    target.mDstCv = null;
    target.mRecRl = null;
    target.mPriceTv2 = null;
  }
}
