/*
 * Looks up the dialog's cancel button and options container inside a root view and stores them on
 * the dialog. unbind later clears both fields and may run only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class FindFlightOptionDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind, so null here means the bindings are
   * already released.
   */
  private FindFlightOptionDialog target;

  @UiThread
  public FindFlightOptionDialog_ViewBinding(FindFlightOptionDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent under source or the view has another type;
    // the quoted field name only feeds that message.
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", CornerButton.class);
    target.mOptionsLl = Utils.findRequiredViewAsType(source, R.id.options_ll, "field 'mOptionsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFlightOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mOptionsLl = null;
  }
}
