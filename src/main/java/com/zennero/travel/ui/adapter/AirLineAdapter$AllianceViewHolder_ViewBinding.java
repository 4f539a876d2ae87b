/*
 * Fills the three alliance buttons of the alliance header row from the source view by id. unbind
 * clears them and the holder reference, and throws on a second call because target is already null
 * by then.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class AirLineAdapter$AllianceViewHolder_ViewBinding implements Unbinder {
  private AirLineAdapter.AllianceViewHolder target;

  @UiThread
  public AirLineAdapter$AllianceViewHolder_ViewBinding(AirLineAdapter.AllianceViewHolder target,
      View source) {
    this.target = target;

    target.oneCb = Utils.findRequiredViewAsType(source, R.id.one_cb, "field 'oneCb'", CornerButton.class);
    target.starCb = Utils.findRequiredViewAsType(source, R.id.star_cb, "field 'starCb'", CornerButton.class);
    target.skyCb = Utils.findRequiredViewAsType(source, R.id.sky_cb, "field 'skyCb'", CornerButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirLineAdapter.AllianceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneCb = null;
    target.starCb = null;
    target.skyCb = null;
  }
}
