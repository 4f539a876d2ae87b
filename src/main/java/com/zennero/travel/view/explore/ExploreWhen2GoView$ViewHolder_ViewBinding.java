/*
 * Binds the four view fields of ExploreWhen2GoView.ViewHolder to views looked up by id inside a
 * source view, and on unbind releases them so the holder no longer references those views.
 */
package com.zennero.travel.view.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.fenvotor.view.sharpview.SharpTextView;

public class ExploreWhen2GoView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private ExploreWhen2GoView.ViewHolder target;

  @UiThread
  public ExploreWhen2GoView$ViewHolder_ViewBinding(ExploreWhen2GoView.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the requested
    // class, and the quoted field name appears in that error.
    target.mTripCityTv = Utils.findRequiredViewAsType(source, R.id.trip_city_tv, "field 'mTripCityTv'", TextView.class);
    target.mAreaTab = Utils.findRequiredViewAsType(source, R.id.area_tab, "field 'mAreaTab'", MyTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.city_vp, "field 'mViewPager'", ViewPager.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mMoreTv'", SharpTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreWhen2GoView.ViewHolder target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the guard above trips on any later
    // call.
    this.target = null;

    target.mTripCityTv = null;
    target.mAreaTab = null;
    target.mViewPager = null;
    target.mMoreTv = null;
  }
}
