/*
 * Sets the stopStr field of a FlightsPriceVerifyExpressAdapter to the stops string resource read
 * through a context; no views are looked up.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.zennero.travel.R;

public class FlightsPriceVerifyExpressAdapter_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public FlightsPriceVerifyExpressAdapter_ViewBinding(FlightsPriceVerifyExpressAdapter target,
      View source) {
    // Delegates using the view's context, the only thing the binding reads from it.
    this(target, source.getContext());
  }

  @UiThread
  public FlightsPriceVerifyExpressAdapter_ViewBinding(FlightsPriceVerifyExpressAdapter target,
      Context context) {
    Resources res = context.getResources();
    target.stopStr = res.getString(R.string.stops);
  }

  /**
   * Nothing to release, since no target reference or view is held.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
