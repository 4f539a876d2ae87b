/*
 * Attaches a debounced click listener to each of the share dialog's three views: share_cl, the
 * WeChat layout and the Moments layout. Each listener forwards to the dialog's onClick, which
 * tells the views apart by id. No fields are bound, so unbind has nothing to clear and leaves the
 * listeners set.
 */
package com.zennero.travel.util;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class AndroidShare$$ViewBinder<T extends AndroidShare> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each lookup. Each listener captures target, not view, so
    // reusing it is harmless.
    view = finder.findRequiredView(source, R.id.share_cl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_moments_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
