/*
 * Binds the flight booking screen's views from a root view onto the fragment's fields. Clicks on
 * the header options button, the collapse text and the retry text are routed to the fragment's
 * onClick. Those three views are also kept here so unbind can detach their listeners. unbind then
 * nulls all sixteen fragment fields and may be called only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class FlightBookingFragment_ViewBinding implements Unbinder {
  private FlightBookingFragment target;

  /**
   * Kept only for unbind; retry_tv has no fragment field, so retryTvView is its only reference.
   */
  private View headerOptionsView;

  private View collapseTvView;

  private View retryTvView;

  /**
   * The first missing or mistyped view throws IllegalStateException, and fields bound before it
   * stay set on the fragment.
   */
  @UiThread
  public FlightBookingFragment_ViewBinding(final FlightBookingFragment target, View source) {
    this.target = target;

    View view;
    target.line = Utils.findRequiredView(source, R.id.bottom_line, "field 'line'");
    target.bookerList = Utils.findRequiredViewAsType(source, R.id.book_list, "field 'bookerList'", LinearLayout.class);
    target.noSupplierLl = Utils.findRequiredView(source, R.id.no_supplier_Ll, "field 'noSupplierLl'");
    target.flightDetailView = Utils.findRequiredViewAsType(source, R.id.booking_flight_detail_view, "field 'flightDetailView'", LinearLayout.class);
    target.flightDetailView1 = Utils.findRequiredViewAsType(source, R.id.booking_flight_detail_view1, "field 'flightDetailView1'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.reminderView = Utils.findRequiredView(source, R.id.reminder, "field 'reminderView'");
    // header_options_ib is bound as mShareIv; error messages use that field name from the
    // description, not the id.
    view = Utils.findRequiredView(source, R.id.header_options_ib, "field 'mShareIv' and method 'onClick'");
    target.mShareIv = Utils.castView(view, R.id.header_options_ib, "field 'mShareIv'", ImageView.class);
    headerOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.collapse_tv, "field 'collapseTv' and method 'onClick'");
    target.collapseTv = Utils.castView(view, R.id.collapse_tv, "field 'collapseTv'", TextView.class);
    collapseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bluuredView = Utils.findRequiredViewAsType(source, R.id.blurred_iv, "field 'bluuredView'", ImageView.class);
    target.zenneroOfferLl = Utils.findRequiredView(source, R.id.zennero_offer_ll, "field 'zenneroOfferLl'");
    // share0 is typed as ViewGroup while share1 is a bare View, so only share0's lookup checks the
    // type.
    target.share0 = Utils.findRequiredViewAsType(source, R.id.share_0, "field 'share0'", ViewGroup.class);
    target.share1 = Utils.findRequiredView(source, R.id.share_1, "field 'share1'");
    target.layoutHeader = Utils.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'");
    // Found only for its click; all three listeners call the same onClick, so the fragment must
    // switch on the id of v.
    view = Utils.findRequiredView(source, R.id.retry_tv, "method 'onClick'");
    retryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightBookingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.bookerList = null;
    target.noSupplierLl = null;
    target.flightDetailView = null;
    target.flightDetailView1 = null;
    target.scrollView = null;
    target.reminderView = null;
    target.mShareIv = null;
    target.mTitleTv = null;
    target.contentFl = null;
    target.collapseTv = null;
    target.bluuredView = null;
    target.zenneroOfferLl = null;
    target.share0 = null;
    target.share1 = null;
    target.layoutHeader = null;

    // Removing the listeners drops the views' references to the captured fragment before the view
    // fields themselves are released.
    headerOptionsView.setOnClickListener(null);
    headerOptionsView = null;
    collapseTvView.setOnClickListener(null);
    collapseTvView = null;
    retryTvView.setOnClickListener(null);
    retryTvView = null;
  }
}
