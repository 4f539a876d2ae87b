/*
 * Binds the fragment's results pager field to the view with id results_pager, failing if that view
 * is missing or is not a ViewPager. Unbinding clears the field again.
 */
package com.zennero.travel.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class FlightsResultPagerFragment$$ViewBinder<T extends com.zennero.travel.ui.fragment.FlightsResultPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.results_pager, "field 'mResultsPager'");
    target.mResultsPager = (ViewPager) finder.castView(view, R.id.results_pager, "field 'mResultsPager'");
  }

  @Override
  public void unbind(T target) {
    target.mResultsPager = null;
  }
}
