/*
 * Wires a MyBookingsFragment's views and clicks to a root view. bind looks up each view by id,
 * stores five of them in the fragment's fields, and gives six tab views a debouncing click
 * listener that forwards to the fragment's one onViewClick handler. unbind nulls only those five
 * fields, and the listeners stay on their views. bind must run before the fragment reads any of
 * the fields. findRequiredView throws if an id is missing from the layout.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class MyBookingsFragment$$ViewBinder<T extends MyBookingsFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error for a missing view, so it names both the
    // field and the handler this view serves.
    view = finder.findRequiredView(source, R.id.finished_selected_tv, "field 'finishedSelectedTv' and method 'onViewClick'");
    target.finishedSelectedTv = finder.castView(view, R.id.finished_selected_tv, "field 'finishedSelectedTv'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap on
    // a tab reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unfinished_selected_tv, "field 'unfinishedSelectedTv' and method 'onViewClick'");
    target.unfinishedSelectedTv = finder.castView(view, R.id.unfinished_selected_tv, "field 'unfinishedSelectedTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_selected_tv, "field 'allSelectedTv' and method 'onViewClick'");
    target.allSelectedTv = finder.castView(view, R.id.all_selected_tv, "field 'allSelectedTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The list and the refresh layout get fields only, with no click wiring.
    view = finder.findRequiredView(source, R.id.order_recycler_view, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.order_recycler_view, "field 'orderRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    // The three plain tab labels get no field, only the shared click handler. onViewClick tells
    // them apart through the clicked View's id.
    view = finder.findRequiredView(source, R.id.all_tv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unfinished_tv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finished_tv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the five fields bind stored are cleared. The click listeners set in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.finishedSelectedTv = null;
    target.unfinishedSelectedTv = null;
    target.allSelectedTv = null;
    target.orderRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
