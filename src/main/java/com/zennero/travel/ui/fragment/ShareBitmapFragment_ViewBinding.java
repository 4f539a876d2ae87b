/*
 * Binds ShareBitmapFragment's image and root views into its fields and routes clicks on the root,
 * share and feedback views to its onClick. Each clickable view is also kept in a private field, so
 * unbind can remove its listener and drop it while nulling the fragment's fields.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class ShareBitmapFragment_ViewBinding implements Unbinder {
  private ShareBitmapFragment target;

  private View rootView;

  private View shareLayout;

  private View feedbackLayout;

  @UiThread
  public ShareBitmapFragment_ViewBinding(final ShareBitmapFragment target, View source) {
    this.target = target;

    target.mShareIv = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'mShareIv'", ImageView.class);
    View view;
    // The root view is both a bound field and a click target, which is why its missing-view
    // message names both.
    view = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'onClick'");
    target.mRootView = view;
    rootView = view;
    // DebouncingOnClickListener drops a click that follows another before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_ll, "method 'onClick'");
    shareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_ll, "method 'onClick'");
    feedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ShareBitmapFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareIv = null;
    target.mRootView = null;

    // Removing the listeners means these views no longer reach the fragment through the anonymous
    // listeners that capture it.
    rootView.setOnClickListener(null);
    rootView = null;
    shareLayout.setOnClickListener(null);
    shareLayout = null;
    feedbackLayout.setOnClickListener(null);
    feedbackLayout = null;
  }
}
