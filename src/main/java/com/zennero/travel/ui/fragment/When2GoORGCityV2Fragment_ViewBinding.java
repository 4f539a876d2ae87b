/*
 * Binds the six views that When2GoORGCityV2Fragment uses. The constructor finds each view by id in
 * the inflated layout and assigns it to the fragment's field, and unbind nulls every field again.
 * The fragment's showCities relies on this: once unbind has run, mViewPager is null and showCities
 * returns early. The bottom line is bound as a plain View, while the others are cast to their
 * widget types. Each binding is meant to be unbound once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class When2GoORGCityV2Fragment_ViewBinding implements Unbinder {
  private When2GoORGCityV2Fragment target;

  @UiThread
  public When2GoORGCityV2Fragment_ViewBinding(When2GoORGCityV2Fragment target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerRl'", RelativeLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // findRequiredView does no type cast here because the field is declared as a plain View; the
    // call still fails if the id is missing.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager3, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    When2GoORGCityV2Fragment target = this.target;
    // A second unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.headerRl = null;
    target.mBackIv = null;
    target.mBottomLine = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
