/*
 * Binds an OrderDetailFragment1 to its inflated layout. The constructor finds fifteen required
 * views by id, casts each to its field type and stores it on the fragment. It also attaches
 * debounced click listeners on the collapse label and the details bar, and both forward to the
 * fragment's single onClick, which switches on the view id. unbind clears every field and both
 * listeners. The fragment stores the returned Unbinder in onCreateView, and that is what later
 * drives unbind.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderDetailFragment1_ViewBinding implements Unbinder {
  private OrderDetailFragment1 target;

  /**
   * Private references to the two clickable views. unbind detaches their listeners through these
   * after the fragment's fields are already null.
   */
  private View collapseTvView;

  private View detailsLayoutView;

  @UiThread
  public OrderDetailFragment1_ViewBinding(final OrderDetailFragment1 target, View source) {
    this.target = target;

    View view;
    target.mPassengerLl = Utils.findRequiredViewAsType(source, R.id.passenger_ll, "field 'mPassengerLl'", LinearLayout.class);
    target.mContactLl = Utils.findRequiredViewAsType(source, R.id.contact_ll, "field 'mContactLl'", LinearLayout.class);
    target.mFlightAbstractView = Utils.findRequiredViewAsType(source, R.id.booking_flight_abstract_view, "field 'mFlightAbstractView'", LinearLayout.class);
    target.mFlightDetailView = Utils.findRequiredViewAsType(source, R.id.booking_flight_detail_view, "field 'mFlightDetailView'", LinearLayout.class);
    target.mFlightInfoRl = Utils.findRequiredViewAsType(source, R.id.flight_info_rl, "field 'mFlightInfoRl'", RelativeLayout.class);
    target.mRootSv = Utils.findRequiredViewAsType(source, R.id.root_sv, "field 'mRootSv'", ScrollView.class);
    target.mOtherRl = Utils.findRequiredViewAsType(source, R.id.other_rl, "field 'mOtherRl'", LinearLayout.class);
    target.mBookingNumberTv = Utils.findRequiredViewAsType(source, R.id.booking_number_tv, "field 'mBookingNumberTv'", TextView.class);
    target.mBookingTimeTv = Utils.findRequiredViewAsType(source, R.id.booking_time_tv, "field 'mBookingTimeTv'", TextView.class);
    target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'mDetailTv'", TextView.class);
    // Each click view is looked up once and used in three ways: cast into the fragment field, kept
    // here for unbind, and given a listener. The description string names both the field and the
    // method, so a lookup failure message points at both.
    view = Utils.findRequiredView(source, R.id.collapse_tv, "field 'mCollapseTv' and method 'onClick'");
    target.mCollapseTv = Utils.castView(view, R.id.collapse_tv, "field 'mCollapseTv'", TextView.class);
    collapseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDetailArrowIv = Utils.findRequiredViewAsType(source, R.id.detail_arrow_iv, "field 'mDetailArrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.details_layout, "field 'mDetailsLayout' and method 'onClick'");
    target.mDetailsLayout = Utils.castView(view, R.id.details_layout, "field 'mDetailsLayout'", RelativeLayout.class);
    detailsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mContentLl is declared as a plain View, so it is found without a type cast.
    target.mContentLl = Utils.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment1 target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassengerLl = null;
    target.mContactLl = null;
    target.mFlightAbstractView = null;
    target.mFlightDetailView = null;
    target.mFlightInfoRl = null;
    target.mRootSv = null;
    target.mOtherRl = null;
    target.mBookingNumberTv = null;
    target.mBookingTimeTv = null;
    target.mDetailTv = null;
    target.mCollapseTv = null;
    target.mDetailArrowIv = null;
    target.mDetailsLayout = null;
    target.mContentLl = null;
    target.mTitleTv = null;

    // Listeners are removed after the fields are cleared, through the private references, because
    // the fragment's fields no longer hold the views.
    collapseTvView.setOnClickListener(null);
    collapseTvView = null;
    detailsLayoutView.setOnClickListener(null);
    detailsLayoutView = null;
  }
}
