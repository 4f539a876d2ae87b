/*
 * Binds BindPhoneFragment's four view fields from an inflated layout and wires the give-up view's
 * click to the fragment's onClick; unbind clears them again. Each lookup is required, so a layout
 * missing any of the four ids fails at bind time rather than later.
 */
package com.zennero.travel.mvp.bind.bind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.CodePwView;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  /**
   * Kept separately so unbind can still detach the click listener after the fragment's field is
   * nulled.
   */
  private View viewGiveUpBindTv;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.give_up_bind_tv, "field 'mGiveUpBindTv' and method 'onClick'");
    target.mGiveUpBindTv = view;
    viewGiveUpBindTv = view;
    // DebouncingOnClickListener drops clicks that arrive right after another before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mCodePwView = Utils.findRequiredViewAsType(source, R.id.code_pw_view, "field 'mCodePwView'", CodePwView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mGiveUpBindTv = null;
    target.mTitleTv = null;
    target.mCodePwView = null;

    viewGiveUpBindTv.setOnClickListener(null);
    viewGiveUpBindTv = null;
  }
}
