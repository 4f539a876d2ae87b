/*
 * Binds MembershipNickNameFragment's back arrow, title, nickname input, right-hand button and
 * error text by id. Each required lookup throws IllegalStateException when a view is absent or is
 * not of the declared type. unbind sets every bound field back to null so the fragment keeps no
 * reference to a destroyed view tree. No click listeners are attached here.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class MembershipNickNameFragment_ViewBinding implements Unbinder {
  private MembershipNickNameFragment target;

  @UiThread
  public MembershipNickNameFragment_ViewBinding(MembershipNickNameFragment target, View source) {
    this.target = target;

    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'editText'", EditText.class);
    // The view under right_options_btn must be a CornerButton, or the cast inside the lookup fails
    // with IllegalStateException.
    target.rightOptionsBtn = Utils.findRequiredViewAsType(source, R.id.right_options_btn, "field 'rightOptionsBtn'", CornerButton.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.nickname_error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipNickNameFragment target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.editText = null;
    target.rightOptionsBtn = null;
    target.errorTv = null;
  }
}
