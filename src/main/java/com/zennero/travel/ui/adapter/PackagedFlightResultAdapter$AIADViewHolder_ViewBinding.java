/*
 * Binds a PackagedFlightResultAdapter.AIADViewHolder to its row layout: the constructor looks up
 * the ad image by id in source and stores it in the holder, and unbind clears that reference
 * again.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class PackagedFlightResultAdapter$AIADViewHolder_ViewBinding implements Unbinder {
  private PackagedFlightResultAdapter.AIADViewHolder target;

  @UiThread
  public PackagedFlightResultAdapter$AIADViewHolder_ViewBinding(
      PackagedFlightResultAdapter.AIADViewHolder target, View source) {
    this.target = target;

    target.aiAdIv = Utils.findRequiredViewAsType(source, R.id.ai_ad_iv, "field 'aiAdIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackagedFlightResultAdapter.AIADViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aiAdIv = null;
  }
}
