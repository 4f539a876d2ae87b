/*
 * Copies four views from an inflated layout into a MemberShipCouponFragment (or subclass): the
 * coupon RecyclerView, the list and empty-state containers, and the SwipeRefreshLayout. bind finds
 * each id through the finder's required lookup, then casts it to the field's type. unbind nulls
 * the same fields once the view is torn down. A layout lacking any of these ids fails at bind
 * time, before the fragment can use a missing view.
 */
package com.zennero.travel.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class MemberShipCouponFragment$$ViewBinder<T extends MemberShipCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.coupon_recycler_view, "field 'couponRecyclerView'");
    target.couponRecyclerView = (RecyclerView) finder.castView(view, R.id.coupon_recycler_view, "field 'couponRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.coupon_list_layout, "field 'couponListLayout'");
    target.couponListLayout = (RelativeLayout) finder.castView(view, R.id.coupon_list_layout, "field 'couponListLayout'");
    view = (View) finder.findRequiredView(source, R.id.no_coupon_layout, "field 'noCouponLayout'");
    target.noCouponLayout = (RelativeLayout) finder.castView(view, R.id.no_coupon_layout, "field 'noCouponLayout'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Clears the same four fields bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.couponRecyclerView = null;
    target.couponListLayout = null;
    target.noCouponLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
