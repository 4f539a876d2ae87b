/*
 * Wires HotelRecommendFragment to its layout: the constructor looks up each annotated view by id
 * through ButterKnife's required lookups, assigns it to the fragment's field and routes back-arrow
 * clicks to onBtnClick. unbind reverses this, nulling every field and removing the click listener,
 * and it must be called only once per binding.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.gallery.GalleryView;

public class HotelRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; set to null there so that a second unbind can be detected.
   */
  private HotelRecommendFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on the back arrow.
   */
  private View arrowView;

  @UiThread
  public HotelRecommendFragment_ViewBinding(final HotelRecommendFragment target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The back arrow serves both as the mImageView field and as the click source for onBtnClick,
    // so it is looked up once and then cast.
    View view = Utils.findRequiredView(source, R.id.left_arrow_iv, "field 'mImageView' and method 'onBtnClick'");
    target.mImageView = Utils.castView(view, R.id.left_arrow_iv, "field 'mImageView'", ImageView.class);
    arrowView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before onBtnClick, which
    // runs its own repeat check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.mHotelGv = Utils.findRequiredViewAsType(source, R.id.hotel_gv, "field 'mHotelGv'", GalleryView.class);
    target.mDescLl = Utils.findRequiredViewAsType(source, R.id.desc_ll, "field 'mDescLl'", LinearLayout.class);
    target.mNoResultLl = Utils.findRequiredViewAsType(source, R.id.no_result_ll, "field 'mNoResultLl'", LinearLayout.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.hotel_wt_city_tv, "field 'mCityTv'", TextView.class);
    target.mDepTv = Utils.findRequiredViewAsType(source, R.id.hotel_wt_dep_tv, "field 'mDepTv'", TextView.class);
    target.mArrTv = Utils.findRequiredViewAsType(source, R.id.hotel_wt_arr_tv, "field 'mArrTv'", TextView.class);
    target.mNightsTv = Utils.findRequiredViewAsType(source, R.id.hotel_wt_nights_tv, "field 'mNightsTv'", TextView.class);
    target.mHotelDescTv = Utils.findRequiredViewAsType(source, R.id.hotel_desc_tv, "field 'mHotelDescTv'", TextView.class);
    target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'mContainerLl'", LinearLayout.class);
    target.mBannerTv = Utils.findRequiredViewAsType(source, R.id.banner_tv, "field 'mBannerTv'", TextView.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.time_pick_ll, "field 'mTimePicker'", LinearLayout.class);
    // Bound as a plain View, since the fragment only changes its visibility.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mShareIb = Utils.findRequiredViewAsType(source, R.id.header_options_ib, "field 'mShareIb'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRecommendFragment target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mImageView = null;
    target.mHotelGv = null;
    target.mDescLl = null;
    target.mNoResultLl = null;
    target.mCityTv = null;
    target.mDepTv = null;
    target.mArrTv = null;
    target.mNightsTv = null;
    target.mHotelDescTv = null;
    target.mContainerLl = null;
    target.mBannerTv = null;
    target.mTimePicker = null;
    target.mBottomLine = null;
    target.mShareIb = null;

    // The listener is cleared so that the arrow view no longer calls into the fragment after
    // unbinding.
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
