/*
 * Binds SeatClassFragment's wheel view field and sends cancel and confirm button clicks to
 * onViewClicked, which tells them apart by view id. Both button views are held so unbind can
 * remove their listeners. unbind may run only once; after that, target is null and a further call
 * throws.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.widgt.wheelview.LoopView;
import com.zennero.travel.R;

public class SeatClassFragment_ViewBinding implements Unbinder {
  private SeatClassFragment target;

  private View cancelBtnView;

  private View confirmBtnView;

  @UiThread
  public SeatClassFragment_ViewBinding(final SeatClassFragment target, View source) {
    this.target = target;

    View view;
    // Throws if loop_view is missing or is not a LoopView, so the fragment never gets a null
    // wheel.
    target.mLoopView = Utils.findRequiredViewAsType(source, R.id.loop_view, "field 'mLoopView'", LoopView.class);
    // Both buttons share one handler; the view passed to doClick carries the id that the switch in
    // onViewClicked checks.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onViewClicked'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeat call fails the guard instead of touching the listener fields,
    // which are already null.
    this.target = null;

    target.mLoopView = null;

    // Detaching the listeners drops their captured reference to the fragment.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
