/*
 * Fills a TripAdapter.GroupHolder's date, weekday, days-after label and top spacer from the
 * inflated header row, and clears them again in unbind. The constructor must get a row that holds
 * all four ids. unbind may be called only once, since it empties target before touching the
 * fields.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class TripAdapter$GroupHolder_ViewBinding implements Unbinder {
  private TripAdapter.GroupHolder target;

  @UiThread
  public TripAdapter$GroupHolder_ViewBinding(TripAdapter.GroupHolder target, View source) {
    this.target = target;

    target.mGroupDateTv = Utils.findRequiredViewAsType(source, R.id.group_date_tv, "field 'mGroupDateTv'", TextView.class);
    target.mGroupWeekTv = Utils.findRequiredViewAsType(source, R.id.group_week_tv, "field 'mGroupWeekTv'", TextView.class);
    target.mDayAfterWeekTv = Utils.findRequiredViewAsType(source, R.id.day_after_week_tv, "field 'mDayAfterWeekTv'", TextView.class);
    // The spacer is looked up as a plain View, so no type check applies to it.
    target.mHeaderBlankView = Utils.findRequiredView(source, R.id.header_blank_view, "field 'mHeaderBlankView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TripAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupDateTv = null;
    target.mGroupWeekTv = null;
    target.mDayAfterWeekTv = null;
    target.mHeaderBlankView = null;
  }
}
