/*
 * Binds the four views Where2GoFragment declares with @BindView and nulls them in unbind; clicks
 * are wired by the fragment's own bindClickListeners, not here.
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

public class Where2GoFragment_ViewBinding implements Unbinder {
  private Where2GoFragment target;

  @UiThread
  public Where2GoFragment_ViewBinding(Where2GoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the typed ones also throw when the
    // view has another class.
    target.mSearchBtn = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn'");
    target.mFromCalendarView = Utils.findRequiredViewAsType(source, R.id.from_calender_view, "field 'mFromCalendarView'", CalendarView.class);
    target.mFromCityView = Utils.findRequiredViewAsType(source, R.id.from_city_view, "field 'mFromCityView'", CityView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Where2GoFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBtn = null;
    target.mFromCalendarView = null;
    target.mFromCityView = null;
    target.mBackIv = null;
  }
}
