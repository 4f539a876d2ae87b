/*
 * Connects SearchItemsFragment to its layout. The list view and the done button are stored in
 * fields, and taps on both the done button and add_btn go to onBtnClick through
 * DebouncingOnClickListener. add_btn has no field, so unbind clears only the two stored views and
 * leaves the click listeners on the views.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;
import com.zennero.travel.view.CornerView.CornerButton;
import com.zennero.travel.view.SearchListView;

public class SearchItemsFragment$$ViewBinder<T extends SearchItemsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_list_view, "field 'mSearchListView'");
    target.mSearchListView = finder.castView(view, R.id.search_list_view, "field 'mSearchListView'");
    // One lookup of right_options_btn serves both as the mDoneBtn field and as a click source.
    view = finder.findRequiredView(source, R.id.right_options_btn, "field 'mDoneBtn' and method 'onBtnClick'");
    target.mDoneBtn = finder.castView(view, R.id.right_options_btn, "field 'mDoneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onBtnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.add_btn, "method 'onBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onBtnClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSearchListView = null;
    target.mDoneBtn = null;
  }
}
