/*
 * Connects OrderDetailTicketNoFragment's five annotated view fields to its inflated layout and
 * clears them again on unbind. No click listeners are attached, so unbinding only sets the fields
 * back to null.
 */
package com.zennero.travel.mvp.order.order_detail_ticket_no;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderDetailTicketNoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OrderDetailTicketNoFragment target;

  @UiThread
  public OrderDetailTicketNoFragment_ViewBinding(OrderDetailTicketNoFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different type, and the message
    // names the field in question.
    target.mTicketNoRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_no_recycler_view, "field 'mTicketNoRecyclerView'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerRl'", RelativeLayout.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailTicketNoFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTicketNoRecyclerView = null;
    target.mTitleTv = null;
    target.headerRl = null;
    target.bottomLine = null;
    target.mBackIv = null;
  }
}
