/*
 * Binds the login fragment's layout views onto that fragment's fields and sends clicks on nine
 * views to its single onClick method, then undoes both in unbind. The constructor looks up every
 * view in the source layout and assigns it to the target. For each clickable view it also keeps
 * the view in a private field so unbind can remove the listener later. unbind may run only once
 * after construction: it clears the target reference first, nulls every view field on the
 * fragment, then detaches every stored listener.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;

/**
 * Holds the target between construction and unbind, and a null target marks the bindings as
 * already cleared.
 */
public class MemberShipLoginFragment_ViewBinding implements Unbinder {
  private MemberShipLoginFragment target;

  /**
   * Each View field below holds a view that was given a click listener, kept only so unbind can
   * detach that listener and drop the reference.
   */
  private View quickLoginTvView;

  private View passwordIvView;

  private View getCodeBtnView;

  private View forgotPasswordTvView;

  private View loginBtnView;

  private View goRegisterBtnView;

  private View codeLlView;

  /**
   * wechat_ib and qq_ib are stored only here, because the fragment gets no field for them, just
   * their clicks.
   */
  private View wechatIbView;

  private View qqIbView;

  @UiThread
  public MemberShipLoginFragment_ViewBinding(final MemberShipLoginFragment target, View source) {
    this.target = target;

    // view is a scratch variable, reused for each clickable lookup before it is saved into that
    // view's own field.
    View view;
    target.mLoginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'mLoginTv'", TextView.class);
    // Clickable views are found once as a plain View and then cast to the field type, so one
    // instance serves both the fragment field and the listener.
    view = Utils.findRequiredView(source, R.id.quick_login_tv, "field 'mQuickLoginTv' and method 'onClick'");
    target.mQuickLoginTv = Utils.castView(view, R.id.quick_login_tv, "field 'mQuickLoginTv'", TextView.class);
    quickLoginTvView = view;
    // Every listener forwards to the fragment's one onClick, which tells the views apart by id.
    // The debouncing base class drops clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_iv, "field 'mPasswordIv' and method 'onClick'");
    target.mPasswordIv = Utils.castView(view, R.id.password_iv, "field 'mPasswordIv'", ImageView.class);
    passwordIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    target.mPasswordErrorTv = Utils.findRequiredViewAsType(source, R.id.password_error_tv, "field 'mPasswordErrorTv'", TextView.class);
    target.mPasswordRl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field 'mPasswordRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.get_code_btn, "field 'mGetCodeBtn' and method 'onClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.get_code_btn, "field 'mGetCodeBtn'", CornerButton.class);
    getCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCodeTimeBtn = Utils.findRequiredViewAsType(source, R.id.code_time_btn, "field 'mCodeTimeBtn'", CornerButton.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    target.mCodeErrorTv = Utils.findRequiredViewAsType(source, R.id.code_error_tv, "field 'mCodeErrorTv'", TextView.class);
    target.mAccountErrorTv = Utils.findRequiredViewAsType(source, R.id.account_error_tv, "field 'mAccountErrorTv'", TextView.class);
    target.mCodeRl = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'mCodeRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_tv, "field 'mForgotPasswordTv' and method 'onClick'");
    target.mForgotPasswordTv = Utils.castView(view, R.id.forgot_password_tv, "field 'mForgotPasswordTv'", TextView.class);
    forgotPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", ProgressButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_register_btn, "field 'mGoRegisterBtn' and method 'onClick'");
    target.mGoRegisterBtn = Utils.castView(view, R.id.go_register_btn, "field 'mGoRegisterBtn'", CornerButton.class);
    goRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mThirdLoginRl = Utils.findRequiredViewAsType(source, R.id.third_login_rl, "field 'mThirdLoginRl'", RelativeLayout.class);
    target.hintIv = Utils.findRequiredViewAsType(source, R.id.hint_iv, "field 'hintIv'", ImageView.class);
    target.mAusTv = Utils.findRequiredViewAsType(source, R.id.aus_tv, "field 'mAusTv'", TextView.class);
    target.mPhoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code_tv, "field 'mPhoneCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_ll, "field 'mCodeLl' and method 'onClick'");
    target.mCodeLl = Utils.castView(view, R.id.code_ll, "field 'mCodeLl'", RelativeLayout.class);
    codeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only, so the description names just the method and no fragment field
    // receives the view.
    view = Utils.findRequiredView(source, R.id.wechat_ib, "method 'onClick'");
    wechatIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_ib, "method 'onClick'");
    qqIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call nulls target before doing
   * anything else. Afterwards every bound field on the fragment is null, so fragment code that
   * runs later must check those fields before using them.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberShipLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginTv = null;
    target.mQuickLoginTv = null;
    target.mAccountEt = null;
    target.mPasswordIv = null;
    target.mPasswordEt = null;
    target.mPasswordErrorTv = null;
    target.mPasswordRl = null;
    target.mGetCodeBtn = null;
    target.mCodeTimeBtn = null;
    target.mCodeEt = null;
    target.mCodeErrorTv = null;
    target.mAccountErrorTv = null;
    target.mCodeRl = null;
    target.mForgotPasswordTv = null;
    target.mLoginBtn = null;
    target.mGoRegisterBtn = null;
    target.mThirdLoginRl = null;
    target.hintIv = null;
    target.mAusTv = null;
    target.mPhoneCode = null;
    target.mCodeLl = null;

    // Listeners are removed through the saved views rather than the target's fields, which were
    // nulled above. The wechat and qq views have no target field at all, so these saved fields are
    // the only way to reach them.
    quickLoginTvView.setOnClickListener(null);
    quickLoginTvView = null;
    passwordIvView.setOnClickListener(null);
    passwordIvView = null;
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    forgotPasswordTvView.setOnClickListener(null);
    forgotPasswordTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    goRegisterBtnView.setOnClickListener(null);
    goRegisterBtnView = null;
    codeLlView.setOnClickListener(null);
    codeLlView = null;
    wechatIbView.setOnClickListener(null);
    wechatIbView = null;
    qqIbView.setOnClickListener(null);
    qqIbView = null;
  }
}
