/*
 * Wires the skip and register buttons of the register-guide dialog to its onClick through
 * debounced listeners; it stores no fields.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.travel.R;

public class RegisterGuideDialogFragment$$ViewBinder<T extends com.zennero.travel.ui.fragment.RegisterGuideDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both buttons route to the same onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.skip_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.go_register_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nothing is cleared because bind keeps no view references on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
