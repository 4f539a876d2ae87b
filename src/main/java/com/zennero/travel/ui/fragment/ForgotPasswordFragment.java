/*
 * Runs a two-step password reset: the user enters an account and requests a code, the code is
 * verified, and then a new password is set and confirmed. Each step checks its input locally,
 * reports failures through presenter2.showError, and otherwise queues a network request whose
 * success and error handlers wrap presenter2. The presenter answers through the ChangePasswordView
 * methods, which move the parent fragment to its next step or finish it. Every request is tagged
 * with presenter2, so onBackPressed can cancel whatever is still pending.
 */
package com.zennero.travel.ui.fragment;

import android.net.Uri;
import android.view.View;

import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.R;
import com.zennero.travel.api.RequestFactory;
import com.zennero.travel.api.RequestManager;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.PhoneInfo;
import com.zennero.travel.model.request.ChangePwForEmail;
import com.zennero.travel.model.request.SetPwForPhone;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.ChangePasswordPresenter;
import com.zennero.travel.presenter.EmailResetError;
import com.zennero.travel.presenter.EmailResetSuccess;
import com.zennero.travel.presenter.ErrorType;
import com.zennero.travel.presenter.PhoneResetError;
import com.zennero.travel.presenter.PhoneResetSuccess;
import com.zennero.travel.presenter.SendCodeError;
import com.zennero.travel.presenter.SendCodeSuccess;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.presenter.VerifyCodeError;
import com.zennero.travel.presenter.VerifyCodeSuccess;
import com.zennero.travel.util.StringUtils;

public class ForgotPasswordFragment extends SetPasswordWithCodeFragment implements ChangePasswordPresenter.ChangePasswordView {
    /**
     * Used by all three request steps both as the callback target and as the request tag.
     */
    private ChangePasswordPresenter presenter2 = new ChangePasswordPresenter();

    @Override
    protected void initViews() {
        super.initViews();
        countdownSeconds = R.string.not_to_worry;
        mHeaderTv.setText(R.string.forgot_password_title);
        mLoadBtn.setText(R.string.submit);
        mOkTv.setText(R.string.password_changed);
        mNoticeTv.setText(countdownSeconds);
        mGoLogin.setVisibility(View.GONE);
        mTermRl.setVisibility(View.GONE);
        thirdLoginRl.setVisibility(View.GONE);
        // Links the presenter back to this fragment so presenter callbacks land on the
        // ChangePasswordView methods below.
        presenter2.view = this;
    }

    @Override
    protected void showPasswordStep(boolean isViaEmail) {
        // Passes false whatever isViaEmail holds, so the parent always lays out the same password
        // step; mAusTV is then made INVISIBLE rather than GONE, so it keeps its space.
        super.showPasswordStep(false);
        mAusTV.setVisibility(View.INVISIBLE);
        mNoticeTv.setText(R.string.please_reset_password);
    }

    @Override
    protected void requestCode() {
        ChangePasswordPresenter presenter = this.presenter2;
        String areaCode = PhoneInfo.getAreaCode(this.phoneInfo);
        String account = mAccountEt.getText().toString();
        // An invalid account stops here with an ACCOUNT_ERROR and no request is sent.
        if (!StringUtils.isValidAccount(account)) {
            presenter.showError(R.string.phone_email_error, ErrorType.ACCOUNT_ERROR);
            return;
        }
        RequestManager.addRequest(new GsonRequest(0, ApiUrl.getInstance().getSendResetPwCodeUrl() + "?accountName=" + Uri.encode(account) + "&areaCode=" + areaCode, ResponseModel.class, RequestManager.getDefaultHeaders(), new SendCodeSuccess(presenter), new SendCodeError(presenter)), presenter);
    }

