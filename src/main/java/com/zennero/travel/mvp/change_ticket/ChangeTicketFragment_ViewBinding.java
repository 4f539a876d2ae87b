/*
 * Binds the refund fragment's widgets, colors and drawable to its fields, and routes three
 * clickable views to the fragment's single onClick. The constructor must run on the UI thread
 * after the layout is inflated, and it fills every field before the fragment uses them. unbind
 * reverses this: it clears the fields and detaches the click listeners, and it may be called only
 * once.
 */
package com.zennero.travel.mvp.change_ticket;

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
  private ChangeTicketFragment target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View viewRefundContact;

  private View viewRefundSubmit;

  private View viewRefundViewOrder;

  /**
   * Each lookup is a required one, so a view missing from the layout, or of a different type,
   * fails the whole binding with an exception instead of leaving the field null.
   */
  @UiThread
  public ChangeTicketFragment_ViewBinding(final ChangeTicketFragment target, View source) {
    this.target = target;

    View view;
    target.mRefundHeaderPassengersTv = Utils.findRequiredViewAsType(source, R.id.refund_header_passengers_tv, "field 'mRefundHeaderPassengersTv'", TextView.class);
    target.mRefundHeaderCompleteTv = Utils.findRequiredViewAsType(source, R.id.refund_header_complete_tv, "field 'mRefundHeaderCompleteTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRefundHeaderLayout = Utils.findRequiredViewAsType(source, R.id.refund_header_layout, "field 'mRefundHeaderLayout'", LinearLayout.class);
    target.mPassengersLayout = Utils.findRequiredViewAsType(source, R.id.passengers_layout, "field 'mPassengersLayout'", RelativeLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.refund_error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.mPassengersRv = Utils.findRequiredViewAsType(source, R.id.refund_passengers_rv, "field 'mPassengersRv'", RecyclerView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.refund_error_tv, "field 'mErrorTv'", TextView.class);
    // The view is looked up and cast in two separate steps because the same view is kept for its
    // listener and is also stored in the fragment's field.
    view = Utils.findRequiredView(source, R.id.refund_contact_tv, "field 'mContactTv' and method 'onClick'");
    target.mContactTv = Utils.castView(view, R.id.refund_contact_tv, "field 'mContactTv'", TextView.class);
    viewRefundContact = view;
    // ButterKnife's debouncing listener drops repeated rapid clicks, so a double tap gives one
    // onClick. All three listeners call the same target.onClick, which must tell the buttons apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mApplyPassengersRv = Utils.findRequiredViewAsType(source, R.id.apply_passengers_rv, "field 'mApplyPassengersRv'", RecyclerView.class);
    target.mRefundConfirmationLayout = Utils.findRequiredViewAsType(source, R.id.refund_confirmation_layout, "field 'mRefundConfirmationLayout'", RelativeLayout.class);
    target.refundPassengersTv = Utils.findRequiredViewAsType(source, R.id.refund_passengers_tv, "field 'refundPassengersTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund_submit_btn, "field 'refundBtn' and method 'onClick'");
    target.refundBtn = Utils.castView(view, R.id.refund_submit_btn, "field 'refundBtn'", ProgressButton.class);
    viewRefundSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // The view-order button gets only a click listener and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.refund_view_order_btn, "method 'onClick'");
    viewRefundViewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Colors and the drawable are read once from the source view's context, so they follow the
    // theme and resources that were in effect at bind time.
    Context context = source.getContext();
    target.white = ContextCompat.getColor(context, R.color.bg_color_FFFFFF);
    target.textGray = ContextCompat.getColor(context, R.color.bg_color_969696);
    target.textBlack = ContextCompat.getColor(context, R.color.bg_color_323232);

    target.imgRefundBarPassed = ContextCompat.getDrawable(context, R.drawable.img_refund_bar_passed);
  }

  /**
   * The target is cleared first, so a second unbind throws at once instead of touching views that
   * are already released. Nulling the fields stops the fragment from keeping the destroyed view
   * tree alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangeTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are detached because each one holds the fragment as target, which would otherwise
    // keep it reachable from the views.
    viewRefundContact.setOnClickListener(null);
    viewRefundContact = null;
    viewRefundSubmit.setOnClickListener(null);
    viewRefundSubmit = null;
    viewRefundViewOrder.setOnClickListener(null);
    viewRefundViewOrder = null;
  }
}
