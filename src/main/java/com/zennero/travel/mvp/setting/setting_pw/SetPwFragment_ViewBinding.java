/*
 * ButterKnife view binding for SetPwFragment. The constructor, run from ButterKnife.bind, finds
 * each view by id in the inflated layout and assigns it to the fragment's field. unbind nulls
 * those same fields so the fragment stops holding the views. SetPwFragment2 inherits these fields,
 * so this binding serves it as well.
 */
package com.zennero.travel.mvp.setting.setting_pw;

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

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Fields declared as plain View use findRequiredView, which checks only that the id exists and
    // does not check the view's type.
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
    // Clearing target on the first call makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
