/*
 * Runs the forgot-password flow as the view side of ChangePwPresenter. CodePwView button callbacks
 * are forwarded to the presenter as send code, verify code and reset password, each with the
 * country code currently chosen in the view. The presenter answers through three methods:
 * onCodeVerified moves the view to the password step, onError shows the message, and
 * onPasswordChanged shows a toast and closes the page. An error action in the view opens
 * registration with the typed account, the chosen country and the stored login callback.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.mvp.change_pwd.ChangePwPresenter;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.register.RegisterFragment;
import com.zennero.travel.view.zennero.CodePwView;

public class ForgetPwFragment extends BaseFragment implements ChangePwPresenter.ChangePwView {

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.code_pw_view)
    CodePwView mCodePwView;

    /**
     * Created with the fragment, attached in onCreateView; isDisplayable cancels its requests.
     */
    private ChangePwPresenter presenter = new ChangePwPresenter();

    /**
     * Stays null until setLoginCallback is called, and is passed unchanged to
     * RegisterFragment.open from the error action.
     */
    private LoginFragment.OnFinishListener loginCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pw, container, false);
        unbinder = ButterKnife.bind(this, view);
        Analytics.trackEvent("forget_page");
        mBottomLine.setBackgroundResource(R.color.bg_color_E6E6E6);
        mBackIv.setVisibility(View.VISIBLE);
        setTitle(mTitleTv, ResourceUtil.getString(R.string.forgot_password_title));
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When BaseApp.isDoubleRequest flags the click, the handler returns before
                // tracking or closing, so a repeated tap neither logs nor closes twice.
                if (BaseApp.isDoubleRequest(v)) {
                    return;
                }
                Analytics.trackEvent("forget_close");
                tryClose();
            }
        });

        // The presenter gets its view before the button listener is installed, so any callback it
        // triggers already has a view to report to.
        presenter.setView(this);
        mCodePwView.setLoadTexts(R.string.done2, R.string.done2);
        mCodePwView.setOnBtnClickListener(new CodePwView.ButtonClickListener() {
            @Override
            public void onGetCodeClick(String account) {
                presenter.sendCode(mCodePwView.getPhoneCountryCode(), account);
            }

            @Override
            public void onLoadClick(String account, String code) {
                presenter.verifyCode(mCodePwView.getPhoneCountryCode(), account, code);
            }

            @Override
            public void onLoadWithPasswordClick(String account, String code, String password, String replyPassword) {
                presenter.resetPassword(mCodePwView.getPhoneCountryCode(), account, code, password, replyPassword);
            }

            @Override
            public void onErrorClick(int errorCode) {
                // Passes the current account text, the phone country and loginCallback, which is
                // null if setLoginCallback was never called.
                RegisterFragment.open(mCodePwView.getAccountText(), mCodePwView.getPhoneCountry(), loginCallback);
            }
        });
        mCodePwView.setTrackEvents("forget_phone_click", "forget_email_click", "forget_phone_box", "forget_email_box", "forget_code_box", "forget_getcode", "forget_areacode", "forget_next");
        mCodePwView.setColorStyle(2);
        mCodePwView.setTabs(new String[]{ResourceUtil.getString(R.string.phone), ResourceUtil.getString(R.string.email)});
        return view;
    }

    /**
     * Tears the screen down: hides progress, stops the code countdown and cancels the presenter's requests.
     * Always returns false.
     */
    @Override
    public boolean isDisplayable() {
        activity.hideProgressLayout();
        mCodePwView.stopCountDown();
        presenter.register();
        return false;
    }

    @Override
    public void onCodeVerified(String areaCode, String code) {
        // Presenter callbacks can arrive after unbind has set mCodePwView to null, so each
        // callback checks the field before touching the view.
        if (mCodePwView != null) {
            mCodePwView.showPasswordStep();
            mCodePwView.setLoading(false);
        }
    }

    @Override
    public void onError(String message, int errorCode) {
        // When the view is gone nothing happens at all, not even hiding the progress layout.
        if (mCodePwView == null) {
            return;
        }
        activity.hideProgressLayout();
        // Codes 404, 405 and 406 are passed to showError as fatal. Every other code, for example
        // 500, leaves fatalError false.
        boolean fatalError = false;
        switch (errorCode) {
            case 404:
            case 405:
            case 406:
                fatalError = true;
                break;
        }
        mCodePwView.showError(message, errorCode, fatalError);
        mCodePwView.setLoading(false);
    }

    @Override
    public void onPasswordChanged() {
        // The toast shows even when the view is gone. Resetting the loading state and closing
        // happen only while mCodePwView is still bound.
        ToastUtils.showMessage(R.string.password_changed2);
        if (mCodePwView != null) {
            mCodePwView.setLoading(false);
            tryClose();
        }
    }

    public void setLoginCallback(LoginFragment.OnFinishListener callback) {
        loginCallback = callback;
    }
}
