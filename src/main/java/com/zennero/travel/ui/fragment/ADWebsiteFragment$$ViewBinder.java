/*
 * Looks up each view of an ADWebsiteFragment in its inflated layout, casts it and stores it in the
 * matching fragment field. It also wires the options button to onBtnClick and loads the more-icon
 * drawable. unbind clears the view fields again. bind has to run before the fragment touches any
 * of these fields, which ADWebsiteFragment.onCreateView arranges through ButterKnife.bind.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class ADWebsiteFragment$$ViewBinder<T extends ADWebsiteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.help_webView, "field 'helpWebView'");
    target.helpWebView = finder.castView(view, R.id.help_webView, "field 'helpWebView'");
    view = finder.findRequiredView(source, R.id.layout_header, "field 'mHeadView'");
    target.mHeadView = view;
    view = finder.findRequiredView(source, R.id.header_options_ib, "field 'headerOptionsIb' and method 'onBtnClick'");
    target.headerOptionsIb = finder.castView(view, R.id.header_options_ib, "field 'headerOptionsIb'");
    // The click goes through a debouncing listener first, and only then reaches onBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    target.moreImg = finder.getContext(source).getResources().getDrawable(R.drawable.img_more);
  }

  /**
   * Only the four view fields are cleared, so moreImg stays set after unbind.
   */
  @Override public void unbind(T target) {
    target.helpWebView = null;
    target.mHeadView = null;
    target.headerOptionsIb = null;
    target.mTitleTv = null;
  }
}
