/*
 * Screen for binding or changing a phone number: the user enters a number and a code in a
 * CodePwView, whose get-code and submit buttons call BindPhonePresenter, and the presenter reports
 * back through showNoResult on success or onError with a result code. Most outcomes end in
 * closeFragments, which notifies the login callback and then closes the screens of the login flow
 * together. The InitiativeBind argument, read in onCreateView, hides the give-up link and
 * suppresses the dialog for code 408. The presenter is attached in onCreateView, before the code
 * view's buttons are wired to it.
 */
package com.zennero.travel.mvp.bind.bind_phone;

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

import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.register.RegisterFragment;
import com.zennero.travel.mvp.setting.setting_pw.SetPwFragment2;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.fragment.ForgetPwFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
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
     * One presenter per fragment instance; attachView in onCreateView makes this fragment both its
     * view and its error listener.
     */
    private BindPhonePresenter presenter = new BindPhonePresenter();

    /**
     * Set from show and called in closeFragments before the screens are closed; it may be null,
     * which closeFragments checks.
     */
    private LoginFragment.OnFinishListener loginCallback;

    /**
     * True when the user opened binding on purpose; read from the InitiativeBind argument in
     * onCreateView, it hides the give-up link and skips the 408 dialog.
     */
    private boolean initiativeBind;

    /**
     * Builds the fragment with the flag in its arguments and the callback in a field, then adds it
     * to the activity; the key must match the one read in onCreateView.
     */
    public static void show(BaseActivity activity, boolean initiativeBind, LoginFragment
            .OnFinishListener callback) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        fragment.setLoginCallback(callback);
        bundle.putBoolean("InitiativeBind", initiativeBind);
        fragment.setArguments(bundle);
        activity.addFragmentView(fragment);
    }

    public void setLoginCallback(LoginFragment.OnFinishListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Resets the code view's loading state and countdown, closes the login flow if the give-up
     * link is visible, and clears the account when it is a third-party account on its first
     * registration, then returns false.
     */
    @Override
    public boolean isDisplayable() {
        mCodePwView.setLoading(false);
        mCodePwView.stopCountDown();
        if (mGiveUpBindTv.isShown()) {
            closeFragments();
        }
        if (MemberAccount.hasThirdPartyAccount() && MemberAccount.isFirstRegister()) {
            MemberAccount.clearAccount();
        }
        return false;
    }

    /**
     * Called from the presenter's completeBind after the number is stored; either button of this
     * single-button notice closes the flow through closeFragments.
     */
    @Override
    public void showNoResult() {
        NoticeDialogFragment1.showNoCancel(this, R.string.ok2,
                ResourceUtil.getString(R.string.bind_success),
                new NoticeDialogFragment1.ClickListener() {

                    @Override
                    public void onRightClick() {
                        closeFragments();
                    }

                    @Override
                    public void onLeftClick() {
                        closeFragments();
                    }
                });
    }

    /**
     * The callback runs first, then closeTopFragment is given the five screen classes of the login
     * flow: login, register, set-password, bind and forget-password.
     */
    private void closeFragments() {
        if (loginCallback != null) {
            loginCallback.onFinish();
        }
        activity.closeTopFragment(LoginFragment.class, RegisterFragment.class,
                SetPwFragment2.class, BindPhoneFragment.class, ForgetPwFragment
                        .class);
    }

    @Override
    public void onError(String msg, final int errorCode) {
        // Results can arrive after unbind has set the bound fields to null, so this returns
        // instead of touching them.
        if (mCodePwView == null) return;
        // Every code is shown in the code view; the switch only adds a dialog for 408, 303, 304
        // and 306, so any other code, such as the 200 used for server messages, ends here.
        mCodePwView.showError(msg, errorCode, false);
        switch (errorCode) {
            case 408:
                // Only for a non-initiative bind: the right button gives up and closes the flow,
                // the left logs out and reopens login prefilled with the typed number and country.
                if (!initiativeBind) {
                    NoticeDialogFragment1.showConfirm(this, R.string.give_up_bind, R.string.phone_login,
                            ResourceUtil.getString(R.string.phone_registered), new NoticeDialogFragment1.ClickListener() {
                                @Override
                                public void onRightClick() {
                                    closeFragments();
                                }

                                @Override
                                public void onLeftClick() {
                                    MemberAccount.logout();
                                    LoginFragment.show(mCodePwView.getAccountText(),
                                            mCodePwView.getPhoneCountry(), loginCallback);
                                }
                            });
                }
                break;
            case 303:
            case 304:
                // Both codes share one dialog and differ only in its message: 303 picks
                // phone_had_bind_qq, 304 phone_had_bind_wechat. Right logs out and opens login
                // with the typed number; left keeps this screen and calls setAccountId(null).
                NoticeDialogFragment1.showConfirm(this, R.string.phone_login, R.string.change_phone,
                        ResourceUtil.getString(errorCode == 303 ? R.string.phone_had_bind_qq :
                                R.string.phone_had_bind_wechat), new NoticeDialogFragment1.ClickListener() {
                            @Override
                            public void onRightClick() {
                                MemberAccount.logout();
                                LoginFragment.show(mCodePwView.getAccountText(),
                                        mCodePwView.getPhoneCountry(), loginCallback);
                            }

                            @Override
                            public void onLeftClick() {
                                mCodePwView.setAccountId(null);
                            }
                        });
                break;
            case 306:
                // Single-button notice whose callbacks both close the flow.
                NoticeDialogFragment1.showNoCancel(this, R.string.ok2,
                        ResourceUtil.getString(R.string.phone_need_merge), new NoticeDialogFragment1.ClickListener
                                () {
                            @Override
                            public void onRightClick() {
                                closeFragments();
                            }

                            @Override
                            public void onLeftClick() {
                                closeFragments();
                            }
                        });
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bind_phone, container, false);
        // The unbinder is kept in the base class field so the views can be released later; the
        // @BindView fields are null before this line.
        unbinder = ButterKnife.bind(this, view);
        // Reads the flag stored by show under the same key.
        initiativeBind = getArguments().getBoolean("InitiativeBind");

        setBackButton(mBack);
        // Title and hint both switch on whether the account already has a phone: with one the
        // screen reads as changing the number, without one as binding it.
        setTitle(mTitleTv, ResourceUtil.getString(
                MemberAccount.hasPhoneNumber() ? R.string.change_mobile : R.string.bind_phone));
        mBack.setVisibility(View.VISIBLE);
        // Give-up is hidden for an initiative bind or a third-party account on first registration;
        // e.g. initiativeBind false, third-party true, first register false gives VISIBLE, while
        // first register true gives GONE.
        mGiveUpBindTv.setVisibility(initiativeBind || (MemberAccount
                .hasThirdPartyAccount() && MemberAccount.isFirstRegister()) ? View.GONE : View.VISIBLE);
        // Runs before the button listener below is set, so presenter results always have this view
        // to report to.
        presenter.attachView(this);

        if (!MemberAccount.hasPhoneNumber()) {
            mCodePwView.getViewHolder().mAccountEt.setHint(R.string.mobile_phone);
        } else {
            mCodePwView.getViewHolder().mAccountEt.setHint(R.string.new_mobile);
        }
        mCodePwView.setLoadTexts(R.string.bind, R.string.done2);
        // Only get-code and submit are wired; both pass the selected country code with the entered
        // number, and the other two callbacks do nothing.
        mCodePwView.setOnBtnClickListener(new CodePwView.ButtonClickListener() {
            @Override
            public void onGetCodeClick(String userId) {
                presenter.sendAddAccountCode(mCodePwView.getPhoneCountryCode(), userId);
            }

            @Override
            public void onLoadClick(String userId, String code) {
                presenter.bindPhone(mCodePwView.getPhoneCountryCode(), userId, code);
            }

            @Override
            public void onErrorClick(int error) {

            }

            @Override
            public void onLoadWithPasswordClick(String code, String userId, String countryCode, String countryName) {

            }
        });
        mCodePwView.setColorStyle(2);
        return view;
    }

    @OnClick({R.id.give_up_bind_tv})
    public void onClick(View view) {
        // Returns early when BaseApp.isDoubleRequest flags this click, so closeFragments and its
        // callback are not invoked for it.
        if (BaseApp.isDoubleRequest(view)) return;
        switch (view.getId()) {
            case R.id.give_up_bind_tv:
                closeFragments();
                break;
        }
    }

}
