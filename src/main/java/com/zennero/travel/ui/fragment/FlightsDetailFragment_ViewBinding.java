/*
 * Binds the title TextView of FlightsDetailFragment from the inflated view and fails if title_tv
 * is absent or not a TextView. unbind clears that field, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightsDetailFragment_ViewBinding implements Unbinder {
  private FlightsDetailFragment target;

  @UiThread
  public FlightsDetailFragment_ViewBinding(FlightsDetailFragment target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
