/*
 * Attaches the departure and return text views of a BaggageAdapter.NoBaggageViewHolder to child
 * views of its row, and detaches them on unbind. Each lookup throws, naming the field, when the id
 * is absent or the view is not a TextView.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class BaggageAdapter$NoBaggageViewHolder_ViewBinding implements Unbinder {
  private BaggageAdapter.NoBaggageViewHolder target;

  @UiThread
  public BaggageAdapter$NoBaggageViewHolder_ViewBinding(BaggageAdapter.NoBaggageViewHolder target,
      View source) {
    this.target = target;

    target.noBaggageDepartureTv = Utils.findRequiredViewAsType(source, R.id.no_baggage_depature_tv, "field 'noBaggageDepartureTv'", TextView.class);
    target.noBaggageReturnTv = Utils.findRequiredViewAsType(source, R.id.no_baggage_return_tv, "field 'noBaggageReturnTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaggageAdapter.NoBaggageViewHolder target = this.target;
    // A null target means unbind already ran. The reference is dropped before the fields are
    // cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noBaggageDepartureTv = null;
    target.noBaggageReturnTv = null;
  }
}
