/*
 * Binds the views of Where2GoFragment2's layout into its package-private fields and clears them
 * again in unbind. Only field lookups happen here; click handling is attached by the fragment
 * itself.
 */
package com.zennero.travel.mvp.whereToGo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.zennero.ADBannerView;
import com.zennero.travel.view.zennero.SearchHistoryView;

public class Where2GoFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind clears it first and throws if it is
   * already cleared.
   */
  private Where2GoFragment2 target;

  @UiThread
  public Where2GoFragment2_ViewBinding(Where2GoFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so each of these ids must exist in the layout with a matching view type.
    target.upperViewpager = Utils.findRequiredViewAsType(source, R.id.upper_viewpager, "field 'upperViewpager'", ADBannerView.class);
    target.mSearchBtn = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn'");
    target.mFromCalendarView = Utils.findRequiredViewAsType(source, R.id.from_calender_view, "field 'mFromCalendarView'", CalendarView.class);
    target.mToCalendarView = Utils.findRequiredViewAsType(source, R.id.to_calender_view, "field 'mToCalendarView'", CalendarView.class);
    target.mFromCityView = Utils.findRequiredViewAsType(source, R.id.from_city_view, "field 'mFromCityView'", CityView.class);
    target.mHistoryLl = Utils.findRequiredView(source, R.id.history_ll, "field 'mHistoryLl'");
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'mHistoryView'", SearchHistoryView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling the field lets the method still clear the fragment's
    // fields while rejecting any later call.
    Where2GoFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upperViewpager = null;
    target.mSearchBtn = null;
    target.mFromCalendarView = null;
    target.mToCalendarView = null;
    target.mFromCityView = null;
    target.mHistoryLl = null;
    target.mHistoryView = null;
    target.mBackIv = null;
  }
}
