/*
 * Connects the two buttons of BrbOrderCompletedFragment's layout to its onClick, each through a
 * DebouncingOnClickListener, and removes those listeners in unbind.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class BrbOrderCompletedFragment_ViewBinding implements Unbinder {
  private BrbOrderCompletedFragment target;

  private View backToHomeView;

  private View viewBrbOrderView;

  @UiThread
  public BrbOrderCompletedFragment_ViewBinding(final BrbOrderCompletedFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_to_home_btn, "method 'onClick'");
    backToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_brb_order_btn, "method 'onClick'");
    viewBrbOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of doing nothing. Clearing the listeners drops the views'
    // references back to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backToHomeView.setOnClickListener(null);
    backToHomeView = null;
    viewBrbOrderView.setOnClickListener(null);
    viewBrbOrderView = null;
  }
}
