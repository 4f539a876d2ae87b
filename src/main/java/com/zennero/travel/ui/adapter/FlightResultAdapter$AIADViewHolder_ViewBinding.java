/*
 * Wires an AIADViewHolder to its row: the constructor finds the ad image by id and stores it on
 * the holder, and unbind clears that field along with the held holder reference.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightResultAdapter$AIADViewHolder_ViewBinding implements Unbinder {
  private FlightResultAdapter.AIADViewHolder target;

  @UiThread
  public FlightResultAdapter$AIADViewHolder_ViewBinding(FlightResultAdapter.AIADViewHolder target,
      View source) {
    this.target = target;

    target.aiAdIv = Utils.findRequiredViewAsType(source, R.id.ai_ad_iv, "field 'aiAdIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightResultAdapter.AIADViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiAdIv = null;
  }
}
