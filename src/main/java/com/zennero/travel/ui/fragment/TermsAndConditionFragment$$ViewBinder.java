/*
 * Binds the terms screen's WebView and ScrollView, found by id in the source, into the target
 * fragment's fields. unbind sets both fields back to null. No listeners are attached, so binding
 * moves only these two references.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.zennero.travel.R;

public class TermsAndConditionFragment$$ViewBinder<T extends TermsAndConditionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.terms_condition_wv, "field 'termsConditionWv'");
    target.termsConditionWv = finder.castView(view, R.id.terms_condition_wv, "field 'termsConditionWv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
  }

  @Override public void unbind(T target) {
    target.termsConditionWv = null;
    target.mScrollView = null;
  }
}
