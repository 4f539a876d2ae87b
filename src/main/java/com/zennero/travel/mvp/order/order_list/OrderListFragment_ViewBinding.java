/*
 * Binds OrderListFragment's annotated fields to the views of an inflated layout, routes their
 * clicks to onViewClick, and undoes both in unbind. The constructor looks up each required view by
 * id and casts it to the field's type. For each of the nine clickable ids it also keeps the view
 * in a field and attaches a DebouncingOnClickListener that forwards to the fragment. unbind nulls
 * every bound field on the fragment, detaches those listeners and drops the kept views, and it may
 * run only once, because the first call clears target and a second call then throws.
 */
package com.zennero.travel.mvp.order.order_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.NoScrollViewPager;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.fenvotor.view.sharpview.SharpTextView;

public class OrderListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private OrderListFragment target;

  /**
   * The view fields below hold the clickable views only so that unbind can remove their listeners;
   * they are never read otherwise.
   */
  private View view2131297280;

  private View view2131297431;

  private View view2131297646;

  private View view2131297956;

  private View view2131298740;

  private View view2131298743;

  private View view2131298758;

  private View view2131297434;

  private View view2131297715;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, and the message names the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", MyTabLayout.class);
    View view;
    // expand_fl is both a field and a click target, so the view is looked up once, then cast for
    // the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.expand_fl, "field 'expandFl' and method 'onViewClick'");
    target.expandFl = Utils.castView(view, R.id.expand_fl, "field 'expandFl'", FrameLayout.class);
    view2131297280 = view;
    // The debouncing listener ignores clicks that follow too quickly after one just handled, so a
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.expandLl = Utils.findRequiredViewAsType(source, R.id.expand_lv, "field 'expandLl'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    // No cast is needed because the field is declared as a plain View.
    target.mNoLoginRl = Utils.findRequiredView(source, R.id.no_login_rl, "field 'mNoLoginRl'");
    view = Utils.findRequiredView(source, R.id.flight_order_btn, "field 'flightOrder' and method 'onViewClick'");
    target.flightOrder = Utils.castView(view, R.id.flight_order_btn, "field 'flightOrder'", TextView.class);
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_order_btn, "field 'hotelOrder' and method 'onViewClick'");
    target.hotelOrder = Utils.castView(view, R.id.hotel_order_btn, "field 'hotelOrder'", TextView.class);
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mAllDot = Utils.findRequiredViewAsType(source, R.id.all_dot, "field 'mAllDot'", SharpTextView.class);
    target.mUncompleteDot = Utils.findRequiredViewAsType(source, R.id.uncomplete_dot, "field 'mUncompleteDot'", SharpTextView.class);
    target.hotelSearchType = Utils.findRequiredViewAsType(source, R.id.hotel_order_type_ll, "field 'hotelSearchType'", LinearLayout.class);
    target.orderNoticeTv1 = Utils.findRequiredViewAsType(source, R.id.order_notice_tv1, "field 'orderNoticeTv1'", TextView.class);
    target.orderNoticeTv2 = Utils.findRequiredViewAsType(source, R.id.order_notice_tv2, "field 'orderNoticeTv2'", TextView.class);
    target.orderNoticeTv3 = Utils.findRequiredViewAsType(source, R.id.order_notice_tv3, "field 'orderNoticeTv3'", TextView.class);
    target.orderNoticeTv4 = Utils.findRequiredViewAsType(source, R.id.order_notice_tv4, "field 'orderNoticeTv4'", TextView.class);
    target.mContent1Ll = Utils.findRequiredView(source, R.id.content1_ll, "field 'mContent1Ll'");
    target.mContent2Ll = Utils.findRequiredView(source, R.id.content2_ll, "field 'mContent2Ll'");
    view = Utils.findRequiredView(source, R.id.flight_order_tv, "field 'mFlightOrderTv' and method 'onViewClick'");
    target.mFlightOrderTv = Utils.castView(view, R.id.flight_order_tv, "field 'mFlightOrderTv'", TextView.class);
    view2131298743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFlightOrderShadow = Utils.findRequiredView(source, R.id.flight_order_shadow, "field 'mFlightOrderShadow'");
    view = Utils.findRequiredView(source, R.id.search_order_tv, "field 'mSearchOrderTv' and method 'onViewClick'");
    target.mSearchOrderTv = Utils.castView(view, R.id.search_order_tv, "field 'mSearchOrderTv'", TextView.class);
    view2131298758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // search_booking_ll, search_airbnb_ll, close and login_btn have no fields; their views are
    // kept only so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.search_booking_ll, "method 'onViewClick'");
    view2131298740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_airbnb_ll, "method 'onViewClick'");
    view2131297956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClick'");
    view2131297715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClick'");
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // Reading target into a local before clearing the field lets the rest of unbind use it while a
    // repeated call fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views from this layout.
    target.mTabLayout = null;
    target.expandFl = null;
    target.expandLl = null;
    target.mViewPager = null;
    target.mNoLoginRl = null;
    target.flightOrder = null;
    target.hotelOrder = null;
    target.mAllDot = null;
    target.mUncompleteDot = null;
    target.hotelSearchType = null;
    target.orderNoticeTv1 = null;
    target.orderNoticeTv2 = null;
    target.orderNoticeTv3 = null;
    target.orderNoticeTv4 = null;
    target.mContent1Ll = null;
    target.mContent2Ll = null;
    target.mFlightOrderTv = null;
    target.mFlightOrderShadow = null;
    target.mSearchOrderTv = null;

    // Each listener captures the fragment, so detaching them stops the views from keeping it
    // reachable.
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131298743.setOnClickListener(null);
    view2131298743 = null;
    view2131298758.setOnClickListener(null);
    view2131298758 = null;
    view2131298740.setOnClickListener(null);
    view2131298740 = null;
    view2131297956.setOnClickListener(null);
    view2131297956 = null;
    view2131297715.setOnClickListener(null);
    view2131297715 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
  }
}
