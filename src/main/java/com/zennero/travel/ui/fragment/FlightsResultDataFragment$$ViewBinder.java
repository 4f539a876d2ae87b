/*
 * Looks up one required view by numeric id in the source and casts it into the fragment's
 * mResultsRecyclerView field. unbind clears that field so the fragment stops holding the view.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

// Generated code from Butter Knife. Do not modify!
public class FlightsResultDataFragment$$ViewBinder<T extends com.zennero.travel.ui.fragment.FlightsResultDataFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624483, "field 'mResultsRecyclerView'");
    target.mResultsRecyclerView = finder.castView(view, 2131624483, "field 'mResultsRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mResultsRecyclerView = null;
  }
}
