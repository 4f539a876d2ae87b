/*
 * Runs the login screen. A CodePwView takes phone, password or email input, and WeChat and QQ
 * buttons sit beside it. Each action goes to a LoginPresenter, which reports back through
 * onLoginResult or onError. The static show method reuses an existing instance by refilling its
 * account fields, or adds a new one. After a result, code -5 opens a set-password page; otherwise
 * the login-related pages are closed, or China-site users without a phone number are sent to phone
 * binding. A FilterEvent arriving over the EventBus rebuilds the CodePwView, so the fragment
 * registers in onCreate and unregisters in onDestroy.
 */
package com.zennero.travel.mvp.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.FilterEvent;
import com.zennero.travel.event.RefreshFlightsEvent;
import com.zennero.travel.model.Country;
import com.zennero.travel.mvp.bind.bind_phone.BindPhoneFragment;
import com.zennero.travel.mvp.register.RegisterFragment;
import com.zennero.travel.mvp.setting.setting_pw.SetPwFragment2;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.ForgetPwFragment;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.zennero.CodePwView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页面
 */
public class LoginFragment extends BaseFragment implements LoginContract.LoginView {

    /**
     * Set only when show creates a new instance, so a reused instance keeps its earlier listener.
     * It is called when login completes and is handed on to the register, forgot-password and
     * bind-phone pages.
     */
    private OnFinishListener finishListener;
    /**
     * Set through setClickInterceptor. When true, back and the close button both return
     * MainActivity to its flight tab.
     */
    private boolean fromMain = false;
    @BindView(R.id.forgot_password_tv)
    View mForgotPasswordTv;
    @BindView(R.id.go_register_btn)
    View mGoRegisterBtn;
    @BindView(R.id.code_pw_view)
    CodePwView mCodePwView;
    @BindView(R.id.third_tv)
    TextView mThirdTv;
    @BindView(R.id.third_login_ll)
    View mThirdLoginLl;
    @BindView(R.id.login_content_ll)
    LinearLayout mLoginContentLl;

    /**
     * Created in onCreateView with this fragment as its view, so it is null until the view exists.
     */
    private LoginPresenter presenter;

    @Override
    protected void adjustPadding() {
        super.adjustPadding();
        StatusBarUtils.adjustStatusBar(getActivity(), (View) null, false);
    }

    /**
     * If the current activity already holds a LoginFragment, only its account fields are refilled
     * and the activity pops back to it; onFinishListener is ignored in that case. Otherwise the
     * bundle becomes the new fragment's arguments, and initViews reads them once the view is
     * created.
     */
    public static void show(String accountNo, Country country, OnFinishListener onFinishListener) {
        Bundle bundle = new Bundle();
        bundle.putString("ACCOUNT_NO", accountNo);
        bundle.putParcelable("ACCOUNT_COUNTRY", country);
        LoginFragment loginFragment = (LoginFragment) App.mCurrentActivity.findFragment(LoginFragment.class);
        if (loginFragment != null) {
            loginFragment.fillAccount(bundle);
            App.mCurrentActivity.back2Fragment(LoginFragment.class);
        } else {
            loginFragment = new LoginFragment();
            loginFragment.setFinishListener(onFinishListener);
            loginFragment.setArguments(bundle);
            App.mCurrentActivity.addFragmentView(loginFragment);
        }
    }

