/*
 * Binds the calendar fragment's single LinearLayout field by id and clears it on unbind. A missing
 * calendar_ly view, or one of the wrong type, throws IllegalStateException during construction.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class When2GoCalendarFragment_ViewBinding implements Unbinder {
  private When2GoCalendarFragment fragment;

  @UiThread
  public When2GoCalendarFragment_ViewBinding(When2GoCalendarFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mMonthLy = Utils.findRequiredViewAsType(source, R.id.calendar_ly, "field 'mMonthLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    When2GoCalendarFragment target = this.fragment;
    // Because fragment is cleared before the field, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    target.mMonthLy = null;
  }
}
