/*
 * Copies five views from an inflated when-to-go layout into the matching fields of
 * ExploreWhen2GoView.ViewHolder, and clears them again on unbind. The constructor must run before
 * unbind, and unbind works only once per binding.
 */
package com.zennero.travel.mvp.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.MyTabLayout;

public class ExploreWhen2GoView$ViewHolder_ViewBinding implements Unbinder {
  private ExploreWhen2GoView.ViewHolder target;

  @UiThread
  public ExploreWhen2GoView$ViewHolder_ViewBinding(ExploreWhen2GoView.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or the view has another
    // type, so a layout without any one of these five ids cannot be bound.
    target.mTripCityTv = Utils.findRequiredViewAsType(source, R.id.trip_city_tv, "field 'mTripCityTv'", TextView.class);
    target.mAreaTab = Utils.findRequiredViewAsType(source, R.id.area_tab, "field 'mAreaTab'", MyTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.city_vp, "field 'mViewPager'", ViewPager.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'mMoreTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreWhen2GoView.ViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTripCityTv = null;
    target.mAreaTab = null;
    target.mViewPager = null;
    target.mMoreTv = null;
    target.mTitleTv = null;
  }
}