    /**
     * These BaseView hooks do nothing here; progress is shown through activity.showProgressLayout
     * and hidden in onError and onLoginResult instead.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onError(String errorCode, final int errorNo) {

        // The binding sets mCodePwView to null on unbind, so a presenter callback arriving after
        // the view is gone returns without touching any view.
        if (mCodePwView == null) {
            return;
        }
        activity.hideProgressLayout();
        // Only the five numbers listed mark the error as account-related; for example, 416 passes
        // true to showError, and any other number such as 500 passes false.
        boolean isAccountError = false;
        //提示用户切换手机登录
        switch (errorNo) {
            case 405:
            case 406:
            case 404:
            case 416:
            case 419:
                isAccountError = true;
                break;
            default:
                break;
        }
        mCodePwView.showError(errorCode, errorNo, isAccountError);
    }

    @Override
    public void onLoginResult(int code, MemberAccount.LoginType loginWay) {
        if (mCodePwView == null) {
            return;
        }
        activity.hideProgressLayout();
        mCodePwView.setLoading(false);
        mCodePwView.stopCountDown();
        // Posted on every result, before branching, so the -5 path posts it too.
        EventBus.getDefault().post(new RefreshFlightsEvent());
        LogUtil.debug("test", "code=" + code + ",loginWay=" + loginWay + ",isDo=" + MemberAccount.isChinaSite());
        // On code -5, finishListener runs first and then the page is replaced by SetPwFragment2.
        // force_set is false only on the China site with CODE_LOGIN or PHONE_LOGIN; for example,
        // CODE_LOGIN on another site gives true.
        if (code == -5) {
            if (finishListener != null)
                finishListener.onFinish();
            SetPwFragment2 setPwFragment = new SetPwFragment2();
            Bundle bundle = new Bundle();
            final boolean forceSet;
            if (MemberAccount.isChinaSite() && (loginWay == MemberAccount.LoginType.CODE_LOGIN || loginWay == MemberAccount.LoginType.PHONE_LOGIN)) {
                forceSet = false;
            } else {
                forceSet = true;
            }
            LogUtil.debug("test", "forceSet=" + forceSet);
            bundle.putBoolean("force_set", forceSet);
            setPwFragment.setArguments(bundle);
            activity.replaceFragmentView(setPwFragment, true);
        } else {
            // Off the China site, or when a phone number is already present, the five listed page
            // types are closed and finishListener is called. A China-site account without a phone
            // instead opens BindPhoneFragment, and this page stays open underneath it.
            if (!MemberAccount.isChinaSite() || MemberAccount.hasPhoneNumber()) {
                activity.closeTopFragment(LoginFragment.class, RegisterFragment.class, SetPwFragment2.class, BindPhoneFragment.class, ForgetPwFragment.class);
                if (finishListener != null)
                    finishListener.onFinish();
            } else {
                BindPhoneFragment.show(activity, false, finishListener);
            }
        }

    }

    /**
     * A null bundle is treated as empty. With both account and country present, phone mode uses
     * that country. With only an account, account mode uses the default country. Otherwise phone
     * mode is chosen only on the China site, and a country given without an account is ignored.
     * For example, account "a@b" with a null country gives isSelectPhone false.
     */
    private void fillAccount(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        String accountNo = bundle.getString("ACCOUNT_NO");
        Country country = bundle.getParcelable("ACCOUNT_COUNTRY");

        Country phoneCountry = Country.getDefaultCountry();//全局的国家编码
        boolean isSelectPhone = false;
        if (country != null && accountNo != null) {
            phoneCountry = country;
            isSelectPhone = true;
        } else if (accountNo != null) {
            isSelectPhone = false;
        } else if (MemberAccount.isChinaSite()) {
            isSelectPhone = true;
        }
        mCodePwView.setPhoneCountry(phoneCountry);
        mCodePwView.setSelectPhone(isSelectPhone);
        mCodePwView.setAccountId(accountNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("LoginFragment");
        View view = inflater.inflate(R.layout.fragment_membership_login, container, false);
        unbinder = ButterKnife.bind(this, view);

        Analytics.trackEvent("login_page");

        // The presenter receives this fragment and later calls onLoginResult or onError on it.
        presenter = new LoginPresenter(this);

        // Hidden at first; the tab listener shows it only when a non-email tab is selected.
        mForgotPasswordTv.setVisibility(View.GONE);
        initViews();
        return view;
    }

    /**
     * Runs at creation and again after each region rebuild. It attaches listeners to whichever
     * CodePwView is current, refills the account and sets third-party visibility for the site.
     */
    private void initViews() {
        setupCodePwView();
        // Always reads the arguments given at creation. A reused instance refilled by show
        // therefore reverts to those arguments if a region change rebuilds the view.
        fillAccount(getArguments());
        updateThirdLogin();
    }

    private void setupCodePwView() {
        mCodePwView.setOnTabChangeListener(new CodePwView.TabChangeListener() {
            @Override
            public void onTabChanged(int tabIndex) {
                mForgotPasswordTv.setVisibility(mCodePwView.isEmailMode() ? View.GONE : View.VISIBLE);
            }
        });
        mCodePwView.setOnBtnClickListener(new CodePwView.ButtonClickListener() {
            @Override
            public void onGetCodeClick(String accountText) {
                presenter.requestLoginCode(mCodePwView.getPhoneCountryCode(), accountText, false);
            }

            @Override
            public void onLoadWithPasswordClick(String accountText, String pwText, String codeText, String phoneCountryCode) {

            }

            @Override
            public void onLoadClick(String accountText, String codeText) {
                // Email mode verifies the entered code; every other tab logs in with the account,
                // the password read from the view and the phone country code.
                if (mCodePwView.isEmailMode()) {
                    presenter.verifyLoginCode(mCodePwView.getPhoneCountryCode(), accountText, codeText);
                } else {
                    presenter.loginWithAccount(accountText, mCodePwView.getPw(), mCodePwView.getPhoneCountryCode());
                }
            }

            @Override
            public void onErrorClick(int errorCode) {
                // For error 416 with a non-email account, a China-site user is just switched to
                // phone mode. On other sites the unlogged site is set to CHINA and the default
                // country is saved. onChangeRegionEvent(null) then rebuilds the view, which works
                // because it ignores its argument. The typed account is restored with the cursor
                // at its end. Any other error number opens RegisterFragment prefilled with the
                // current account and country.
                if (errorCode == 416) {
                    String account = mCodePwView.getViewHolder().mAccountEt.getText().toString();
                    if (account != null && !StringUtils.isEmail(account)) {
                        if (MemberAccount.isChinaSite()) {
                            mCodePwView.setSelectPhone(true);
                        } else {
                            MemberAccount.setUnloginSite("CHINA");
                            MemberAccount.saveUnloginCountry(Country.getDefaultCountry());
                            onChangeRegionEvent(null);
                            mCodePwView.setSelectPhone(true);
                        }
                        if (account != null && account.length() > 0) {
                            // After a rebuild, getViewHolder refers to the new CodePwView, so the
                            // text read beforehand is written into the fresh field.
                            mCodePwView.getViewHolder().mAccountEt.setText(account);
                            mCodePwView.getViewHolder().mAccountEt.setSelection(account.length());
                        }
                    }
                } else {
                    RegisterFragment.open(mCodePwView.getAccountText(), mCodePwView.getPhoneCountry(), finishListener);
                }
            }
        });
        mCodePwView.setTrackEvents("login_phone_click", "login_email_click", "login_phone_box", "login_email_box", "login_code_box", "login_getcode", "login_areacode", " login_login");
        mCodePwView.setColorStyle(1);
        mCodePwView.setLoadTexts(R.string.login, R.string.done2);
        // Tab order is quick login, phone password, then email login; onLoadClick tells them apart
        // through isEmailMode.
        mCodePwView.setTabs(new String[]{
                ResourceUtil.getString(R.string.quick_login),
                ResourceUtil.getString(R.string.phone_pw_login),
                ResourceUtil.getString(R.string.email_login)});
    }

    /**
     * INVISIBLE rather than GONE keeps the third-party row's space in the layout off the China
     * site.
     */
    private void updateThirdLogin() {
        if (MemberAccount.isChinaSite()) {
            mThirdLoginLl.setVisibility(View.VISIBLE);
            mThirdTv.setVisibility(View.VISIBLE);
        } else {
            mThirdTv.setVisibility(View.INVISIBLE);
            mThirdLoginLl.setVisibility(View.INVISIBLE);
        }
    }

    public void setFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @OnClick({R.id.wechat_ib, R.id.qq_ib, R.id.go_register_btn, R.id.forgot_password_tv, R.id.iv_cancel})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before anything else, then returns early when
        // App.isDoubleRequest flags the view as a repeated request.
        VdsAgent.onClick(this, view);
        if (App.isDoubleRequest(view)) return;
        switch (view.getId()) {
            case R.id.wechat_ib:
                Analytics.trackEvent("login_wechat");
                // The progress layout shown here is hidden by onError or onLoginResult, or by back
                // through isDisplayable, which also cancels the request.
                activity.showProgressLayout();
                presenter.loginWithWeChat();
                break;
            case R.id.qq_ib:
                Analytics.trackEvent("login_qq");
                activity.showProgressLayout();
                presenter.loginWithQQ();
                break;
            case R.id.go_register_btn:
                // back2Fragment returns false when no register page exists; a new one then opens
                // with no account and no country.
                if (!activity.back2Fragment(RegisterFragment.class)) {
                    RegisterFragment.open(null, null, finishListener);
                }
                break;
            case R.id.forgot_password_tv:
                ForgetPwFragment fragment = new ForgetPwFragment();
                fragment.setLoginCallback(finishListener);
                activity.addFragmentView(fragment);
                break;
            case R.id.iv_cancel:
                Analytics.trackEvent("login_close");
                // backToMain has no effect unless fromMain is set and the host is MainActivity, so
                // the close button otherwise just runs tryClose.
                tryClose();
                backToMain();
                break;
        }
    }

