/*
 * Attaches the footer row's two views to a TripAdapter.FooterHolder and later detaches them. The
 * constructor looks each view up by id in the inflated row and writes it into the holder's fields.
 * unbind may run at most once and clears those fields again.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AnimationView;

public class TripAdapter$FooterHolder_ViewBinding implements Unbinder {
  private TripAdapter.FooterHolder target;

  @UiThread
  public TripAdapter$FooterHolder_ViewBinding(TripAdapter.FooterHolder target, View source) {
    this.target = target;

    target.mMoreHistoryTripsTv = Utils.findRequiredViewAsType(source, R.id.more_history_trips_tv, "field 'mMoreHistoryTripsTv'", TextView.class);
    target.loadAnimaiton = Utils.findRequiredViewAsType(source, R.id.load_wld, "field 'loadAnimaiton'", AnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripAdapter.FooterHolder target = this.target;
    // A second unbind finds target already null and throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreHistoryTripsTv = null;
    target.loadAnimaiton = null;
  }
}
