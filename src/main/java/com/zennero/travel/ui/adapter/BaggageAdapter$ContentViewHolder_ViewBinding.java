/*
 * Attaches the BaggageOptionView field of a BaggageAdapter.ContentViewHolder to the row's view
 * with id magicFareView, and detaches it on unbind. A missing view, or a view of another type,
 * makes the constructor throw. unbind clears its holder reference first, so calling it twice
 * throws.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.BaggageOptionView;

public class BaggageAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private BaggageAdapter.ContentViewHolder target;

  @UiThread
  public BaggageAdapter$ContentViewHolder_ViewBinding(BaggageAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.mBaggageOptionView = Utils.findRequiredViewAsType(source, R.id.magicFareView, "field 'mBaggageOptionView'", BaggageOptionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaggageAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaggageOptionView = null;
  }
}