    @Override
    public boolean isDisplayable() {
        // While progress is shown, back dismisses it, cancels the presenter's requests and stops
        // the countdown. When opened from main, back closes the page and goes to tab 0. Only these
        // two cases return true.
        if (activity.isProgressLayoutShown()) {
            activity.hideProgressLayout();
            presenter.cancelRequests();
            mCodePwView.stopCountDown();
            return true;
        } else if (fromMain) {
            tryClose();
            backToMain();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Closes any WeexFragment in the current activity before switching MainActivity to its FLIGHT
     * tab.
     */
    private void backToMain() {
        if (fromMain && activity != null && activity instanceof MainActivity) {
            WeexFragment weexFragment = (WeexFragment) App.mCurrentActivity.findFragment(WeexFragment.class);
            if (weexFragment != null) {
                weexFragment.tryClose();
            }
            ((MainActivity) activity).switchFragment(MainActivity.FLIGHT);
        }
    }

    public void setClickInterceptor(boolean fromMain) {
        this.fromMain = fromMain;
    }

    @Subscribe
    public void onChangeRegionEvent(FilterEvent event) {
        Context context = getContext();
        if (context == null || mLoginContentLl == null) {
            return;
        }
        mLoginContentLl.removeView(mCodePwView);
        mCodePwView = new CodePwView(context);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCodePwView.setLayoutParams(rlp);
        mLoginContentLl.addView(mCodePwView, 1);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration spans the whole fragment lifetime, not just the view's, which is why
        // onChangeRegionEvent checks for a missing view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called when the login flow finishes; several pages share one instance through
     * setFinishListener and their open methods.
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
