/*
 * Binds ServicePhoneFragment's three call buttons and their container by id and type, failing if
 * any required view is absent, and nulls those four fields on unbind.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.NewCornerButton;
import com.zennero.travel.R;

public class ServicePhoneFragment_ViewBinding implements Unbinder {
  private ServicePhoneFragment target;

  @UiThread
  public ServicePhoneFragment_ViewBinding(ServicePhoneFragment target, View source) {
    this.target = target;

    target.mCnTv = Utils.findRequiredViewAsType(source, R.id.cn_tv, "field 'mCnTv'", NewCornerButton.class);
    target.mAusTv = Utils.findRequiredViewAsType(source, R.id.aus_tv, "field 'mAusTv'", NewCornerButton.class);
    target.mNzTv = Utils.findRequiredViewAsType(source, R.id.nz_tv, "field 'mNzTv'", NewCornerButton.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ServicePhoneFragment target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCnTv = null;
    target.mAusTv = null;
    target.mNzTv = null;
    target.mButtonLayout = null;
  }
}
