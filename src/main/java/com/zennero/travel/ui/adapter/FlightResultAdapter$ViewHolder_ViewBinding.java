/*
 * Fills the multiAirline field of a FlightResultAdapter.ViewHolder from the string resources of a
 * context, with no view lookups.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.zennero.travel.R;

public class FlightResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public FlightResultAdapter$ViewHolder_ViewBinding(FlightResultAdapter.ViewHolder target,
      View source) {
    // Only the view's context is used, so this delegates to the Context constructor.
    this(target, source.getContext());
  }

  @UiThread
  public FlightResultAdapter$ViewHolder_ViewBinding(FlightResultAdapter.ViewHolder target,
      Context context) {
    Resources res = context.getResources();
    target.multiAirline = res.getString(R.string.multiple_air_lines);
  }

  /**
   * Empty because only a string was bound and no target reference is kept.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
