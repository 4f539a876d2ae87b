/*
 * Wires the about fragment's views and click handlers. The constructor looks up each required view
 * in the inflated layout and assigns three typed fields plus the custom-function view. It also
 * sets a debouncing click listener on four views, and each listener forwards to the fragment's
 * onClick. unbind reverses this: it clears the fragment's fields and removes every listener, using
 * the stored view fields to reach the clicked views.
 */
package com.zennero.travel.mvp.setting.setting_about_zennero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class SettingAboutZenneroFragment_ViewBinding implements Unbinder {
  private SettingAboutZenneroFragment target;

  /**
   * These four fields each hold a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131298526;

  private View view2131297007;

  private View view2131298947;

  private View view2131298481;

  @UiThread
  public SettingAboutZenneroFragment_ViewBinding(final SettingAboutZenneroFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted string goes into that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerRl'", RelativeLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    // The custom-function view is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.custom_function_layout, "field 'mCustomFunctionLayout' and method 'onClick'");
    target.mCustomFunctionLayout = view;
    view2131298526 = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs. This
    // check comes on top of the fragment's own double-tap check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three views are click targets only and have no field in the fragment.
    view = Utils.findRequiredView(source, R.id.ratings_reviews_layout, "method 'onClick'");
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.term_btn, "method 'onClick'");
    view2131298947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_btn, "method 'onClick'");
    view2131298481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAboutZenneroFragment target = this.target;
    // A second call fails fast, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.mTitleTv = null;
    target.headerRl = null;
    target.mBackIv = null;
    target.mCustomFunctionLayout = null;

    // Removing each listener breaks the link that runs from the view back to the fragment through
    // the anonymous listener.
    view2131298526.setOnClickListener(null);
    view2131298526 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131298947.setOnClickListener(null);
    view2131298947 = null;
    view2131298481.setOnClickListener(null);
    view2131298481 = null;
  }
}
