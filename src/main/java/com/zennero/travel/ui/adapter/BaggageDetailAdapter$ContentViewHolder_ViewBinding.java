/*
 * Fills the three text views of a BaggageDetailAdapter.ContentViewHolder by looking up their ids
 * in the row view, and sets them back to null on unbind. The constructor must run first, and
 * unbind may run only once per binding.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class BaggageDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private BaggageDetailAdapter.ContentViewHolder target;

  @UiThread
  public BaggageDetailAdapter$ContentViewHolder_ViewBinding(BaggageDetailAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and the
    // quoted field name labels that error.
    target.departTv = Utils.findRequiredViewAsType(source, R.id.depart_tv, "field 'departTv'", TextView.class);
    target.returnTV = Utils.findRequiredViewAsType(source, R.id.return_tv, "field 'returnTV'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaggageDetailAdapter.ContentViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departTv = null;
    target.returnTV = null;
    target.weightTv = null;
  }
}
