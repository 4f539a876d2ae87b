/*
 * Binds the four view fields of OrderListFlightFragment from a root view and sends clicks on the
 * tip text to onViewClick through a debouncing listener; unbind clears all of this and may run
 * only once.
 */
package com.zennero.travel.mvp.order.order_list.order_list_flight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.MyTabLayout;

public class OrderListFlightFragment_ViewBinding implements Unbinder {
  private OrderListFlightFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View flightOrderTvView;

  @UiThread
  public OrderListFlightFragment_ViewBinding(final OrderListFlightFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout or the view has the wrong
    // type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", MyTabLayout.class);
    // One lookup serves both the field and the click target.
    view = Utils.findRequiredView(source, R.id.flight_order_tv, "field 'mFlightOrderTv' and method 'onViewClick'");
    target.mFlightOrderTv = Utils.castView(view, R.id.flight_order_tv, "field 'mFlightOrderTv'", TextView.class);
    flightOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mFlightOrderShadow = Utils.findRequiredView(source, R.id.flight_order_shadow, "field 'mFlightOrderShadow'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFlightFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    target.mTabLayout = null;
    target.mFlightOrderTv = null;
    target.mFlightOrderShadow = null;
    target.mViewPager = null;

    // Removing the listener drops its reference to the fragment, so the view no longer holds the
    // fragment after unbind.
    flightOrderTvView.setOnClickListener(null);
    flightOrderTvView = null;
  }
}
