/*
 * Copies view references and two strings from an inflated sign-up layout into the fields of a
 * MembershipSignInFragment, and clears the view references again. bind looks up each id under the
 * source, casts the found view to the field's declared type and assigns it, then reads two strings
 * from the resources of the source's context. The fragment's onCreateView calls ButterKnife.bind,
 * which runs bind, and its onDestroyView calls ButterKnife.unbind, which runs unbind. The
 * fragment's widget fields are therefore non-null only between those two calls. Its countdown
 * callbacks check resendTv for null for that reason.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

/**
 * Generic over T, so the same binder serves MembershipSignInFragment and any subclass. It writes
 * the fragment's package-private fields directly, and Java only allows that from the same package,
 * which is why it is declared there.
 */
public class MembershipSignInFragment$$ViewBinder<T extends com.zennero.travel.ui.fragment.MembershipSignInFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView locates the id under source, and the trailing
   * text names the field in the error raised if the id is absent. The cast then converts the view
   * to the field type. A layout that lacks one of these ids, or holds a widget of another class
   * there, stops binding at that field and leaves every later field unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four step panels come first. The fragment switches between them by hiding all of them
    // with clearAllLayout and then showing one.
    view = (View) finder.findRequiredView(source, R.id.sign_up_layout, "field 'signUpLayout'");
    target.signUpLayout = (RelativeLayout) finder.castView(view, R.id.sign_up_layout, "field 'signUpLayout'");
    view = (View) finder.findRequiredView(source, R.id.submit_verification_code_layout, "field 'submitVerificationCodeLayout'");
    target.submitVerificationCodeLayout = (RelativeLayout) finder.castView(view, R.id.submit_verification_code_layout, "field 'submitVerificationCodeLayout'");
    view = (View) finder.findRequiredView(source, R.id.sign_up_success_layout, "field 'signUpSuccessLayout'");
    target.signUpSuccessLayout = (RelativeLayout) finder.castView(view, R.id.sign_up_success_layout, "field 'signUpSuccessLayout'");
    view = (View) finder.findRequiredView(source, R.id.submit_password_layout, "field 'submitPasswordLayout'");
    target.submitPasswordLayout = (RelativeLayout) finder.castView(view, R.id.submit_password_layout, "field 'submitPasswordLayout'");
    // Widgets of the first step: the phone or email input, the code-request button with its
    // spinner, the terms link and the back-to-sign-in button.
    view = (View) finder.findRequiredView(source, R.id.sign_up_content_tv, "field 'signUpContentTv'");
    target.signUpContentTv = (TextView) finder.castView(view, R.id.sign_up_content_tv, "field 'signUpContentTv'");
    view = (View) finder.findRequiredView(source, R.id.su_phone_number_et, "field 'suPhoneNumberEt'");
    target.suPhoneNumberEt = (EditText) finder.castView(view, R.id.su_phone_number_et, "field 'suPhoneNumberEt'");
    view = (View) finder.findRequiredView(source, R.id.su_phone_number_layout, "field 'suPhoneNumberLayout'");
    target.suPhoneNumberLayout = (RelativeLayout) finder.castView(view, R.id.su_phone_number_layout, "field 'suPhoneNumberLayout'");
    view = (View) finder.findRequiredView(source, R.id.get_signUp_verification_pb, "field 'getSignUpVerificationPb'");
    target.getSignUpVerificationPb = (CircleProgressBar) finder.castView(view, R.id.get_signUp_verification_pb, "field 'getSignUpVerificationPb'");
    // Several fields use the material widget TextView, written in full because
    // android.widget.TextView is already imported. The cast must name that same class or the
    // assignment fails.
    view = (View) finder.findRequiredView(source, R.id.get_verification_code_tv, "field 'getVerificationCodeTv'");
    target.getVerificationCodeTv = (com.rey.material.widget.TextView) finder.castView(view, R.id.get_verification_code_tv, "field 'getVerificationCodeTv'");
    view = (View) finder.findRequiredView(source, R.id.get_verification_code_layout, "field 'getVerificationCodeLayout'");
    target.getVerificationCodeLayout = (RelativeLayout) finder.castView(view, R.id.get_verification_code_layout, "field 'getVerificationCodeLayout'");
    view = (View) finder.findRequiredView(source, R.id.by_click_tv, "field 'byClickTv'");
    target.byClickTv = (TextView) finder.castView(view, R.id.by_click_tv, "field 'byClickTv'");
    view = (View) finder.findRequiredView(source, R.id.terms_tv, "field 'termsTv'");
    target.termsTv = (TextView) finder.castView(view, R.id.terms_tv, "field 'termsTv'");
    view = (View) finder.findRequiredView(source, R.id.have_account_tv, "field 'haveAccountTv'");
    target.haveAccountTv = (com.rey.material.widget.TextView) finder.castView(view, R.id.have_account_tv, "field 'haveAccountTv'");
    view = (View) finder.findRequiredView(source, R.id.sign_up_bottom_layout, "field 'signUpBottomLayout'");
    target.signUpBottomLayout = (RelativeLayout) finder.castView(view, R.id.sign_up_bottom_layout, "field 'signUpBottomLayout'");
    // Widgets of the code-entry step. The resend button's text is rewritten on each countdown tick
    // by the fragment.
    view = (View) finder.findRequiredView(source, R.id.verification_code_tv, "field 'verificationCodeTv'");
    target.verificationCodeTv = (TextView) finder.castView(view, R.id.verification_code_tv, "field 'verificationCodeTv'");
    view = (View) finder.findRequiredView(source, R.id.verification_code_et, "field 'verificationCodeEt'");
    target.verificationCodeEt = (EditText) finder.castView(view, R.id.verification_code_et, "field 'verificationCodeEt'");
    view = (View) finder.findRequiredView(source, R.id.verification_code_layout, "field 'verificationCodeLayout'");
    target.verificationCodeLayout = (RelativeLayout) finder.castView(view, R.id.verification_code_layout, "field 'verificationCodeLayout'");
    view = (View) finder.findRequiredView(source, R.id.vc_submit_pb, "field 'vcSubmitPb'");
    target.vcSubmitPb = (CircleProgressBar) finder.castView(view, R.id.vc_submit_pb, "field 'vcSubmitPb'");
    view = (View) finder.findRequiredView(source, R.id.vc_submit_tv, "field 'vcSubmitTv'");
    target.vcSubmitTv = (com.rey.material.widget.TextView) finder.castView(view, R.id.vc_submit_tv, "field 'vcSubmitTv'");
    view = (View) finder.findRequiredView(source, R.id.vc_submit_layout, "field 'vcSubmitLayout'");
    target.vcSubmitLayout = (RelativeLayout) finder.castView(view, R.id.vc_submit_layout, "field 'vcSubmitLayout'");
    view = (View) finder.findRequiredView(source, R.id.resend_tv, "field 'resendTv'");
    target.resendTv = (com.rey.material.widget.TextView) finder.castView(view, R.id.resend_tv, "field 'resendTv'");
    view = (View) finder.findRequiredView(source, R.id.verification_code_bottom_layout, "field 'verificationCodeBottomLayout'");
    target.verificationCodeBottomLayout = (RelativeLayout) finder.castView(view, R.id.verification_code_bottom_layout, "field 'verificationCodeBottomLayout'");
    // Widgets of the success step; okTv is the one the fragment listens to.
    view = (View) finder.findRequiredView(source, R.id.congratulation_tv, "field 'congratulationTv'");
    target.congratulationTv = (TextView) finder.castView(view, R.id.congratulation_tv, "field 'congratulationTv'");
    view = (View) finder.findRequiredView(source, R.id.one_step_tv, "field 'oneStepTv'");
    target.oneStepTv = (TextView) finder.castView(view, R.id.one_step_tv, "field 'oneStepTv'");
    view = (View) finder.findRequiredView(source, R.id.ok_tv, "field 'okTv'");
    target.okTv = (com.rey.material.widget.TextView) finder.castView(view, R.id.ok_tv, "field 'okTv'");
    view = (View) finder.findRequiredView(source, R.id.ok_layout, "field 'okLayout'");
    target.okLayout = (RelativeLayout) finder.castView(view, R.id.ok_layout, "field 'okLayout'");
    // Widgets of the password step: the two password inputs, the match icon and the finish button.
    view = (View) finder.findRequiredView(source, R.id.please_setup_tv, "field 'pleaseSetupTv'");
    target.pleaseSetupTv = (TextView) finder.castView(view, R.id.please_setup_tv, "field 'pleaseSetupTv'");
    view = (View) finder.findRequiredView(source, R.id.p_password_et, "field 'pPasswordEt'");
    target.pPasswordEt = (EditText) finder.castView(view, R.id.p_password_et, "field 'pPasswordEt'");
    view = (View) finder.findRequiredView(source, R.id.password_layout, "field 'passwordLayout'");
    target.passwordLayout = (RelativeLayout) finder.castView(view, R.id.password_layout, "field 'passwordLayout'");
    view = (View) finder.findRequiredView(source, R.id.p_confirm_password_et, "field 'pConfirmPasswordEt'");
    target.pConfirmPasswordEt = (EditText) finder.castView(view, R.id.p_confirm_password_et, "field 'pConfirmPasswordEt'");
    view = (View) finder.findRequiredView(source, R.id.p_confirm_password_iv, "field 'pConfirmPasswordIv'");
    target.pConfirmPasswordIv = (ImageView) finder.castView(view, R.id.p_confirm_password_iv, "field 'pConfirmPasswordIv'");
    view = (View) finder.findRequiredView(source, R.id.confirm_password_layout, "field 'confirmPasswordLayout'");
    target.confirmPasswordLayout = (RelativeLayout) finder.castView(view, R.id.confirm_password_layout, "field 'confirmPasswordLayout'");
    view = (View) finder.findRequiredView(source, R.id.finish_tv, "field 'finishTv'");
    target.finishTv = (com.rey.material.widget.TextView) finder.castView(view, R.id.finish_tv, "field 'finishTv'");
    view = (View) finder.findRequiredView(source, R.id.p_finish_layout, "field 'pFinishLayout'");
    target.pFinishLayout = (RelativeLayout) finder.castView(view, R.id.p_finish_layout, "field 'pFinishLayout'");
    view = (View) finder.findRequiredView(source, R.id.header_settings_iv, "field 'headerSettingsIv'");
    target.headerSettingsIv = (ImageView) finder.castView(view, R.id.header_settings_iv, "field 'headerSettingsIv'");
    view = (View) finder.findRequiredView(source, R.id.header_help_iv, "field 'headerHelpIv'");
    target.headerHelpIv = (ImageView) finder.castView(view, R.id.header_help_iv, "field 'headerHelpIv'");
    // The strings come from the resources of the context that owns source, so they follow the
    // configuration current at bind time. They are plain values, not views.
    Resources res = finder.getContext(source).getResources();
    target.mSignUpTitle = res.getString(R.string.sign_up_title);
    target.mSuccessTitle = res.getString(R.string.success);
  }

  /**
   * Nulls each view field set in bind, in the same order, but leaves mSignUpTitle and
   * mSuccessTitle as they are. After this call, any use of a widget field in the fragment sees
   * null.
   */
  @Override public void unbind(final T target) {
    target.signUpLayout = null;
    target.submitVerificationCodeLayout = null;
    target.signUpSuccessLayout = null;
    target.submitPasswordLayout = null;
    target.signUpContentTv = null;
    target.suPhoneNumberEt = null;
    target.suPhoneNumberLayout = null;
    target.getSignUpVerificationPb = null;
    target.getVerificationCodeTv = null;
    target.getVerificationCodeLayout = null;
    target.byClickTv = null;
    target.termsTv = null;
    target.haveAccountTv = null;
    target.signUpBottomLayout = null;
    target.verificationCodeTv = null;
    target.verificationCodeEt = null;
    target.verificationCodeLayout = null;
    target.vcSubmitPb = null;
    target.vcSubmitTv = null;
    target.vcSubmitLayout = null;
    // resendTv becoming null here is what the fragment's countdown callbacks test for, so a tick
    // after the view is gone does nothing.
    target.resendTv = null;
    target.verificationCodeBottomLayout = null;
    target.congratulationTv = null;
    target.oneStepTv = null;
    target.okTv = null;
    target.okLayout = null;
    target.pleaseSetupTv = null;
    target.pPasswordEt = null;
    target.passwordLayout = null;
    target.pConfirmPasswordEt = null;
    target.pConfirmPasswordIv = null;
    target.confirmPasswordLayout = null;
    target.finishTv = null;
    target.pFinishLayout = null;
    target.headerSettingsIv = null;
    target.headerHelpIv = null;
  }
}
