/*
 * Binds the five views of DstWhen2GoView.ViewHolder from an inflated layout and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type. unbind
 * nulls the same fields and may run only once.
 */
package com.zennero.travel.mvp.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.MyTabLayout;

public class DstWhen2GoView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It becomes null afterwards, which marks the binding as cleared.
   */
  private DstWhen2GoView.ViewHolder target;

  @UiThread
  public DstWhen2GoView$ViewHolder_ViewBinding(DstWhen2GoView.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing from source or
    // the view has another type. The quoted field name appears in that exception's message.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTextView'", TextView.class);
    target.mAreaTab = Utils.findRequiredViewAsType(source, R.id.area_tab, "field 'mAreaTab'", MyTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.city_vp, "field 'mViewPager'", ViewPager.class);
    target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.search_flight_rl, "field 'mSearchRl'", RelativeLayout.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'mSearchTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DstWhen2GoView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the null check above rather
    // than passing silently.
    this.target = null;

    target.mTextView = null;
    target.mAreaTab = null;
    target.mViewPager = null;
    target.mSearchRl = null;
    target.mSearchTv = null;
  }
}
