/*
 * Wires the splash screen's views into a SplashActivity. bind looks up each required view by id in
 * the source and casts it into the matching field of the target. It also gives the skip text a
 * click listener that calls onBtnClick. unbind sets the same five fields back to null, but it
 * leaves the listener on the skip view in place.
 */
package com.zennero.travel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_logo, "field 'imLogo'");
    target.imLogo = finder.castView(view, R.id.im_logo, "field 'imLogo'");
    view = finder.findRequiredView(source, R.id.splash_layout, "field 'splashLayout'");
    target.splashLayout = finder.castView(view, R.id.splash_layout, "field 'splashLayout'");
    view = finder.findRequiredView(source, R.id.splash_ad_iv, "field 'mSplashAdIv'");
    target.mSplashAdIv = finder.castView(view, R.id.splash_ad_iv, "field 'mSplashAdIv'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    // The description names both the field and the method because this one view also gets the
    // click listener set below. The same text is used in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.skip_tv, "field 'mSkipTv' and method 'onBtnClick'");
    target.mSkipTv = finder.castView(view, R.id.skip_tv, "field 'mSkipTv'");
    // DebouncingOnClickListener drops rapid repeat clicks and passes the rest to doClick, which
    // forwards the tapped view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public final void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  /**
   * Only the field references are released here; the skip view keeps its listener, which still
   * holds the target.
   */
  @Override public void unbind(T target) {
    target.imLogo = null;
    target.splashLayout = null;
    target.mSplashAdIv = null;
    target.mProgressBar = null;
    target.mSkipTv = null;
  }
}
