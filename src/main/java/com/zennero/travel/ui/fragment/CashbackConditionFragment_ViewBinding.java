/*
 * Binds only click handlers for a CashbackConditionFragment and sets no fields. The OK button and
 * the dialog layout both get debounced listeners that forward to the fragment's onClick. unbind
 * detaches both listeners and throws if it is called again.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CashbackConditionFragment_ViewBinding implements Unbinder {
  private CashbackConditionFragment target;

  /**
   * Both view fields exist only so unbind can remove their listeners.
   */
  private View okBtnView;

  private View dialogLayoutView;

  @UiThread
  public CashbackConditionFragment_ViewBinding(final CashbackConditionFragment target,
      View source) {
    this.target = target;

    View view;
    // Binding throws with a message naming onClick if ok_btn is missing from source.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onClick'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_layout, "method 'onClick'");
    dialogLayoutView = view;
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
    CashbackConditionFragment target = this.target;
    // Once target has been nulled, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
    dialogLayoutView.setOnClickListener(null);
    dialogLayoutView = null;
  }
}
