/*
 * Binds the order detail fragment's views to its fields by resource id and sends clicks on six
 * views to the fragment's onClick. The constructor runs against an inflated layout. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time, and the error names
 * the quoted field. unbind reverses the work: it releases the target, nulls every bound field and
 * detaches the six listeners. It may run only once per binding.
 */
package com.zennero.travel.mvp.brbOrderDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class BrbOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared and makes a
   * second unbind throw.
   */
  private BrbOrderDetailFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener. This includes
   * the copy and associated-flight views, which have no field on the fragment.
   */
  private View backView;

  private View totalPriceView;

  private View payBtnView;

  private View serviceDetailView;

  private View copyView;

  private View associatedFlightView;

  @UiThread
  public BrbOrderDetailFragment_ViewBinding(final BrbOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception raised when source has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.left_arrow_iv, "field 'back' and method 'onClick'");
    target.back = view;
    backView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to
    // onClick, which then tells the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ticketInfoCv = Utils.findRequiredView(source, R.id.brb_ticket_info_cv, "field 'ticketInfoCv'");
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.brb_order_status_tv, "field 'orderStatusTv'", TextView.class);
    // The view is looked up once as a plain View so it can take the listener. It is then cast for
    // the field, and castView fails if the layout declares something other than a TextView.
    view = Utils.findRequiredView(source, R.id.brb_total_price_tv, "field 'totalPriceTv' and method 'onClick'");
    target.totalPriceTv = Utils.castView(view, R.id.brb_total_price_tv, "field 'totalPriceTv'", TextView.class);
    totalPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brb_pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = Utils.castView(view, R.id.brb_pay_btn, "field 'payBtn'", TextView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.brb_order_no_tv, "field 'orderNoTv'", TextView.class);
    target.orderDateTv = Utils.findRequiredViewAsType(source, R.id.brb_order_time_tv, "field 'orderDateTv'", TextView.class);
    target.serviceFeeTv = Utils.findRequiredViewAsType(source, R.id.brb_service_fees_tv, "field 'serviceFeeTv'", TextView.class);
    target.serviceNumTv = Utils.findRequiredViewAsType(source, R.id.brb_service_number, "field 'serviceNumTv'", TextView.class);
    target.serviceFlightTv = Utils.findRequiredViewAsType(source, R.id.brb_service_flight_tv, "field 'serviceFlightTv'", TextView.class);
    // Stored as a plain View on the fragment, so no cast is done here.
    view = Utils.findRequiredView(source, R.id.brb_service_detail_cv, "field 'serviceDetailCv' and method 'onClick'");
    target.serviceDetailCv = view;
    serviceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cancelRecordTv = Utils.findRequiredViewAsType(source, R.id.brb_cancel_record_tv, "field 'cancelRecordTv'", TextView.class);
    target.cancelRecordDownTv = Utils.findRequiredViewAsType(source, R.id.brb_cancel_record_down_tv, "field 'cancelRecordDownTv'", TextView.class);
    target.brbRightIv = Utils.findRequiredViewAsType(source, R.id.brb_right_iv, "field 'brbRightIv'", ImageView.class);
    target.brbRightDownIv = Utils.findRequiredViewAsType(source, R.id.brb_right_down_iv, "field 'brbRightDownIv'", ImageView.class);
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.brb_copy_tv, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brb_associated_flight_tv, "method 'onClick'");
    associatedFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrbOrderDetailFragment target = this.target;
    // Guards against double unbinding; the second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the fragment even if a later
    // step fails.
    this.target = null;

    target.back = null;
    target.ticketInfoCv = null;
    target.orderStatusTv = null;
    target.totalPriceTv = null;
    target.payBtn = null;
    target.orderNoTv = null;
    target.orderDateTv = null;
    target.serviceFeeTv = null;
    target.serviceNumTv = null;
    target.serviceFlightTv = null;
    target.serviceDetailCv = null;
    target.cancelRecordTv = null;
    target.cancelRecordDownTv = null;
    target.brbRightIv = null;
    target.brbRightDownIv = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // fragment through target.
    backView.setOnClickListener(null);
    backView = null;
    totalPriceView.setOnClickListener(null);
    totalPriceView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    serviceDetailView.setOnClickListener(null);
    serviceDetailView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    associatedFlightView.setOnClickListener(null);
    associatedFlightView = null;
  }
}
