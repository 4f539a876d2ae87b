/*
 * Connects the fragment's annotated fields and click handler to its inflated layout. The
 * constructor looks each view up by id, requires it to exist with the expected type, and reads the
 * colors and drawable from the view's context. Three clickable views route to target.onClick.
 * unbind nulls the view fields and removes the listeners, which is why the fragment's response
 * listeners test refundBtn for null, and a second unbind throws.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;

public class ChangeTicketFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private ChangeTicketFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View contactView;

  private View submitView;

  private View viewOrderView;

  @UiThread
  public ChangeTicketFragment_ViewBinding(final ChangeTicketFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails with the quoted field description in the
    // message.
    target.mRefundHeaderPassengersTv = Utils.findRequiredViewAsType(source, R.id.refund_header_passengers_tv, "field 'mRefundHeaderPassengersTv'", TextView.class);
    target.mRefundHeaderCompleteTv = Utils.findRequiredViewAsType(source, R.id.refund_header_complete_tv, "field 'mRefundHeaderCompleteTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRefundHeaderLayout = Utils.findRequiredViewAsType(source, R.id.refund_header_layout, "field 'mRefundHeaderLayout'", LinearLayout.class);
    target.mPassengersLayout = Utils.findRequiredViewAsType(source, R.id.passengers_layout, "field 'mPassengersLayout'", RelativeLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.refund_error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.mPassengersRv = Utils.findRequiredViewAsType(source, R.id.refund_passengers_rv, "field 'mPassengersRv'", RecyclerView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.refund_error_tv, "field 'mErrorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_contact_tv, "field 'mContactTv' and method 'onClick'");
    target.mContactTv = Utils.castView(view, R.id.refund_contact_tv, "field 'mContactTv'", TextView.class);
    contactView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next pass
    // of the main thread, on top of the fragment's own double-request check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mApplyPassengersRv = Utils.findRequiredViewAsType(source, R.id.apply_passengers_rv, "field 'mApplyPassengersRv'", RecyclerView.class);
    target.mRefundConfirmationLayout = Utils.findRequiredViewAsType(source, R.id.refund_confirmation_layout, "field 'mRefundConfirmationLayout'", RelativeLayout.class);
    target.refundPassengersTv = Utils.findRequiredViewAsType(source, R.id.refund_passengers_tv, "field 'refundPassengersTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_submit_btn, "field 'refundBtn' and method 'onClick'");
    target.refundBtn = Utils.castView(view, R.id.refund_submit_btn, "field 'refundBtn'", ProgressButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // The view-order button has no field, only a click route to onClick.
    view = Utils.findRequiredView(source, R.id.refund_view_order_btn, "method 'onClick'");
    viewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // Colors and the drawable are resolved once here, and unbind leaves them set.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.white);
    target.textGray = ContextCompat.getColor(context, R.color.text_gray);
    target.textBlack = ContextCompat.getColor(context, R.color.text_black);
    target.imgRefundBarPassed = ContextCompat.getDrawable(context, R.drawable.img_refund_bar_passed);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the field be cleared before the view fields are
    // nulled.
    ChangeTicketFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefundHeaderPassengersTv = null;
    target.mRefundHeaderCompleteTv = null;
    target.mTitleTv = null;
    target.mRefundHeaderLayout = null;
    target.mPassengersLayout = null;
    target.mErrorLayout = null;
    target.mPassengersRv = null;
    target.mErrorTv = null;
    target.mContactTv = null;
    target.mApplyPassengersRv = null;
    target.mRefundConfirmationLayout = null;
    target.refundPassengersTv = null;
    target.refundBtn = null;
    target.mBackIv = null;

    // Removing the listeners keeps the views from calling back into the fragment after unbinding.
    contactView.setOnClickListener(null);
    contactView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    viewOrderView.setOnClickListener(null);
    viewOrderView = null;
  }
}
