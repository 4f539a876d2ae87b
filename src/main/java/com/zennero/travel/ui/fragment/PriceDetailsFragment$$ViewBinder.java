/*
 * Binds the supplier list and the coupon, passenger-count and total text views of a
 * PriceDetailsFragment in bind, and nulls those four fields in unbind. Every lookup is required,
 * so each id must exist in the inflated layout with a view of the field's type.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.zennero.travel.R;

public class PriceDetailsFragment$$ViewBinder<T extends PriceDetailsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supplier_recycler_view, "field 'supplierRecyclerView'");
    target.supplierRecyclerView = finder.castView(view, R.id.supplier_recycler_view, "field 'supplierRecyclerView'");
    view = finder.findRequiredView(source, R.id.coupon_price_tv, "field 'couponPriceTv'");
    target.couponPriceTv = finder.castView(view, R.id.coupon_price_tv, "field 'couponPriceTv'");
    view = finder.findRequiredView(source, R.id.passenger_count_tv, "field 'passengerCountTv'");
    target.passengerCountTv = finder.castView(view, R.id.passenger_count_tv, "field 'passengerCountTv'");
    view = finder.findRequiredView(source, R.id.total_price_tv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.total_price_tv, "field 'totalPriceTv'");
  }

  /**
   * Clears the same four fields that bind set. No listeners were attached.
   */
  @Override public void unbind(T target) {
    target.supplierRecyclerView = null;
    target.couponPriceTv = null;
    target.passengerCountTv = null;
    target.totalPriceTv = null;
  }
}
