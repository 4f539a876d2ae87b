/*
 * Wires RegisterGuideDialogFragment's skip and register buttons by id. Both buttons share the
 * fragment's single onClick, which tells them apart by the view it receives. The button views are
 * kept in fields only so that unbind can detach their listeners.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

/**
 * Sends both buttons' clicks to target.onClick. No fields are bound; unbind removes the listeners.
 */
public class RegisterGuideDialogFragment_ViewBinding implements Unbinder {
  private RegisterGuideDialogFragment target;

  /**
   * Kept so that unbind can remove the listener.
   */
  private View skipBtnView;

  private View goRegisterBtnView;

  @UiThread
  public RegisterGuideDialogFragment_ViewBinding(final RegisterGuideDialogFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException if the layout has no skip_btn.
    view = Utils.findRequiredView(source, R.id.skip_btn, "method 'onClick'");
    skipBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_register_btn, "method 'onClick'");
    goRegisterBtnView = view;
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and through
    // them the fragment, alive.
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
    goRegisterBtnView.setOnClickListener(null);
    goRegisterBtnView = null;
  }
}
