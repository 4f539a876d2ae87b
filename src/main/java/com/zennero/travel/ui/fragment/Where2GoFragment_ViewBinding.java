/*
 * Binds the views of a Where2GoFragment layout into the fragment's fields when constructed, and
 * clears them again on unbind. The fragment can read those fields only between the two calls. The
 * constructor must run on the UI thread, with the inflated root as source.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.zennero.SearchHistoryView;

public class Where2GoFragment_ViewBinding implements Unbinder {
  private Where2GoFragment target;

  @UiThread
  public Where2GoFragment_ViewBinding(Where2GoFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source. The
    // AsType variants also cast the view to the declared class.
    target.mSearchBtn = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn'");
    target.mFromCalendarView = Utils.findRequiredViewAsType(source, R.id.from_calender_view, "field 'mFromCalendarView'", CalendarView.class);
    target.mToCalendarView = Utils.findRequiredViewAsType(source, R.id.to_calender_view, "field 'mToCalendarView'", CalendarView.class);
    target.mFromCityView = Utils.findRequiredViewAsType(source, R.id.from_city_view, "field 'mFromCityView'", CityView.class);
    target.mHistoryLl = Utils.findRequiredView(source, R.id.history_ll, "field 'mHistoryLl'");
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'mHistoryView'", SearchHistoryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Where2GoFragment target = this.target;
    // A second unbind throws instead of passing quietly, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBtn = null;
    target.mFromCalendarView = null;
    target.mToCalendarView = null;
    target.mFromCityView = null;
    target.mHistoryLl = null;
    target.mHistoryView = null;
  }
}
