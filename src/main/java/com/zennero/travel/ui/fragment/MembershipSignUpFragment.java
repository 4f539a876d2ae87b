/*
 * Runs a two-step sign-up on top of SetPasswordWithCodeFragment. In the first step the user
 * requests a code for a phone number or email and verifies it. In the second step the user sets a
 * password for that account. Each step checks its input locally and reports failures through
 * SignUpPresenter.showError with an ErrorType. When the input passes, it builds a GsonRequest
 * whose success and error listeners are bound to the presenter and sends it through
 * RequestManager. initViews makes this fragment the presenter's view, so results come back through
 * onAccountStep, onRegisterSuccess and onRegisterError.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import com.android.volley.Request;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.R;
import com.zennero.travel.api.RequestFactory;
import com.zennero.travel.api.RequestManager;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.PhoneInfo;
import com.zennero.travel.model.request.SetPwForEmail;
import com.zennero.travel.model.request.SetPwForPhone;
import com.zennero.travel.model.request.VerifyEmailCode;
import com.zennero.travel.model.request.VerifyPhoneCode;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.ErrorType;
import com.zennero.travel.presenter.SignUpPresenter;
import com.zennero.travel.presenter.SignUpPresenter$1;
import com.zennero.travel.presenter.SignUpPresenter$10;
import com.zennero.travel.presenter.SignUpPresenter$11;
import com.zennero.travel.presenter.SignUpPresenter$2;
import com.zennero.travel.presenter.SignUpPresenter$4;
import com.zennero.travel.presenter.SignUpPresenter$5;
import com.zennero.travel.presenter.SignUpPresenter$6;
import com.zennero.travel.presenter.SignUpPresenter$7;
import com.zennero.travel.presenter.SignUpPresenter$8;
import com.zennero.travel.presenter.SignUpPresenter$9;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.util.StringUtils;

public class MembershipSignUpFragment extends SetPasswordWithCodeFragment implements SignUpPresenter.SignUpView {
    /**
     * Every request here passes this presenter to RequestManager.send and builds its listeners
     * from it, so it must be the same object that initViews links to this view.
     */
    private SignUpPresenter presenter3 = new SignUpPresenter();

    public final void setLoginCallback(MemberShipLoginFragment.LoginListener loginListener) {
        this.memberListener = loginListener;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // countdownSeconds holds the register notice string resource here, which is put in
        // mNoticeTv while the notice view starts invisible.
        this.countdownSeconds = R.string.register_notice;
        this.mLoadBtn.setText(R.string.sign_up);
        this.mNoticeTv.setText(this.countdownSeconds);
        this.mNoticeTv.setVisibility(View.INVISIBLE);
        // Links the presenter back to this fragment so its results arrive through the SignUpView
        // methods at the end of this class.
        SignUpPresenter presenter = this.presenter3;
        presenter.view = this;
    }

    @Override
    protected final void showOkState() {
        // An account that already has a phone bound finishes normally. Otherwise the user goes on
        // to BindPhoneFragment2, which gets the same login listener so the outcome still reaches
        // whoever called setLoginCallback.
        if (UserSession.hasBoundPhone()) {
            super.showOkState();
            return;
        }
        BindPhoneFragment2 bindPhoneFragment = new BindPhoneFragment2();
        bindPhoneFragment.listener = this.memberListener;
        this.navigator.switchFragment(bindPhoneFragment, true);
    }

    @Override
    protected final void requestCode() {
        SignUpPresenter presenter = this.presenter3;
        // The check depends on isPhoneMode and the area code. In phone mode with area code 86 the
        // account must pass isValidAccount, in phone mode with another code it must pass
        // isPhoneNumber, and in email mode it must pass isEmail.
        String acctStr = this.mAccountEt.getText().toString().trim();
        String areaCode = PhoneInfo.getAreaCode(this.phoneInfo);
        boolean flag = this.isPhoneMode;
        if (flag && areaCode.equals("86") && !StringUtils.isValidAccount(acctStr)) {
            presenter.showError(R.string.phone_email_error, ErrorType.ACCOUNT_ERROR);
            return;
        }
        if (flag && !areaCode.equals("86") && !StringUtils.isPhoneNumber(acctStr)) {
            presenter.showError(R.string.phone_email_error, ErrorType.ACCOUNT_ERROR);
            return;
        }
        if (!flag && !StringUtils.isEmail(acctStr)) {
            presenter.showError(R.string.phone_email_error, ErrorType.ACCOUNT_ERROR);
            return;
        }
        // An email-shaped account is capped at 30 characters in either mode, so a 31-character
        // address stops here with error_mail_length.
        if (StringUtils.isEmail(acctStr) && acctStr.length() > 30) {
            presenter.showError(R.string.error_mail_length, ErrorType.ACCOUNT_ERROR);
            return;
        }
        // One listener pair serves every send-code branch, so phone and email code requests report
        // to the presenter the same way.
        SignUpPresenter$1 successListener = new SignUpPresenter$1(presenter);
        SignUpPresenter$4 errorListener = new SignUpPresenter$4(presenter);
        // The request is picked by the account's shape, not by isPhoneMode. Chinese mobiles and
        // other phone numbers both use createSendCodeRequest with the area code. Emails go as a
        // GET with the address in the email query parameter, and an account matching none of the
        // three sends nothing.
        if (StringUtils.isChineseMobile(acctStr)) {
            GsonRequest request = RequestFactory.createSendCodeRequest(areaCode, acctStr, successListener, errorListener);
            RequestManager.send(request, presenter);
            return;
        }
        if (StringUtils.isEmail(acctStr)) {
            GsonRequest request = new GsonRequest(Request.Method.GET, ApiUrl.getInstance().getSendEmailCodeUrl() + "?email=" + acctStr, ResponseModel.class, RequestManager.getHeaders(), successListener, errorListener);
            RequestManager.send(request, presenter);
            return;
        }
        if (StringUtils.isPhoneNumber(acctStr)) {
            GsonRequest request = RequestFactory.createSendCodeRequest(areaCode, acctStr, successListener, errorListener);
            RequestManager.send(request, presenter);
        }
    }

    @Override
    protected final void submitPassword() {
        SignUpPresenter presenter = this.presenter3;
        String areaCode = PhoneInfo.getAreaCode(this.phoneInfo);
        // The inherited account and password fields supply the account id and the verification
        // code; only the new password and its confirmation come from the screen.
        String id = this.account;
        String code = this.password;
        String pw = this.mPasswordEt.getText().toString().trim();
        String cpw = this.mConfirmPasswordEt.getText().toString().trim();
        // Checks run in order and only the first failure is shown: empty, length outside 8 to 16
        // inclusive, any whitespace (matches needs the whole string to be non-space, so "abc
        // def12" fails), equal to the account, differs from the confirmation, then no code.
        if (StringUtils.isEmpty(pw)) {
            presenter.showError(R.string.error_password_empty, ErrorType.PASSWORD_ERROR);
        } else if (pw.length() < 8 || pw.length() > 16) {
            presenter.showError(R.string.error_password_wrong_format, ErrorType.PASSWORD_ERROR);
        } else if (!pw.matches("^[^\\s]+")) {
            presenter.showError(R.string.error_password_format, ErrorType.PASSWORD_ERROR);
        } else if (pw.equals(id)) {
            presenter.showError(R.string.error_password_not_username, ErrorType.PASSWORD_ERROR);
        } else if (!pw.equals(cpw)) {
            presenter.showError(R.string.error_password_not_same, ErrorType.CONFIRM_PASSWORD_ERROR);
        } else if (StringUtils.isEmpty(code)) {
            presenter.showError(R.string.error_password_not_same, ErrorType.CODE_ERROR);
        } else {
            // Phone accounts (Chinese mobile or other phone number) go to the register request
            // below. An email gets a form POST of email, password and code, whose success listener
            // also receives the email. Anything else returns with no request.
            if (!StringUtils.isChineseMobile(id) && !StringUtils.isPhoneNumber(id)) {
                if (StringUtils.isEmail(id)) {
                    SetPwForEmail request = new SetPwForEmail();
                    request.setEmail(id);
                    request.setPassword(pw);
                    request.setCode(code);
                    SignUpPresenter$11 successListener = new SignUpPresenter$11(presenter, id);
                    SignUpPresenter$2 errorListener = new SignUpPresenter$2(presenter);
                    GsonRequest apiRequest = new GsonRequest(Request.Method.POST, ApiUrl.getInstance().getSetEmailPwUrl(), LoginResponse.class, request.toWWWStr(), RequestManager.getFormHeaders(), successListener, errorListener);
                    RequestManager.send(apiRequest, presenter);
                }
                return;
            }
            SetPwForPhone phoneRequest = new SetPwForPhone();
            phoneRequest.setMobile(id);
            phoneRequest.setCode(code);
            phoneRequest.setAreaCode(areaCode);
            phoneRequest.setPassword(pw);
            // The phone request also carries the area code and the member id from UserSession.
            phoneRequest.setMemberId(UserSession.getMemberId());
            GsonRequest request = RequestFactory.createRegisterRequest(phoneRequest, new SignUpPresenter$9(presenter), new SignUpPresenter$10(presenter));
            RequestManager.send(request, presenter);
        }
    }

    @Override
    protected final void submitAccount() {
        SignUpPresenter presenter = this.presenter3;
        String areaCode = PhoneInfo.getAreaCode(this.phoneInfo);
        String acctStr = this.mAccountEt.getText().toString().trim();
        String code = this.mCodeEt.getText().toString().trim();
        if (!StringUtils.isValidAccount(acctStr)) {
            presenter.showError(R.string.error_invalid_format, ErrorType.ACCOUNT_ERROR);
        } else if (StringUtils.isEmpty(code)) {
            presenter.showError(R.string.error_code_empty, ErrorType.CODE_ERROR);
        } else {
            // && binds tighter than ||, so this means (area code 86 and a Chinese mobile) or any
            // phone number. Area code 1 with a number passing isPhoneNumber still takes the phone
            // path.
            if (areaCode.equals("86") && StringUtils.isChineseMobile(acctStr) || StringUtils.isPhoneNumber(acctStr)) {
                VerifyPhoneCode request = new VerifyPhoneCode();
                request.setAreaCode(areaCode);
                request.setMobile(acctStr);
                request.setCode(code);
                // Both verify success listeners get the account and the code along with the
                // presenter.
                SignUpPresenter$5 successListener = new SignUpPresenter$5(presenter, acctStr, code);
                SignUpPresenter$6 errorListener = new SignUpPresenter$6(presenter);
                GsonRequest apiRequest = new GsonRequest(Request.Method.POST, ApiUrl.getInstance().getVerifyPhoneCodeUrl(), LoginResponse.class, request.toWWWStr(), RequestManager.getFormHeaders(), successListener, errorListener);
                RequestManager.send(apiRequest, presenter);
            } else if (StringUtils.isEmail(acctStr)) {
                VerifyEmailCode request = new VerifyEmailCode();
                request.setCode(code);
                request.setEmail(acctStr);
                SignUpPresenter$7 successListener = new SignUpPresenter$7(presenter, acctStr, code);
                SignUpPresenter$8 errorListener = new SignUpPresenter$8(presenter);
                // The email body is built with String.format from the request's getters rather
                // than toWWWStr. Its response is parsed as ResponseModel, where the phone branch
                // uses LoginResponse.
                String formBody = String.format("email=%s&code=%s", request.getEmail(), request.getCode());
                GsonRequest apiRequest = new GsonRequest(Request.Method.POST, ApiUrl.getInstance().getVerifyEmailCodeUrl(), ResponseModel.class, formBody, RequestManager.getFormHeaders(), successListener, errorListener);
                RequestManager.send(apiRequest, presenter);
            } else {
                // Reached only when the account passed isValidAccount but matched neither the
                // phone test nor isEmail.
                presenter.showError(R.string.server_error, ErrorType.OTHER_ERROR);
            }
        }
    }

    @Override
    protected final void onLoginClick() {
        // Passes the same login listener on so a login there reports to whoever set it here.
        MemberShipLoginFragment memberShipLoginFragment = new MemberShipLoginFragment();
        memberShipLoginFragment.listener = this.memberListener;
        this.activity.switchFragment(memberShipLoginFragment, true);
    }

    @Override
    public final void onAccountStep(String paramString1, String paramString2) {
        // Moves the screen into the password step: it hides the login link, terms row and
        // third-party login row, turns the button into submit and asks for a password, then lets
        // the superclass show the step for the two strings.
        this.mGoLogin.setVisibility(View.GONE);
        this.mTermRl.setVisibility(View.GONE);
        this.mLoadBtn.setText(R.string.submit);
        this.thirdLoginRl.setVisibility(View.GONE);
        this.mNoticeTv.setText(R.string.pl_set_password);
        showAccountStep(paramString1, paramString2);
    }

    @Override
    public final void onRegisterSuccess() {
        onDirectSuccess();
    }

    @Override
    public final void onRegisterError(String message, ErrorType errorType) {
        showError(message, errorType);
    }
}
