/*
 * Binds and unbinds ChangePwFragment's three view fields for ButterKnife. The constructor looks up
 * each id in the inflated layout and casts it to the field's type, and unbind clears those fields
 * and the stored target.
 */
package com.zennero.travel.mvp.change_pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.CodePwView;

public class ChangePwFragment_ViewBinding implements Unbinder {
  private ChangePwFragment target;

  @UiThread
  public ChangePwFragment_ViewBinding(ChangePwFragment target, View source) {
    this.target = target;

    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mCodePwView = Utils.findRequiredViewAsType(source, R.id.code_pw_view, "field 'mCodePwView'", CodePwView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mCodePwView = null;
  }
}
