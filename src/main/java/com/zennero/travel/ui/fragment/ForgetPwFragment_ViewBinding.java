/*
 * Generated ButterKnife binding for ForgetPwFragment. The constructor fills the four view fields
 * from source, and unbind sets them to null, which is why the fragment's presenter callbacks check
 * mCodePwView for null. A second unbind throws because target is already cleared.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.CodePwView;

public class ForgetPwFragment_ViewBinding implements Unbinder {
  private ForgetPwFragment target;

  @UiThread
  public ForgetPwFragment_ViewBinding(ForgetPwFragment target, View source) {
    this.target = target;

    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The bottom line needs no cast, so it uses findRequiredView, which still throws when the id
    // is missing.
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mCodePwView = Utils.findRequiredViewAsType(source, R.id.code_pw_view, "field 'mCodePwView'", CodePwView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mTitleTv = null;
    target.mBottomLine = null;
    target.mCodePwView = null;
  }
}
