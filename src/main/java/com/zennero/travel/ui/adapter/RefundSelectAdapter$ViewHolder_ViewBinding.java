/*
 * Binds RefundSelectAdapter.ViewHolder's text, icon and button views by id, failing if any id is
 * missing from the row layout. unbind clears those fields and the holder reference, and throws on
 * a second call.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class RefundSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundSelectAdapter.ViewHolder target;

  @UiThread
  public RefundSelectAdapter$ViewHolder_ViewBinding(RefundSelectAdapter.ViewHolder target,
      View view) {
    this.target = target;

    target.mRefundSelectTv = Utils.findRequiredViewAsType(view, R.id.refund_select_flight_tv, "field 'mRefundSelectTv'", TextView.class);
    target.mRefundSelectIv = Utils.findRequiredViewAsType(view, R.id.refund_select_flight_iv, "field 'mRefundSelectIv'", ImageView.class);
    // The button is looked up as a plain View, since only its click listener is used.
    target.mRefundSelectBtn = Utils.findRequiredView(view, R.id.refund_select_flight_btn, "field 'mRefundSelectBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSelectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundSelectTv = null;
    target.mRefundSelectIv = null;
    target.mRefundSelectBtn = null;
  }
}
