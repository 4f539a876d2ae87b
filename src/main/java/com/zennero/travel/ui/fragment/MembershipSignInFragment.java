/*
 * Runs a four-step account sign-up inside one fragment. The user enters a phone number or email
 * and requests a code, then enters the code for the server to verify, then sets and confirms a
 * password to register, and finally sees a success panel. All panels live in one inflated layout,
 * and each server callback hides them with clearAllLayout before showing the next. mAccountId, set
 * in the first step or loaded from stored preferences, is reused by the code, verify and register
 * requests. A SpecialTask countdown keeps the resend button disabled between code requests.
 */
package com.zennero.travel.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ZenneroApi;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.RegisterRequest;
import com.zennero.travel.model.SendVerificationCodeRequest;
import com.zennero.travel.model.VerifyCodeRequest;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.SPUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.TimerUtil.SpecialTask;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class MembershipSignInFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = "MembershipSignInFragment";

    /**
     * Countdown created in setData. It is started when the first code is sent and on each resend,
     * and stopped when back is pressed.
     */
    private SpecialTask mSpecialTask;

    @Bind(R.id.header_settings_iv)
    ImageView headerSettingsIv;
    @Bind(R.id.header_help_iv)
    ImageView headerHelpIv;

    /**
     * Filled from resources by the binder rather than found as a view, and not cleared on unbind.
     */
    @BindString(R.string.sign_up_title)
    String mSignUpTitle;

    // sign up
    @Bind(R.id.sign_up_layout)
    RelativeLayout signUpLayout;
    @Bind(R.id.sign_up_content_tv)
    TextView signUpContentTv;
    @Bind(R.id.su_phone_number_et)
    EditText suPhoneNumberEt;
    @Bind(R.id.su_phone_number_layout)
    RelativeLayout suPhoneNumberLayout;
    @Bind(R.id.get_signUp_verification_pb)
    CircleProgressBar getSignUpVerificationPb;
    @Bind(R.id.get_verification_code_tv)
    com.rey.material.widget.TextView getVerificationCodeTv;
    @Bind(R.id.get_verification_code_layout)
    RelativeLayout getVerificationCodeLayout;
    @Bind(R.id.by_click_tv)
    TextView byClickTv;
    @Bind(R.id.terms_tv)
    TextView termsTv;
    @Bind(R.id.have_account_tv)
    com.rey.material.widget.TextView haveAccountTv;
    @Bind(R.id.sign_up_bottom_layout)
    RelativeLayout signUpBottomLayout;

    // verification code
    @Bind(R.id.verification_code_tv)
    TextView verificationCodeTv;
    @Bind(R.id.verification_code_et)
    EditText verificationCodeEt;
    @Bind(R.id.verification_code_layout)
    RelativeLayout verificationCodeLayout;
    @Bind(R.id.vc_submit_pb)
    CircleProgressBar vcSubmitPb;
    @Bind(R.id.vc_submit_tv)
    com.rey.material.widget.TextView vcSubmitTv;
    @Bind(R.id.vc_submit_layout)
    RelativeLayout vcSubmitLayout;
    @Bind(R.id.resend_tv)
    com.rey.material.widget.TextView resendTv;
    @Bind(R.id.verification_code_bottom_layout)
    RelativeLayout verificationCodeBottomLayout;
    @BindString(R.string.success)
    String mSuccessTitle;

    // success
    @Bind(R.id.congratulation_tv)
    TextView congratulationTv;
    @Bind(R.id.one_step_tv)
    TextView oneStepTv;
    @Bind(R.id.ok_tv)
    com.rey.material.widget.TextView okTv;
    @Bind(R.id.ok_layout)
    RelativeLayout okLayout;

    // please setup
    @Bind(R.id.please_setup_tv)
    TextView pleaseSetupTv;
    @Bind(R.id.p_password_et)
    EditText pPasswordEt;
    @Bind(R.id.password_layout)
    RelativeLayout passwordLayout;
    @Bind(R.id.p_confirm_password_et)
    EditText pConfirmPasswordEt;
    @Bind(R.id.p_confirm_password_iv)
    ImageView pConfirmPasswordIv;
    @Bind(R.id.confirm_password_layout)
    RelativeLayout confirmPasswordLayout;
    @Bind(R.id.finish_tv)
    com.rey.material.widget.TextView finishTv;
    @Bind(R.id.p_finish_layout)
    RelativeLayout pFinishLayout;

    @Bind(R.id.sign_up_success_layout)
    RelativeLayout signUpSuccessLayout;
    @Bind(R.id.submit_verification_code_layout)
    RelativeLayout submitVerificationCodeLayout;
    @Bind(R.id.submit_password_layout)
    RelativeLayout submitPasswordLayout;

    /**
     * Account identifier (phone number or email) sent with every request. It is overwritten from
     * the input field when a code is first requested.
     */
    private String mAccountId;

    private String mVerificationCode;

    private String mPassword;

    /**
     * Last register response, kept after its token and user id have been copied to App and
     * preferences.
     */
    private LoginResponse mLoginResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Order matters: the view fields must be bound before renderView, setOnClickListener and
        // setData touch them.
        ButterKnife.bind(this, view);
        renderView();
        setOnClickListener();
        setData();

        setFragmentTitle(view, getString(R.string.sign_up_title));
        return view;
    }



    private void setData() {
        // The trailing arguments are 1000 and 60 * 1000 = 60000. The end listener turns resend
        // back on and the period listener rewrites the countdown text.
        mSpecialTask = new SpecialTask(getActivity(), new SpecialTask.OnEndListener() {
            @Override
            public void onEnd() {
                // These callbacks can run after onDestroyView has unbound the views, when resendTv
                // is null, so each one checks it first.
                if (resendTv != null) {
                    setResendView(true);
                }
            }
        }, new SpecialTask.OnPeroidListener() {
            @Override
            public void onPeroid(int currentTime) {
                if (resendTv != null) {
                    // Integer division by 1000: a currentTime of 45000 shows the sent label
                    // followed by 45s.
                    resendTv.setText(getString(R.string.send_successfully) + currentTime / 1000 + "s");
                }
            }
        }, 1000, 60 * 1000);
        // Pre-fills mAccountId from stored preferences only when the key exists. Otherwise it
        // stays null until the user requests a code.
        if (SPUtils.contains("share_member", "ACCOUNT_ID")) {
            mAccountId = (String) SPUtils.get("share_member", "ACCOUNT_ID", "");
        }
    }

    /**
     * With canResend false, the button shows the sent label with a fixed 60s and ignores clicks
     * until the countdown's end listener passes true.
     */
    private void setResendView(boolean canResend) {
        if (canResend) {
            resendTv.setText(getString(R.string.resend_code));
        } else {
            resendTv.setText(getString(R.string.send_successfully) + "60s");
        }
        resendTv.setClickable(canResend);
    }

    private void setOnClickListener() {
        vcSubmitTv.setOnClickListener(this);
        resendTv.setOnClickListener(this);
        haveAccountTv.setOnClickListener(this);
        getVerificationCodeTv.setOnClickListener(this);
        okTv.setOnClickListener(this);
        finishTv.setOnClickListener(this);
        // Resend starts disabled, so it cannot be pressed before a first code has been sent.
        setResendView(false);
    }

    private void renderView() {
        pPasswordEt.setTypeface(Typeface.SANS_SERIF);
        pConfirmPasswordEt.setTypeface(Typeface.SANS_SERIF);

        // Hides the four panels and the code-request row, then shows only the sign-up panel and
        // its code-request row as the starting state.
        clearAllLayout();
        getVerificationCodeLayout.setVisibility(View.VISIBLE);
        signUpLayout.setVisibility(View.VISIBLE);

        // One watcher serves both password fields, so editing either one re-evaluates the match.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = pPasswordEt.getText().toString();
                String confirmPassword = pConfirmPasswordEt.getText().toString();

                // The check icon shows only when both fields are non-empty and equal. For example,
                // abc1 and abc1 show it, while abc1 with an empty confirm field, or abc1 with
                // abc2, hide it.
                if (!StringUtils.isEmpty(password) && !StringUtils.isEmpty(confirmPassword) && password.equals(confirmPassword)) {
                    pConfirmPasswordIv.setVisibility(View.VISIBLE);
                } else {
                    pConfirmPasswordIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // setFlags replaces every paint flag with the underline flag, which drops anti-aliasing,
        // so the next line turns it back on.
        termsTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsTv.getPaint().setAntiAlias(true);

        pPasswordEt.addTextChangedListener(textWatcher);
        pConfirmPasswordEt.addTextChangedListener(textWatcher);

        resendTv.setText(getString(R.string.send_successfully) + "60s");

        termsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host activity is MainActivity; any other host makes the cast on the
                // next line throw ClassCastException.
                MembershipTermFragment membershipTermFragment = new MembershipTermFragment();
                ((MainActivity) getActivity()).addFragmentView(R.id.content_frame, MembershipSignInFragment.this, membershipTermFragment);
            }
        });
    }


    /**
     * Hides the four step panels and the code-request row. Each caller then makes the one it needs
     * visible.
     */
    private void clearAllLayout() {
        submitVerificationCodeLayout.setVisibility(View.GONE);
        getVerificationCodeLayout.setVisibility(View.GONE);
        signUpLayout.setVisibility(View.GONE);
        signUpSuccessLayout.setVisibility(View.GONE);
        submitPasswordLayout.setVisibility(View.GONE);
    }


    @Override
    public boolean onBackPressed() {
        // Stops the countdown so its callbacks do not keep firing after the user leaves this
        // screen.
        mSpecialTask.stop();
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the countdown callbacks rely on to detect that the
        // view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Drops the click whenever App.isDoubleRequest() reports true, for every button handled
        // below.
        if (App.isDoubleRequest()) {
            return;
        }
        switch (v.getId()) {
            case R.id.vc_submit_tv:
                closeInputMethod();
                // The code is read before the submit text is swapped for its spinner; the verify
                // listeners swap them back on either outcome.
                mVerificationCode = verificationCodeEt.getText().toString();
                vcSubmitTv.setVisibility(View.GONE);
                vcSubmitPb.setVisibility(View.VISIBLE);
                sendVerificationCode();
                break;
            case R.id.have_account_tv:
                getActivity().onBackPressed();
                break;
            case R.id.get_verification_code_tv:
                closeInputMethod();
                // Clears an earlier error so that only a failure from this press is shown.
                suPhoneNumberEt.setError(null);
                if (isValidateForGettingVerificationCode()) {
                    getVerificationCodeTv.setVisibility(View.GONE);
                    getSignUpVerificationPb.setVisibility(View.VISIBLE);
                    closeInputMethod(suPhoneNumberEt);
                    // Taken from the field only after validation, so mAccountId then holds text
                    // that passed the phone or email check.
                    mAccountId = suPhoneNumberEt.getText().toString();
                    getVerificationCode(false);
                }
                break;
            case R.id.resend_tv:
                // isResend true tells the listeners not to change panels and not to show errors.
                // The countdown is restarted here right away instead of waiting for the server's
                // reply.
                getVerificationCode(true);
                mSpecialTask.start();
                setResendView(false);
                break;
            case R.id.finish_tv:
                // Both checks run before the test, so each field is validated on every press. The
                // second call compares the confirm field against the first field's text.
                boolean isPasswordValid = StringUtils.isValidatePassword(pPasswordEt, mAccountId, null);
                boolean isConfirmPasswordValid = StringUtils.isValidatePassword(pConfirmPasswordEt, mAccountId, pPasswordEt.getText().toString());
                if (!isPasswordValid || !isConfirmPasswordValid) {
                    break;
                }
                mPassword = pPasswordEt.getText().toString();
                RegisterRequest registerRequest = new RegisterRequest();
                registerRequest.setAccountId(mAccountId);
                registerRequest.setPw(mPassword);
                // Sends the account id and password; the reply arrives in registerResponseListener
                // or registerErrorListener.
                executeRequest(ZenneroApi.registerRequest(registerRequest, registerResponseListener(), registerErrorListener()));
                break;
            case R.id.ok_tv:
                // The login broadcast goes out only when App reports a logged-in member. In either
                // case the fragment then leaves through the activity's back handling.
                if (App.isLogin()) {
                    getContext().sendBroadcast(new Intent("LOGIN_ACTION"));
                }
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Serves both the first request and resends, so mAccountId must already be set.
     */
    private void getVerificationCode(boolean isResend) {
        SendVerificationCodeRequest sendVerificationCodeRequest = new SendVerificationCodeRequest();
        sendVerificationCodeRequest.setAccountId(mAccountId);
        sendVerificationCodeRequest.setVerify(true);
        executeRequest(ZenneroApi.sendVerificationCodeRequest(sendVerificationCodeRequest, sendVerificationCodeResponseListener(isResend), sendVerificationCodeErrorListener(isResend)));

    }

    private void sendVerificationCode() {
        VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
        verifyCodeRequest.setAccountId(mAccountId);
        verifyCodeRequest.setCode(mVerificationCode);
        // Sends the stored account id together with the code read in onClick.
        executeRequest(ZenneroApi.verifyCodeRequest(verifyCodeRequest, verifyCodeResponseListener(), verifyCodeErrorListener()));
    }


    private boolean isValidateForGettingVerificationCode() {
        boolean isValidate = true;
        String account = suPhoneNumberEt.getText().toString();
        // Rejected only when the text is neither a valid phone number nor a valid email; passing
        // either check is enough.
        if (!StringUtils.isValidatePhoneNumber(account) && !StringUtils.isValidEmail(account)) {
            suPhoneNumberEt.setError(getString(R.string.error_invalid_format));
            isValidate = false;
        }
        return isValidate;
    }

    /**
     * Restores the request button on every reply. Only a first request moves to the code panel and
     * starts the countdown with resend disabled.
     */
    private Response.Listener<String> sendVerificationCodeResponseListener(final boolean isResend) {

        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                getVerificationCodeTv.setVisibility(View.VISIBLE);
                getSignUpVerificationPb.setVisibility(View.GONE);
                if (!isResend) {
                    clearAllLayout();
                    submitVerificationCodeLayout.setVisibility(View.VISIBLE);
                    mSpecialTask.start();
                    setResendView(false);
                }
            }
        };
    }

    private Response.ErrorListener sendVerificationCodeErrorListener(final boolean isResend) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getVerificationCodeTv.setVisibility(View.VISIBLE);
                getSignUpVerificationPb.setVisibility(View.GONE);
                if (!isResend) {
                    String errorMessage = getString(R.string.error_sign_up_other);
                    // A 601 status gets its own message. Any other status, or an error with no
                    // network response, gets the generic sign-up error. Resend failures leave the
                    // field untouched.
                    if (error.networkResponse != null && error.networkResponse.statusCode == 601) {
                        errorMessage = getString(R.string.error_sign_up_601);
                    }
                    suPhoneNumberEt.setError(errorMessage);
                }
            }
        };
    }

    private Response.Listener<String> verifyCodeResponseListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                vcSubmitTv.setVisibility(View.VISIBLE);
                vcSubmitPb.setVisibility(View.GONE);
                clearAllLayout();
                // A verified code moves straight to the password panel.
                submitPasswordLayout.setVisibility(View.VISIBLE);

            }
        };
    }

    private Response.ErrorListener verifyCodeErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                vcSubmitTv.setVisibility(View.VISIBLE);
                vcSubmitPb.setVisibility(View.GONE);
                // Any failure, whatever its status, is shown as a code error on the input field.
                verificationCodeEt.setError(getString(R.string.error_verify_code));
            }
        };
    }

    private Response.Listener<LoginResponse> registerResponseListener() {
        return new Response.Listener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                Log.i("clickTest", "registerResponseListener() 11111 ");
                // A null response skips storing credentials but still moves to the success panel.
                mLoginResponse = response;
                if (mLoginResponse != null) {
                    Log.i("clickTest", "registerResponseListener() 222222 ");

                    // The token and user id go to App for the running session. They are also saved
                    // with the account id under share_member, so they persist.
                    App.setMemberToken(mLoginResponse.getAccess_token());
                    App.setMemberGuid(mLoginResponse.getUser_guid());

                    SPUtils.put("share_member", getContext(), "LOGIN_RESPONSE", mLoginResponse.toJson());
                    SPUtils.put("share_member", getContext(), "ACCOUNT_ID", mAccountId);
                    SPUtils.put("share_member", getContext(), "USER_GUID", mLoginResponse.getUser_guid());
                }
                clearAllLayout();
                signUpSuccessLayout.setVisibility(View.VISIBLE);
                Log.i("clickTest", "registerResponseListener() 44444444");

            }
        };
    }

    private Response.ErrorListener registerErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every register failure is reported on the confirm field with the generic sign-up
                // message.
                pConfirmPasswordEt.setError(getString(R.string.error_sign_up_other));
            }
        };
    }
}
