/*
 * Shows a screen for binding or changing a phone number, where the user enters a number and a
 * verification code in a CodePwView. The send-code and submit taps go to a BindPhonePresenter,
 * which answers through onBindSuccess and onBindError. The static show method puts the
 * initiativeBind flag in the arguments and sets the login listener directly, then adds the
 * fragment to the activity. Success, giving up and several error dialogs all end in
 * closeFlowFragments. That method notifies the listener and then closes the login, register,
 * password and bind screens together. Pressing back resets the form and logs out a logged-in
 * third-party account.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.register.RegisterFragment;
import com.zennero.travel.presenter.AccountPresenter;
import com.zennero.travel.presenter.BindPhonePresenter;
import com.zennero.travel.view.zennero.CodePwView;

public class BindPhoneFragment extends BaseFragment implements BindPhonePresenter.BindPhoneView {

    @BindView(R.id.left_arrow_iv)
    ImageView mBack;

    @BindView(R.id.give_up_bind_tv)
    View mGiveUpBindTv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.code_pw_view)
    CodePwView mCodePwView;

    /**
     * Attached to this view in onCreateView; it receives the bindPhone and sendCode calls and
     * reports back through the BindPhoneView callbacks.
     */
    private BindPhonePresenter presenter = new BindPhonePresenter();
    /**
     * Read from the arguments in onCreateView. When it is true, the give-up control stays hidden
     * and error 408 stops at the inline error with no dialog.
     */
    private boolean initiativeBind; // 手动绑定
    /**
     * Set directly by show rather than through the arguments Bundle, so it can be null;
     * closeFlowFragments and the login screens receive it as is.
     */
    private LoginFragment.LoginResultListener loginListener;

    public static void show(final BaseActivity activity, final boolean initiativeBind,
                            LoginFragment.LoginResultListener l) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        fragment.setLoginListener(l);
        // The key "InitiativeBind" must match the one onCreateView reads back.
        bundle.putBoolean("InitiativeBind", initiativeBind);
        fragment.setArguments(bundle);
        activity.addFragmentView(fragment);
    }

    public void setLoginListener(LoginFragment.LoginResultListener l) {
        this.loginListener = l;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_phone, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // show or otherwise be given these arguments.
        initiativeBind = getArguments().getBoolean("InitiativeBind");
        initBackView(mBack);
        // The title, like the input hint set below, depends on whether the account already has a
        // mobile number: the change wording if it has one, the bind wording if not.
        setTitle(mTitleTv, ResourceUtil.getString(AccountPresenter.hasMobile() ? R.string.change_mobile : R.string.bind_phone));
        mBack.setVisibility(View.VISIBLE);
        // The give-up control is hidden for a user-initiated bind or for a logged-in third-party
        // account. onBackPressed later checks whether it is visible to decide whether to close the
        // whole flow.
        mGiveUpBindTv.setVisibility(initiativeBind || (AccountPresenter.isThirdPartyAccount() && AccountPresenter.isLoggedIn()) ? View.GONE : View.VISIBLE);
        presenter.attachView(this);
        if (!AccountPresenter.hasMobile()) {
            mCodePwView.getViewHolder().mAccountEt.setHint(R.string.mobile_phone);
        } else {
            mCodePwView.getViewHolder().mAccountEt.setHint(R.string.new_mobile);
        }
        mCodePwView.setButtonText(R.string.bind, R.string.done2);
        // Only onSubmit and onSendCode act here; each passes the country code currently selected
        // in the view together with the entered account.
        mCodePwView.setOnBtnClickListener(new CodePwView.CodePwViewListener() {
            @Override
            public void onSubmit(String account, String code) {
                presenter.bindPhone(mCodePwView.getPhoneCountryCode(), account, code);
            }

            @Override
            public void onPasswordSubmit(String account, String code, String password, String confirmPassword) {
            }

            @Override
            public void onSendCode(String account) {
                presenter.sendCode(mCodePwView.getPhoneCountryCode(), account);
            }

            @Override
            public void onModeChanged(int mode) {

            }
        });
        mCodePwView.setColorStyle(2);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Back always clears the loading state and the form before any of the checks below.
        mCodePwView.setLoading(false);
        mCodePwView.reset();
        // isShown is true only when the view is visible and attached with visible ancestors, so
        // the whole flow closes on back only when giving up was offered.
        if (mGiveUpBindTv.isShown()) {
            closeFlowFragments();
        }
        // A logged-in third-party account that leaves this screen by back is logged out, whether
        // or not the flow was closed above.
        if (AccountPresenter.isThirdPartyAccount() && AccountPresenter.isLoggedIn()) {
            AccountPresenter.logout();
        }
        return false;
    }


    @OnClick({R.id.give_up_bind_tv})
    @Instrumented
    public void onClick(View view) {
        // The analytics call runs before the double-tap guard, so taps that are then ignored are
        // still reported.
        VdsAgent.onClick(this, view);
        if (BaseApp.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.give_up_bind_tv:
                closeFlowFragments();
                break;
        }
    }

    @Override
    public void onBindSuccess() {
        // Both buttons of the success dialog close the flow, so dismissing it either way ends
        // binding.
        NoticeDialogFragment1.show(this, R.string.ok2, ResourceUtil.getString(R.string.bind_success), new NoticeDialogFragment1.ConfirmListener() {
            @Override
            public void onConfirm() {
                closeFlowFragments();
            }

            @Override
            public void onCancel() {
                closeFlowFragments();
            }
        });
    }

    /**
     * The listener is notified before the five screen classes are closed, so it runs while this
     * fragment is still in place.
     */
    private void closeFlowFragments() {
        if (loginListener != null) {
            loginListener.onLoginFinished();
        }
        mActivity.closeTopFragment(LoginFragment.class, RegisterFragment.class, SetPwFragment2.class,
                BindPhoneFragment.class, ForgetPwFragment.class);
    }

    @Override
    public void onBindError(String errorMSg, int errorCode) {
        // The presenter can answer after the view is unbound and mCodePwView has been nulled; in
        // that case the error is dropped.
        if (mCodePwView == null) {
            return;
        }
        // Every error is shown inline first; the codes below also open a dialog, and any other
        // code gets only the inline error.
        mCodePwView.showError(errorMSg, errorCode, false);
        switch (errorCode) {
            // For 408, a user-initiated bind ends at the inline error. Otherwise the dialog's
            // confirm button closes the flow. Its cancel button clears the login state and opens
            // the login screen prefilled with the entered number and country.
            case 408:
                if (initiativeBind) {
                    return;
                }
                NoticeDialogFragment1.show(this, R.string.give_up_bind, R.string.phone_login,
                        ResourceUtil.getString(R.string.phone_registered), new NoticeDialogFragment1.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                closeFlowFragments();
                            }

                            @Override
                            public void onCancel() {
                                AccountPresenter.clearLoginState();
                                LoginFragment.show(mCodePwView.getAccountText(), mCodePwView.getPhoneCountry(), loginListener);
                            }
                        });
                break;
            // 303 and 304 share one dialog whose message depends on the code: 303 uses
            // phone_had_bind_qq and 304 uses phone_had_bind_wechat. Confirm goes to login with the
            // entered number; cancel calls setAccountId(null) and stays on this screen.
            case 304:
            case 303:
                NoticeDialogFragment1.show(this, R.string.phone_login, R.string.change_phone,
                        ResourceUtil.getString(303 == errorCode ? R.string.phone_had_bind_qq : R.string.phone_had_bind_wechat),
                        new NoticeDialogFragment1.ConfirmListener() {
                            @Override
                            public void onConfirm() { // 去登录
                                AccountPresenter.clearLoginState();
                                LoginFragment.show(mCodePwView.getAccountText(), mCodePwView.getPhoneCountry(), loginListener);
                            }

                            @Override
                            public void onCancel() { // 换手机号
                                mCodePwView.setAccountId(null);
                            }
                        });
                break;
            // For 306, both dialog buttons close the flow.
            case 306:
                NoticeDialogFragment1.show(this, R.string.ok2, ResourceUtil.getString(R.string.phone_need_merge), new NoticeDialogFragment1.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        closeFlowFragments();
                    }

                    @Override
                    public void onCancel() {
                        closeFlowFragments();
                    }
                });
                break;
        }
    }
}
