/*
 * Links DeleteOrderFragment to its inflated layout. Each of left_tv and right_tv gets a
 * DebouncingOnClickListener, which filters rapid repeat taps and forwards clicks to
 * target.onClick. The two views are kept so that unbind can remove those listeners again.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class DeleteOrderFragment_ViewBinding implements Unbinder {
  private DeleteOrderFragment target;

  private View leftView;
  private View rightView;

  @UiThread
  public DeleteOrderFragment_ViewBinding(final DeleteOrderFragment target, View source) {
    this.target = target;

    // findRequiredView throws if left_tv is absent from the layout, so a layout without it fails
    // at bind time instead of on click.
    leftView = Utils.findRequiredView(source, R.id.left_tv, "method 'onClick'");
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    rightView = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target marks the binding as used, so a second unbind call throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture target, so removing them from the views drops that reference
    // to the fragment.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
