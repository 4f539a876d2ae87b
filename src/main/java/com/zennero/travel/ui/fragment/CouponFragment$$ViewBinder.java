/*
 * Binds a CouponFragment to its layout. Three containers and seven filter tabs are looked up, cast
 * and stored in fields. Each of the seven tabs, and the info icon, gets a debouncing click
 * listener that forwards to the fragment's single onClick(View), which then tells the sources
 * apart by view id. unbind sets the ten stored view fields back to null. bind must run before the
 * fragment reads any of these fields; CouponFragment.onCreateView triggers it through
 * ButterKnife.bind.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout missing any of these ids makes binding fail, and
    // the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.coupon_recycler_view, "field 'couponRecyclerView'");
    target.couponRecyclerView = finder.castView(view, R.id.coupon_recycler_view, "field 'couponRecyclerView'");
    view = finder.findRequiredView(source, R.id.coupon_list_layout, "field 'couponListLayout'");
    target.couponListLayout = finder.castView(view, R.id.coupon_list_layout, "field 'couponListLayout'");
    view = finder.findRequiredView(source, R.id.no_coupon_layout, "field 'noCouponLayout'");
    target.noCouponLayout = finder.castView(view, R.id.no_coupon_layout, "field 'noCouponLayout'");
    // The three status tabs, read as unused, used and expired, are stored and also routed to
    // onClick. Each needs its own listener object because all of them share the final target
    // captured here.
    view = finder.findRequiredView(source, R.id.unused_tv, "field 'mUnusedTv' and method 'onClick'");
    target.mUnusedTv = finder.castView(view, R.id.unused_tv, "field 'mUnusedTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.used_tv, "field 'mUsedTv' and method 'onClick'");
    target.mUsedTv = finder.castView(view, R.id.used_tv, "field 'mUsedTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.expired_tv, "field 'mExpiredTv' and method 'onClick'");
    target.mExpiredTv = finder.castView(view, R.id.expired_tv, "field 'mExpiredTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four business-type tabs follow the same pattern as the status tabs and feed the same
    // onClick method.
    view = finder.findRequiredView(source, R.id.all_coupon_tv, "field 'mAllCouponTv' and method 'onClick'");
    target.mAllCouponTv = finder.castView(view, R.id.all_coupon_tv, "field 'mAllCouponTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.full_service_coupon_tv, "field 'mFullServiceCouponTv' and method 'onClick'");
    target.mFullServiceCouponTv = finder.castView(view, R.id.full_service_coupon_tv, "field 'mFullServiceCouponTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.flights_coupon_tv, "field 'mFlightsCouponTv' and method 'onClick'");
    target.mFlightsCouponTv = finder.castView(view, R.id.flights_coupon_tv, "field 'mFlightsCouponTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_coupon_tv, "field 'mHotelCouponTv' and method 'onClick'");
    target.mHotelCouponTv = finder.castView(view, R.id.hotel_coupon_tv, "field 'mHotelCouponTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The info icon is only wired for clicks and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.info_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * All ten view fields set in bind are cleared here. The click listeners stay attached to their
   * views, and their captured target still points at the fragment.
   */
  @Override public void unbind(T target) {
    target.couponRecyclerView = null;
    target.couponListLayout = null;
    target.noCouponLayout = null;
    target.mUnusedTv = null;
    target.mUsedTv = null;
    target.mExpiredTv = null;
    target.mAllCouponTv = null;
    target.mFullServiceCouponTv = null;
    target.mFlightsCouponTv = null;
    target.mHotelCouponTv = null;
  }
}
