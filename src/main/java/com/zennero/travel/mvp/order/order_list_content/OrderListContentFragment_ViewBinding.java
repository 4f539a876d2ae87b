/*
 * Binds the order list fragment's views, click handlers and two status strings with ButterKnife,
 * and later releases them. The constructor looks up each view by id in the source view and assigns
 * it to the fragment's fields. It attaches a debouncing listener that forwards clicks on five
 * views to the fragment's onBtnClick. Views that carry a listener are also kept in this object's
 * own fields so unbind can detach those listeners. unbind may be called at most once, after which
 * the fragment's view fields are null.
 */
package com.zennero.travel.mvp.order.order_list_content;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AnimationView;
import com.zennero.travel.view.PullLoadingLayout;

public class OrderListContentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which also marks the binding as cleared.
   */
  private OrderListContentFragment target;

  /**
   * Views kept only so unbind can remove the click listeners attached here; refreshView has no
   * matching fragment field at all.
   */
  private View findFlightButtonView;

  private View sortWayView;

  private View bookHotelView;

  private View bookHomestayView;

  private View refreshView;

  /**
   * Each findRequiredView call throws IllegalStateException if the id is absent from source, and
   * the message names the field from its description string. The AsType variants also fail when
   * the view is not of the given class. So a layout change that drops or retypes one of these ids
   * fails here rather than later.
   */
  @UiThread
  public OrderListContentFragment_ViewBinding(final OrderListContentFragment target, View source) {
    this.target = target;

    // Reused holder for each view that both fills a field and receives a click listener.
    View view;
    target.mLoadWld = Utils.findRequiredViewAsType(source, R.id.load_wld_a, "field 'mLoadWld'", AnimationView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_flight_button, "field 'findFlightBtn' and method 'onBtnClick'");
    target.findFlightBtn = view;
    findFlightButtonView = view;
    // All five clickable views route to the same onBtnClick, which must tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.emptyFlightLayout = Utils.findRequiredViewAsType(source, R.id.flight_empty_list_layout, "field 'emptyFlightLayout'", RelativeLayout.class);
    target.emptyHotelLayout = Utils.findRequiredViewAsType(source, R.id.hotel_empty_list_layout, "field 'emptyHotelLayout'", RelativeLayout.class);
    target.bookingADLayout = Utils.findRequiredView(source, R.id.row_booking_ad_layout, "field 'bookingADLayout'");
    target.bookingADTv = Utils.findRequiredViewAsType(source, R.id.booking_ad_tv, "field 'bookingADTv'", TextView.class);
    target.mNoNetworkFl = Utils.findRequiredView(source, R.id.no_network_fl, "field 'mNoNetworkFl'");
    target.mOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'mOrderRecyclerView'", RecyclerView.class);
    target.mOrderListLayout = Utils.findRequiredViewAsType(source, R.id.order_list_layout, "field 'mOrderListLayout'", CoordinatorLayout.class);
    target.mRefreshRl = Utils.findRequiredViewAsType(source, R.id.refresh_rl, "field 'mRefreshRl'", RelativeLayout.class);
    target.mRefreshPll = Utils.findRequiredViewAsType(source, R.id.refresh_pll, "field 'mRefreshPll'", PullLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.sll_sort_way, "field 'mSortWaySll' and method 'onBtnClick'");
    target.mSortWaySll = view;
    sortWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mSortWayTv = Utils.findRequiredViewAsType(source, R.id.tv_sort_way, "field 'mSortWayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_hotel_btn, "field 'bookHotelTv' and method 'onBtnClick'");
    target.bookHotelTv = view;
    bookHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_homestay_btn, "field 'bookHomestayTv' and method 'onBtnClick'");
    target.bookHomestayTv = view;
    bookHomestayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // Bound only for its click, so the view is stored just in refreshView and not on the fragment.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onBtnClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });

    // The two status strings are read once at bind time from the source view's resources; unbind
    // leaves them set because they hold no view references.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mUnfinished = res.getString(R.string.unfinished);
    target.mFinished = res.getString(R.string.finished);
  }

  /**
   * Clears the fragment's view fields so it keeps no stale views, and removes each click listener
   * so the views stop referencing the fragment through the anonymous listeners. A second call
   * throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderListContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadWld = null;
    target.mEmptyTv = null;
    target.findFlightBtn = null;
    target.emptyFlightLayout = null;
    target.emptyHotelLayout = null;
    target.bookingADLayout = null;
    target.bookingADTv = null;
    target.mNoNetworkFl = null;
    target.mOrderRecyclerView = null;
    target.mOrderListLayout = null;
    target.mRefreshRl = null;
    target.mRefreshPll = null;
    target.mSortWaySll = null;
    target.mSortWayTv = null;
    target.bookHotelTv = null;
    target.bookHomestayTv = null;

    findFlightButtonView.setOnClickListener(null);
    findFlightButtonView = null;
    sortWayView.setOnClickListener(null);
    sortWayView = null;
    bookHotelView.setOnClickListener(null);
    bookHotelView = null;
    bookHomestayView.setOnClickListener(null);
    bookHomestayView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
