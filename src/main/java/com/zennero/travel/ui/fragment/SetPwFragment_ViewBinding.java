/*
 * Finds the seven views that SetPwFragment declares with @BindView and assigns them to its fields;
 * unbind clears those fields once and throws on a second call. No click listeners are attached
 * here. The skip button's listener is set in SetPwFragment2's own code.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.view.zennero.CodePwView;

public class SetPwFragment_ViewBinding implements Unbinder {
  private SetPwFragment target;

  @UiThread
  public SetPwFragment_ViewBinding(SetPwFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The layout inflated
    // by SetPwFragment, which SetPwFragment2 inherits, must therefore contain all seven ids.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mRightOptionsBtn = Utils.findRequiredViewAsType(source, R.id.right_options_btn, "field 'mRightOptionsBtn'", CornerButton.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mCodePwView = Utils.findRequiredViewAsType(source, R.id.code_pw_view, "field 'mCodePwView'", CodePwView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.mTitleTv = null;
    target.mHeaderLayout = null;
    target.mRightOptionsBtn = null;
    target.mBottomLine = null;
    target.mBgView = null;
    target.mBackIv = null;
    target.mCodePwView = null;
  }
}
