/*
 * Binds the pager field of OrderListHotelFragment and sends clicks on both search entry views to
 * onViewClicked through debouncing listeners; unbind clears the field and both listeners and may
 * run only once.
 */
package com.zennero.travel.mvp.order.order_list.order_list_hotel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderListHotelFragment_ViewBinding implements Unbinder {
  private OrderListHotelFragment target;

  /**
   * Both entry views are kept only so that unbind can remove their listeners.
   */
  private View searchBookingView;

  private View searchAirbnbView;

  @UiThread
  public OrderListHotelFragment_ViewBinding(final OrderListHotelFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing or the pager has the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_booking_ll, "method 'onViewClicked'");
    searchBookingView = view;
    // Both views share onViewClicked, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_airbnb_ll, "method 'onViewClicked'");
    searchAirbnbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListHotelFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    // Removing each listener drops its reference to the fragment.
    searchBookingView.setOnClickListener(null);
    searchBookingView = null;
    searchAirbnbView.setOnClickListener(null);
    searchAirbnbView = null;
  }
}
