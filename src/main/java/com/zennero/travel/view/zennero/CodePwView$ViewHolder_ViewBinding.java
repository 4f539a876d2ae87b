/*
 * Connects each view field of CodePwView.ViewHolder to the view with the matching id under a root
 * view, and later drops those references. The constructor resolves every id with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another class, so the
 * layout and the field types must agree. unbind first clears the stored holder and then nulls
 * every field, so it works only once. ButterKnife.bind in the ViewHolder constructor finds this
 * class by the holder's class name followed by _ViewBinding, so the class name has to stay exactly
 * as it is.
 */
package com.zennero.travel.view.zennero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class CodePwView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private CodePwView.ViewHolder holder;

  /**
   * Runs on the UI thread, as the annotation marks, and must receive the root of the inflated form
   * layout. Every id below has to exist somewhere under source, or the lookup throws before the
   * holder is fully filled.
   */
  @UiThread
  public CodePwView$ViewHolder_ViewBinding(CodePwView.ViewHolder holder, View source) {
    // Stored first so that unbind can later reach the same holder whose fields are set below.
    this.holder = holder;

    // The quoted text only names the field in the exception message when a lookup fails. It has no
    // effect on which view is found.
    holder.mPhoneCodeTv = Utils.findRequiredViewAsType(source, R.id.phone_code_tv, "field 'mPhoneCodeTv'", TextView.class);
    holder.mCodeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'mCodeLl'", RelativeLayout.class);
    holder.mAccountMarkIv = Utils.findRequiredViewAsType(source, R.id.account_mark_iv, "field 'mAccountMarkIv'", ImageView.class);
    holder.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
    holder.mAccountDivider = Utils.findRequiredViewAsType(source, R.id.account_divider, "field 'mAccountDivider'", SharpTextView.class);
    holder.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'mAccountLayout'", RelativeLayout.class);
    holder.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    holder.mGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_code_btn, "field 'mGetCodeBtn'", ProgressButton.class);
    holder.mCodeMarkIv = Utils.findRequiredViewAsType(source, R.id.code_mark_iv, "field 'mCodeMarkIv'", ImageView.class);
    holder.mCodeDivider = Utils.findRequiredViewAsType(source, R.id.code_divider, "field 'mCodeDivider'", SharpTextView.class);
    holder.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", RelativeLayout.class);
    holder.mAccountCodeRl = Utils.findRequiredViewAsType(source, R.id.account_code_rl, "field 'mAccountCodeRl'", LinearLayout.class);
    holder.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    holder.mPasswordIv = Utils.findRequiredViewAsType(source, R.id.password_iv, "field 'mPasswordIv'", ImageView.class);
    holder.mPasswordMarkIv = Utils.findRequiredViewAsType(source, R.id.password_mark_iv, "field 'mPasswordMarkIv'", ImageView.class);
    holder.mPasswordDivider = Utils.findRequiredViewAsType(source, R.id.password_divider, "field 'mPasswordDivider'", SharpTextView.class);
    holder.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", RelativeLayout.class);
    holder.mCurrentPasswordEt = Utils.findRequiredViewAsType(source, R.id.current_password_et, "field 'mCurrentPasswordEt'", EditText.class);
    holder.mCurrentPasswordIv = Utils.findRequiredViewAsType(source, R.id.current_password_iv, "field 'mCurrentPasswordIv'", ImageView.class);
    holder.mCurrentPasswordMarkIv = Utils.findRequiredViewAsType(source, R.id.current_password_mark_iv, "field 'mCurrentPasswordMarkIv'", ImageView.class);
    holder.mCurrentPasswordDivider = Utils.findRequiredViewAsType(source, R.id.current_password_divider, "field 'mCurrentPasswordDivider'", SharpTextView.class);
    holder.mCurrentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.current_password_layout, "field 'mCurrentPasswordLayout'", RelativeLayout.class);
    holder.mConfirmPasswordIv = Utils.findRequiredViewAsType(source, R.id.confirm_password_iv, "field 'mConfirmPasswordIv'", ImageView.class);
    holder.mConfirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'mConfirmPasswordEt'", EditText.class);
    holder.mConfirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_layout, "field 'mConfirmPasswordLayout'", RelativeLayout.class);
    holder.mPasswordRl = Utils.findRequiredViewAsType(source, R.id.password_rl, "field 'mPasswordRl'", LinearLayout.class);
    holder.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    holder.mErrorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'mErrorIv'", ImageView.class);
    holder.mErrorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'mErrorLl'", LinearLayout.class);
    holder.mLoadBtn = Utils.findRequiredViewAsType(source, R.id.load_btn, "field 'mLoadBtn'", ProgressButton.class);
    // The id here is tab_layout rather than one derived from the field name. MyTabLayout needs no
    // import because it is in this same package.
    holder.mMyTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mMyTabLayout'", MyTabLayout.class);
    holder.mPhoneCodeIv = Utils.findRequiredViewAsType(source, R.id.phone_code_iv, "field 'mPhoneCodeIv'", ImageView.class);
    // The field is declared as a plain View, so findRequiredView only checks that the id exists
    // and performs no cast.
    holder.mConfirmPwDivider = Utils.findRequiredView(source, R.id.confirm_pw_divider, "field 'mConfirmPwDivider'");
    holder.mAccountPasswordEt = Utils.findRequiredViewAsType(source, R.id.account_password_et, "field 'mAccountPasswordEt'", EditText.class);
    holder.mAccountPasswordIv = Utils.findRequiredViewAsType(source, R.id.account_password_iv, "field 'mAccountPasswordIv'", ImageView.class);
    holder.mAccountPasswordMarkIv = Utils.findRequiredViewAsType(source, R.id.account_password_mark_iv, "field 'mAccountPasswordMarkIv'", ImageView.class);
    holder.mAccountPasswordDivider = Utils.findRequiredViewAsType(source, R.id.account_password_divider, "field 'mAccountPasswordDivider'", SharpTextView.class);
    holder.mAccountPasswordLayout = Utils.findRequiredViewAsType(source, R.id.account_password_layout, "field 'mAccountPasswordLayout'", RelativeLayout.class);
    holder.mPasswordTv = Utils.findRequiredViewAsType(source, R.id.password_tv, "field 'mPasswordTv'", TextView.class);
    holder.mConfirmPasswordTv = Utils.findRequiredViewAsType(source, R.id.confirm_password_tv, "field 'mConfirmPasswordTv'", TextView.class);
    holder.mCurrentPasswordTv = Utils.findRequiredViewAsType(source, R.id.current_password_tv, "field 'mCurrentPasswordTv'", TextView.class);
    holder.mAreaRl = Utils.findRequiredViewAsType(source, R.id.area_rl, "field 'mAreaRl'", RelativeLayout.class);
    holder.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides this method must still run this body.
   */
  @Override
  @CallSuper
  public void unbind() {
    CodePwView.ViewHolder holder = this.holder;
    // A second call finds the holder already null and throws, so each binding must be unbound
    // exactly once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are reset. From here on, this binding keeps no reference to the
    // holder.
    this.holder = null;

    // Every field assigned in the constructor is reset to null here, which drops the holder's
    // references to the views. Any CodePwView code that reads these fields afterwards gets null. A
    // new bound field must be added both here and in the constructor.
    holder.mPhoneCodeTv = null;
    holder.mCodeLl = null;
    holder.mAccountMarkIv = null;
    holder.mAccountEt = null;
    holder.mAccountDivider = null;
    holder.mAccountLayout = null;
    holder.mCodeEt = null;
    holder.mGetCodeBtn = null;
    holder.mCodeMarkIv = null;
    holder.mCodeDivider = null;
    holder.mCodeLayout = null;
    holder.mAccountCodeRl = null;
    holder.mPasswordEt = null;
    holder.mPasswordIv = null;
    holder.mPasswordMarkIv = null;
    holder.mPasswordDivider = null;
    holder.mPasswordLayout = null;
    holder.mCurrentPasswordEt = null;
    holder.mCurrentPasswordIv = null;
    holder.mCurrentPasswordMarkIv = null;
    holder.mCurrentPasswordDivider = null;
    holder.mCurrentPasswordLayout = null;
    holder.mConfirmPasswordIv = null;
    holder.mConfirmPasswordEt = null;
    holder.mConfirmPasswordLayout = null;
    holder.mPasswordRl = null;
    holder.mErrorTv = null;
    holder.mErrorIv = null;
    holder.mErrorLl = null;
    holder.mLoadBtn = null;
    holder.mMyTabLayout = null;
    holder.mPhoneCodeIv = null;
    holder.mConfirmPwDivider = null;
    holder.mAccountPasswordEt = null;
    holder.mAccountPasswordIv = null;
    holder.mAccountPasswordMarkIv = null;
    holder.mAccountPasswordDivider = null;
    holder.mAccountPasswordLayout = null;
    holder.mPasswordTv = null;
    holder.mConfirmPasswordTv = null;
    holder.mCurrentPasswordTv = null;
    holder.mAreaRl = null;
    holder.mAddressTv = null;
  }
}
