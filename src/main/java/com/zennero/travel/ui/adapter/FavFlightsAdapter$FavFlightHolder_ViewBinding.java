/*
 * Looks up each view field of a FavFlightsAdapter.FavFlightHolder inside one flight-leg layout and
 * assigns it, then clears the same fields on unbind. The constructor runs on the UI thread once
 * per holder and receives the leg's root view. unbind may be called only once: a second call finds
 * the target already cleared and throws.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

/**
 * Implements the ButterKnife Unbinder contract, so all of the holder's views can be released
 * together with one call.
 */
public class FavFlightsAdapter$FavFlightHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets this to null, which is how it detects a repeated call.
   */
  private FavFlightsAdapter.FavFlightHolder target;

  /**
   * Each lookup searches the given source view by id. If a required view is absent or has the
   * wrong type, ButterKnife throws with the quoted field description in its message, so a layout
   * missing any of these ids fails here rather than at first use.
   */
  @UiThread
  public FavFlightsAdapter$FavFlightHolder_ViewBinding(FavFlightsAdapter.FavFlightHolder target,
      View source) {
    this.target = target;

    target.mSegmentTv = Utils.findRequiredViewAsType(source, R.id.segment_tv, "field 'mSegmentTv'", TextView.class);
    target.mDepCityTv = Utils.findRequiredViewAsType(source, R.id.dep_city_tv, "field 'mDepCityTv'", TextView.class);
    target.mArrCityTv = Utils.findRequiredViewAsType(source, R.id.arr_city_tv, "field 'mArrCityTv'", TextView.class);
    // This one is fetched as a plain View with no type cast, so any view class under this id is
    // accepted.
    target.mCityDivider = Utils.findRequiredView(source, R.id.city_divider, "field 'mCityDivider'");
    target.mFavDescTv = Utils.findRequiredViewAsType(source, R.id.fav_desc_tv, "field 'mFavDescTv'", TextView.class);
    target.mStopoverTv = Utils.findRequiredViewAsType(source, R.id.stopover_tv, "field 'mStopoverTv'", TextView.class);
    target.mDepTimeTv = Utils.findRequiredViewAsType(source, R.id.dep_time_tv, "field 'mDepTimeTv'", TextView.class);
    target.mDepPortTv = Utils.findRequiredViewAsType(source, R.id.dep_port_tv, "field 'mDepPortTv'", TextView.class);
    target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'mDurationTv'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mSegmentDescTv = Utils.findRequiredViewAsType(source, R.id.segment_desc_tv, "field 'mSegmentDescTv'", TextView.class);
    target.mStopoverCityTv = Utils.findRequiredViewAsType(source, R.id.stopover_city_tv, "field 'mStopoverCityTv'", TextView.class);
    target.mStopoverNumberTv = Utils.findRequiredViewAsType(source, R.id.stopover_number_tv, "field 'mStopoverNumberTv'", TextView.class);
    target.mLineFl = Utils.findRequiredViewAsType(source, R.id.line_fl, "field 'mLineFl'", FrameLayout.class);
    target.mArrTimeTv = Utils.findRequiredViewAsType(source, R.id.arr_time_tv, "field 'mArrTimeTv'", TextView.class);
    target.mPlusTimeTv = Utils.findRequiredViewAsType(source, R.id.plus_time_tv, "field 'mPlusTimeTv'", TextView.class);
    target.mArrPortTv = Utils.findRequiredViewAsType(source, R.id.arr_port_tv, "field 'mArrPortTv'", TextView.class);
    target.mAirlineImage1 = Utils.findRequiredViewAsType(source, R.id.airline_image1, "field 'mAirlineImage1'", ImageView.class);
    target.mAirlineImage2 = Utils.findRequiredViewAsType(source, R.id.airline_image2, "field 'mAirlineImage2'", ImageView.class);
    target.mAirlineImage3 = Utils.findRequiredViewAsType(source, R.id.airline_image3, "field 'mAirlineImage3'", ImageView.class);
    target.mAirlineTv = Utils.findRequiredViewAsType(source, R.id.airline_tv, "field 'mAirlineTv'", TextView.class);
    target.mStopFl = Utils.findRequiredViewAsType(source, R.id.stop_fl, "field 'mStopFl'", FrameLayout.class);
    target.mDetailLl = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'mDetailLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and nulled before the fields are cleared, so a second unbind
    // throws IllegalStateException instead of running again.
    FavFlightsAdapter.FavFlightHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the inflated leg layout be released even while the holder
    // object itself is still referenced.
    target.mSegmentTv = null;
    target.mDepCityTv = null;
    target.mArrCityTv = null;
    target.mCityDivider = null;
    target.mFavDescTv = null;
    target.mStopoverTv = null;
    target.mDepTimeTv = null;
    target.mDepPortTv = null;
    target.mDurationTv = null;
    target.mDivider = null;
    target.mSegmentDescTv = null;
    target.mStopoverCityTv = null;
    target.mStopoverNumberTv = null;
    target.mLineFl = null;
    target.mArrTimeTv = null;
    target.mPlusTimeTv = null;
    target.mArrPortTv = null;
    target.mAirlineImage1 = null;
    target.mAirlineImage2 = null;
    target.mAirlineImage3 = null;
    target.mAirlineTv = null;
    target.mStopFl = null;
    target.mDetailLl = null;
  }
}