    @Override
    protected void submitPassword() {
        ChangePasswordPresenter presenter = this.presenter2;
        String areaCode = PhoneInfo.getAreaCode(this.phoneInfo);
        // Account and code come from fields of this fragment rather than the text boxes, and the
        // code is read from the field named password.
        String account = this.account;
        String code = this.password;
        String newPassword = mPasswordEt.getText().toString();
        String confirmPassword = mConfirmPasswordEt.getText().toString();
        // Checks run in a fixed order and only the first failure is shown: empty, length outside 8
        // to 16, any whitespace, equal to the account, confirmation mismatch, then empty code. For
        // example my pass123 has 10 characters but fails the whitespace check, because matches
        // needs the whole string to be non-space characters.
        if (StringUtils.isEmpty(newPassword)) {
            presenter.showError(R.string.error_password_empty, ErrorType.PASSWORD_ERROR);
        } else if (newPassword.length() < 8 || newPassword.length() > 16) {
            presenter.showError(R.string.error_password_wrong_format, ErrorType.PASSWORD_ERROR);
        } else if (!newPassword.matches("^[^\\s]+")) {
            presenter.showError(R.string.error_password_format, ErrorType.PASSWORD_ERROR);
        } else if (newPassword.equals(account)) {
            presenter.showError(R.string.error_password_not_username, ErrorType.PASSWORD_ERROR);
        } else if (!newPassword.equals(confirmPassword)) {
            presenter.showError(R.string.error_password_not_same, ErrorType.CONFIRM_PASSWORD_ERROR);
        } else if (StringUtils.isEmpty(code)) {
            presenter.showError(R.string.error_code_empty, ErrorType.CODE_ERROR);
        } else if (StringUtils.isEmail(account)) {
            ChangePwForEmail changePwForEmail = new ChangePwForEmail();
            changePwForEmail.setEmail(account);
            changePwForEmail.setCode(code);
            changePwForEmail.setPassword(newPassword);
            RequestManager.addRequest(new GsonRequest(1, ApiUrl.getInstance().getResetEmailPwUrl(), ResponseModel.class, changePwForEmail.toWWWStr(), RequestManager.getHeaders(), new EmailResetSuccess(presenter), new EmailResetError(presenter)), presenter);
        } else if (StringUtils.isMobile(account) || StringUtils.isPhone(account)) {
            SetPwForPhone setPwForPhone = new SetPwForPhone();
            setPwForPhone.setMobile(account);
            setPwForPhone.setCode(code);
            setPwForPhone.setAreaCode(areaCode);
            setPwForPhone.setPassword(newPassword);
            // Only the phone request carries areaCode and the member id from UserSession.
            setPwForPhone.setMemberId(UserSession.getMemberId());
            RequestManager.addRequest(RequestFactory.createSetPwForPhoneRequest(setPwForPhone, new PhoneResetSuccess(presenter), new PhoneResetError(presenter)), presenter);
        }
    }

    @Override
    protected void submitAccount() {
        ChangePasswordPresenter presenter = this.presenter2;
        String areaCode = PhoneInfo.getAreaCode(this.phoneInfo);
        String account = mAccountEt.getText().toString();
        String code = mCodeEt.getText().toString();
        // The account is not checked again here; only an empty code is rejected.
        if (StringUtils.isEmpty(code)) {
            presenter.showError(R.string.error_code_empty, ErrorType.CODE_ERROR);
            return;
        }
        // The response is parsed as LoginResponse, not ResponseModel, and VerifyCodeSuccess
        // receives the account and code that were sent.
        RequestManager.addRequest(new GsonRequest(0, ApiUrl.getInstance().getVerifyResetPwCodeUrl() + "?accountName=" + Uri.encode(account) + "&code=" + Uri.encode(code) + "&areaCode=" + areaCode, LoginResponse.class, RequestManager.getHeaders(), new VerifyCodeSuccess(presenter, account, code), new VerifyCodeError(presenter)), presenter);
    }

    @Override // com.zennero.travel.presenter.ChangePasswordPresenter.ChangePasswordView
    public void showMessage(String account, String code) {
        showAccountStep(account, code);
    }

    @Override // com.zennero.travel.presenter.ChangePasswordPresenter.ChangePasswordView
    public void showFieldError(String message, ErrorType errorType) {
        showError(message, errorType);
    }

    @Override // com.zennero.travel.presenter.ChangePasswordPresenter.ChangePasswordView
    public void hideProgress() {
        // Completion maps to the parent's onDirectSuccess rather than only hiding a spinner.
        onDirectSuccess();
    }

    @Override
    public boolean onBackPressed() {
        // Cancels every pending request tagged with presenter2 before the parent handles the back
        // press, stopping this screen's outstanding calls.
        com.zennero.base.network.request.RequestManager.cancelRequests(this.presenter2);
        return super.onBackPressed();
    }
}
