/*
 * Connects the dialog's two content blocks, search button and four notice texts to views in the
 * inflated layout, and sends clicks on the search button and i_know_tv to onViewClicked. The two
 * clickable views are kept in fields so unbind can remove their listeners, and all target fields
 * are nulled there.
 */
package com.zennero.travel.mvp.order.order_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderJumpTipDialogFragment_ViewBinding implements Unbinder {
  private OrderJumpTipDialogFragment target;

  private View view2131297715;

  private View view2131298758;

  @UiThread
  public OrderJumpTipDialogFragment_ViewBinding(final OrderJumpTipDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is missing, naming the field in the message.
    target.mContent1V = Utils.findRequiredView(source, R.id.content1_v, "field 'mContent1V'");
    target.mContent2V = Utils.findRequiredView(source, R.id.content2_v, "field 'mContent2V'");
    view = Utils.findRequiredView(source, R.id.search_order_tv, "field 'mSearchOrderTv' and method 'onViewClicked'");
    target.mSearchOrderTv = Utils.castView(view, R.id.search_order_tv, "field 'mSearchOrderTv'", TextView.class);
    view2131298758 = view;
    // Rapid repeated clicks are filtered by DebouncingOnClickListener before onViewClicked sees
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Utils.findRequiredViewAsType also checks that the view is a TextView and throws when it is
    // not.
    target.orderNoticeTv1 = Utils.findRequiredViewAsType(source, R.id.order_notice_tv1, "field 'orderNoticeTv1'", TextView.class);
    target.orderNoticeTv2 = Utils.findRequiredViewAsType(source, R.id.order_notice_tv2, "field 'orderNoticeTv2'", TextView.class);
    target.orderNoticeTv3 = Utils.findRequiredViewAsType(source, R.id.order_notice_tv3, "field 'orderNoticeTv3'", TextView.class);
    target.orderNoticeTv4 = Utils.findRequiredViewAsType(source, R.id.order_notice_tv4, "field 'orderNoticeTv4'", TextView.class);
    // i_know_tv has no field on the dialog; the view is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.i_know_tv, "method 'onViewClicked'");
    view2131297715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderJumpTipDialogFragment target = this.target;
    // A second unbind throws, because target is nulled at the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent1V = null;
    target.mContent2V = null;
    target.mSearchOrderTv = null;
    target.orderNoticeTv1 = null;
    target.orderNoticeTv2 = null;
    target.orderNoticeTv3 = null;
    target.orderNoticeTv4 = null;

    // Removing the listeners drops the views' references to the dialog held by the anonymous
    // listeners.
    view2131298758.setOnClickListener(null);
    view2131298758 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
  }
}
