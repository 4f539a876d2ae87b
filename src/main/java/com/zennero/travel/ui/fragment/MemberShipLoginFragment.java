/*
 * Drives a membership login screen with two modes: account plus password, and phone number plus
 * SMS code. The visibility of the code row (mCodeRl) is the mode flag, and other methods read it
 * through isShown(). Text watchers on the three inputs re-check validity on every edit and enable
 * the get-code and login buttons. Clicks send requests through LoginPresenter, or for password
 * login build a form POST here, tagged with the presenter so they can be cancelled together.
 * Results return through onLoginSuccess and onLoginError, which clear loading, restore the
 * get-code button and route onward or show field errors.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.android.volley.Request;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.network.RequestHelper;
import com.zennero.travel.util.EditTextHelper;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.countdown.CountDownTimer2;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.PhoneInfo;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.presenter.ErrorType;
import com.zennero.travel.presenter.LoginPresenter;
import com.zennero.travel.presenter.UserSession;

/**
 * Implements View.OnTouchListener so that touching any input clears the error hints, and
 * LoginPresenter.LoginView so the presenter can call back with login results. The views below are
 * bound by ButterKnife in onCreateView and can be null after unbinding, which is why several
 * callbacks check a view or getView() first.
 */
public class MemberShipLoginFragment extends BaseFragment implements View.OnTouchListener, LoginPresenter.LoginView {
    @BindView(R.id.account_et)
    EditText mAccountEt;
    @BindView(R.id.phone_code_tv)
    TextView mPhoneCode;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.aus_tv)
    TextView mAusTv;
    @BindView(R.id.code_ll)
    RelativeLayout mCodeLl;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.password_iv)
    ImageView mPasswordIv;
    @BindView(R.id.quick_login_tv)
    TextView mQuickLoginTv;
    @BindView(R.id.login_tv)
    TextView mLoginTv;
    @BindView(R.id.forgot_password_tv)
    TextView mForgotPasswordTv;
    @BindView(R.id.hint_iv)
    ImageView hintIv;
    @BindView(R.id.login_btn)
    ProgressButton mLoginBtn;
    @BindView(R.id.go_register_btn)
    CornerButton mGoRegisterBtn;
    @BindView(R.id.get_code_btn)
    CornerButton mGetCodeBtn;
    @BindView(R.id.code_time_btn)
    CornerButton mCodeTimeBtn;
    @BindView(R.id.account_error_tv)
    TextView mAccountErrorTv;
    @BindView(R.id.password_error_tv)
    TextView mPasswordErrorTv;
    @BindView(R.id.code_error_tv)
    TextView mCodeErrorTv;
    @BindView(R.id.code_rl)
    RelativeLayout mCodeRl;
    @BindView(R.id.third_login_rl)
    RelativeLayout mThirdLoginRl;
    @BindView(R.id.password_rl)
    RelativeLayout mPasswordRl;

    /**
     * Created in onCreateView with loginView pointing back here. It is also the tag on every
     * request this screen sends, so one cancelRequests(presenter) call drops them all.
     */
    private LoginPresenter presenter;

    /**
     * Selected country for phone login. It starts as CHINA and may be replaced by the PHONE_INFO
     * argument or the country selector. Its area code is shown as the prefix and sent with code
     * requests, and its message decides which phone pattern isInputValid applies.
     */
    private PhoneInfo phoneInfo;
    /**
     * Shared by the get-code flow, onBackPressed and both result callbacks; setCodeTimerVisible
     * starts and stops it.
     */
    private CountDownTimer2 countDownTimer;

    /**
     * Host callback, handed on to the sign-up, phone binding and notice screens. Only
     * onLoginSuccess calls it directly, and there it is null-checked.
     */
    LoginListener listener;
    private boolean validate = false;
    /**
     * Phone number passed in as VALIDATE_PHONE; when non-empty it pre-fills the account field.
     */
    private String validatePhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("MemberShipLoginFragment");
        View rootView = inflater.inflate(R.layout.fragment_membership_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Default country, set before the arguments are read so that a PHONE_INFO argument can
        // override it.
        phoneInfo = PhoneInfo.CHINA;
        // Stays disabled until a text watcher finds the input complete.
        mLoginBtn.setEnabled(false);
        presenter = new LoginPresenter();
        // Set before any presenter call below, so that results from the preset code request come
        // back to this fragment.
        presenter.loginView = this;

        Bundle args = getArguments();
        if (args != null) {
            validate = args.getBoolean("VALIDATE");
            validatePhone = args.getString("VALIDATE_PHONE");
        }

        // Tick and finish callbacks check getView() because they can fire after the view is gone.
        // A tick value of 59000 becomes 59000 / 1000 = 59, shown as 59s.
        countDownTimer = new CountDownTimer2(new Handler(), new CountDownTimer2.OnFinishListener() {
            @Override
            public void onFinish() {
                if (getView() != null) {
                    // 倒计时结束
                    mCodeTimeBtn.setVisibility(View.GONE);
                    // Puts the label back to its starting value for the next countdown.
                    mCodeTimeBtn.setText("59s");
                    mGetCodeBtn.setVisibility(View.VISIBLE);
                }
            }
        }, new CountDownTimer2.OnTickListener() {
            @Override
            public void onTick(int ms) {
                if (getView() != null) {
                    mCodeTimeBtn.setText(ms / 1000 + "s");
                }
            }
        }, 1000, 60000);

        // A password input type changes the font, so the password field takes the account field's
        // typeface. The password_iv toggle reapplies it after each switch.
        mPasswordEt.setTypeface(mAccountEt.getTypeface());

        // 检查并更新状态
        addInputWatcher(mCodeEt);
        addInputWatcher(mPasswordEt);
        addInputWatcher(mAccountEt);

        mPasswordEt.setOnTouchListener(this);
        mAccountEt.setOnTouchListener(this);
        mCodeEt.setOnTouchListener(this);

        EditTextHelper.configure(mAccountEt);
        EditTextHelper.configure(mPasswordEt);
        EditTextHelper.configure(mCodeEt);
        // The watchers are already attached, so filling the field here runs the same validity
        // check as typing would.
        if (!TextUtils.isEmpty(validatePhone)) {
            mAccountEt.setText(validatePhone);
        }
        if (!LanguageUtils.isChinese()) {
            hintIv.setVisibility(View.GONE);
        }

        Bundle bundle = getArguments();

        // 预设登陆
        if (bundle != null && bundle.containsKey("PHONE_NO")) {
            String phoneNo = bundle.getString("PHONE_NO");
            String phoneInfoCode = bundle.getString("PHONE_INFO");
            if (!TextUtils.isEmpty(phoneInfoCode)) {
                phoneInfo = PhoneInfo.getByCode(phoneInfoCode);
            }

            // The mode switch must come before the number is written, because switchLoginMode
            // clears an account field whose text is not a phone number.
            switchLoginMode(true);
            mAccountEt.setText(phoneNo);
            // Starts the countdown before the request so the get-code button is hidden while the
            // code is pending.
            setCodeTimerVisible(false);
            presenter.requestVerificationCode(PhoneInfo.getAreaCode(phoneInfo), mAccountEt.getText().toString(), false);
        }

        // Written last so the prefix reflects a country taken from PHONE_INFO.
        if (phoneInfo != null) {
            mPhoneCode.setText("+" + phoneInfo.getAreaCode());
        }
        return rootView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 移除红色提示
        resetHints();
        // Returning false leaves the event unconsumed, so the field still gets focus and cursor
        // placement after the hints are cleared.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        boolean isShowLoading = activity.isLoadingShown();
        // 正在加载时, 取消加载和已发送的请求
        if (isShowLoading) {
            activity.hideLoading();
            // Drops every request tagged with the presenter, including the password login POST,
            // and stops the countdown.
            RequestManager.cancelRequests(presenter);
            countDownTimer.stop();
        }

        // True consumes the back press only while loading is shown; false lets the default back
        // handling run.
        return isShowLoading;
    }

    /**
     * Implemented by the host. onAuthenticated is called when login succeeds and UserSession
     * reports a phone.
     */
    public interface LoginListener {
        void onAuthenticated();
    }

    /**
     * Every field gets the same watcher, so any edit to account, password or code recomputes both
     * buttons from all three fields, not just the one that changed.
     */
    private void addInputWatcher(EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips edits that arrive after the views are unbound.
                if (mAccountEt != null) {
                    // 在获取验证码的时候, 显示手机号, 默认显示账号. 条件是输入长度不能为0
                    if (mAccountEt.getText().length() > 0) {
                        if (getView() != null) {
                            // Restores the hint that onLoginError may have blanked, and hides the
                            // account error once the user types again.
                            mAccountEt.setHint(mCodeRl.isShown() ? R.string.phone_number : R.string.account);
                            mAccountErrorTv.setVisibility(View.GONE);
                        }
                    }
                    // 如果输入的是手机号 或者 账号, 不同的提示和校验
                    boolean isValid = mCodeRl.isShown() ? isInputValid(true) : isInputValid(false);
                    // The get-code button follows the account check alone, in either mode.
                    if (isValid) {
                        mGetCodeBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
                        mGetCodeBtn.setEnabled(true);
                    } else {
                        mGetCodeBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
                        mGetCodeBtn.setEnabled(false);
                    }

                    // 检查登陆按钮是否可以点击, 可以登陆 或者 可以验证码登陆
                    if (isValid) {
                        if (mCodeRl.isShown()) {
                            // 如果在验证码登陆界面, 验证码必须有效
                            if (StringUtils.isValidCode(mCodeEt.getText().toString())) {
                                mLoginBtn.setEnabled(true);
                            } else {
                                mLoginBtn.setEnabled(false);
                            }
                        } else {
                            if (mPasswordEt.length() > 0) {
                                mLoginBtn.setEnabled(true);
                            } else {
                                mLoginBtn.setEnabled(false);
                            }
                        }
                    } else {
                        mLoginBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 验证输入内容是否合法
    private boolean isInputValid(boolean isPhoneLogin) {
        if (isPhoneLogin) {
            return (phoneInfo.getMessage().toUpperCase().equals("CHINA")) ? StringUtils.isChinaPhone(mAccountEt.getText().toString())
                    : StringUtils.isForeignPhone(mAccountEt.getText().toString());
        } else {
            return StringUtils.isValidAccount(mAccountEt.getText().toString());
        }
    }

    @OnClick({R.id.login_btn, R.id.qq_ib, R.id.wechat_ib, R.id.get_code_btn, R.id.password_iv,
            R.id.quick_login_tv, R.id.forgot_password_tv, R.id.go_register_btn, R.id.code_ll})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // 移除红色提示
        resetHints();

        // Fetched once and null-checked in each case that hides the keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When App.isDoubleRequest(v) returns true, the click is ignored entirely.
        if (!App.isDoubleRequest(v)) {
            switch (v.getId()) {
                case R.id.qq_ib:
                    Analytics.trackEvent("me_login_loginvia");
                    // Loading is shown before the third-party login starts; the result callbacks
                    // hide it again.
                    activity.showLoading();
                    presenter.loginWithQQ();
                    break;
                case R.id.wechat_ib:
                    Analytics.trackEvent("me_login_loginvia");
                    activity.showLoading();
                    presenter.loginWithWechat();
                    break;
                case R.id.get_code_btn:
                    // Without a network the click does nothing. Otherwise the countdown replaces
                    // the button before the request, so it cannot be tapped again until
                    // setCodeTimerVisible(true) in onLoginError or the timer's finish brings it
                    // back.
                    if (activity.isNetworkAvailable()) {
                        setCodeTimerVisible(false);
                        if (inputMethodManager != null && inputMethodManager.isActive()) {
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }

                        presenter.requestVerificationCode(PhoneInfo.getAreaCode(phoneInfo), mAccountEt.getText().toString(), false);
                    }

                    break;
                case R.id.login_btn:
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    // 登陆
                    if (activity.isNetworkAvailable()) {
                        // Inputs are locked and the button shows progress before sending; both
                        // result callbacks call setLoading(false).
                        setLoading(true);
                        Analytics.trackEvent("me_login_loginbtn");

                        // Code mode goes through the presenter. Password mode builds the request
                        // here but gives the presenter to its success and error listeners.
                        if (mCodeRl.isShown()) {
                            presenter.loginWithCode(PhoneInfo.getAreaCode(phoneInfo), mAccountEt.getText().toString(), mCodeEt.getText().toString(), false);
                        } else {
                            String account = mAccountEt.getText().toString();
                            String password = mPasswordEt.getText().toString();
                            // Checked again at send time. An invalid account or an empty password
                            // is reported through the presenter as a password error, and nothing
                            // is sent.
                            if (StringUtils.isValidAccount(account) && !StringUtils.isEmpty(password)) {
                                String areaCode = "86";
                                // 带区号的账号, 拆分出区号和号码
                                if (StringUtils.isNumeric(account) && account.length() >= 12 && account.length() <= 15) {
                                    areaCode = account.substring(2, 4);
                                    account = account.substring(4, account.length());
                                }
                                LoginPresenter.LoginSuccessListener successListener = new LoginPresenter.LoginSuccessListener(presenter, account);
                                LoginPresenter.LoginErrorListener errorListener = new LoginPresenter.LoginErrorListener(presenter, account);
                                // Account and password are URL-encoded for the form body. The area
                                // code is digits only, so it is appended as is.
                                String body = "accountName=" + Uri.encode(account) + "&password=" + Uri.encode(password) + "&areaCode=" + areaCode;
                                // Requests are tagged with the presenter, so
                                // RequestManager.cancelRequests(presenter) in onBackPressed and
                                // switchLoginMode also cancels this one.
                                RequestHelper.addRequest(new GsonRequest(Request.Method.POST, ApiUrl.getInstance().getLoginUrl(),
                                        LoginResponse.class, body, RequestHelper.getHeaders(), successListener, errorListener), presenter);
                            } else {
                                presenter.notifyError(R.string.error_login, ErrorType.PASSWORD_ERROR);
                            }
                        }
                    }
                    break;
                case R.id.password_iv:
                    // Matching the password input type means the password is hidden now, so this
                    // click shows it by taking the account field's input type.
                    if (mPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        mPasswordEt.setInputType(mAccountEt.getInputType());
                        // 显示密码
                        mPasswordIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.img_pw_visible));
                    } else {
                        mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        // 隐藏密码
                        mPasswordIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), R.drawable.img_pw_invisible));
                    }

                    // Puts the cursor back at the end of the text after the input type change.
                    mPasswordEt.setSelection(mPasswordEt.getText().length());
                    // Reapplied because switching to a password input type changes the font.
                    mPasswordEt.setTypeface(mAccountEt.getTypeface());
                    break;
                case R.id.quick_login_tv:
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Both fields are cleared before the switch, so switchLoginMode sees an empty
                    // account and the watchers disable both buttons.
                    resetHints();
                    mCodeEt.setText("");
                    mAccountEt.setText("");

                    switchLoginMode(mCodeRl.isShown() ? false : true);
                    break;
                case R.id.forgot_password_tv:
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
                    activity.addFragment(forgotPasswordFragment);
                    break;
                case R.id.go_register_btn:
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    MembershipSignUpFragment membershipSignUpFragment = new MembershipSignUpFragment();
                    // The host listener goes along so the sign-up screen reports to the same host.
                    membershipSignUpFragment.setLoginCallback(listener);
                    activity.addFragment(membershipSignUpFragment, true);
                    break;
                case R.id.code_ll:
                    if (inputMethodManager != null && inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }

                    // Opens the country selector with the current choice; a null selection leaves
                    // everything unchanged. A new country clears both fields, since a number valid
                    // under one phone pattern may not fit the other.
                    BottomSelectorFragment.show(this, phoneInfo, new BottomSelectorFragment.OnSelectListener() {
                        @Override
                        public void onSelect(Object selectValue) {
                            if (selectValue != null) {
                                phoneInfo = (PhoneInfo) selectValue;
                                mPhoneCode.setText("+" + phoneInfo.getAreaCode());
                                mCodeEt.setText("");
                                mAccountEt.setText("");
                                resetHints();
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * True stops the countdown and shows the get-code button. False calls start(0) and shows the
     * timer in the button's place. The null check skips both once views are unbound.
     */
    private void setCodeTimerVisible(boolean nextSmsSec) {
        if (mGetCodeBtn != null) {
            if (nextSmsSec) {
                countDownTimer.stop();
                mGetCodeBtn.setVisibility(View.VISIBLE);
                mCodeTimeBtn.setVisibility(View.GONE);
            } else {
                countDownTimer.start(0);
                mGetCodeBtn.setVisibility(View.GONE);
                mCodeTimeBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    // 登陆成功的回调
    @Override
    public void onLoginSuccess() {
        // Runs only while the fragment and activity are alive. Activity.isDestroyed exists from
        // API 17, so on API 16 and below that check is skipped.
        if (activity != null && !isDetached() && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN || !activity.isDestroyed())) {
            activity.hideLoading();
            countDownTimer.stop();
            setLoading(false);
            // Users without a phone in UserSession are sent to bind one, carrying the listener
            // along. The rest leave this screen and notify the host.
            if (!UserSession.hasPhone()) {
                // 绑定手机
                BindPhoneFragment2 f = new BindPhoneFragment2();
                f.loginListener = listener;
                activity.addFragment(f, true);
            } else {
                // 跳转到会员界面
                popBack();
                if (listener != null) listener.onAuthenticated();
            }
        }
    }

    // 登陆失败的回调
    @Override
    public void onLoginError(String message, ErrorType errorType) {
        // Loading and the get-code button are reset for every error type before the view check, so
        // a failed request also stops the countdown.
        setLoading(false);
        setCodeTimerVisible(true);
        activity.hideLoading();
        if (getView() != null) {
            switch (errorType) {
                // A missing account opens the notice in its sign-up variant.
                case ACCOUNT_NOT_EXISTS_ERROR:
                    mCodeTimeBtn.setVisibility(View.GONE);
                    mCodeTimeBtn.setText("59");
                    mGetCodeBtn.setVisibility(View.VISIBLE);
                    showLoginNotice(true);
                    break;
                case PASSWORD_NOT_EXISTS_ERROR:
                    // 未设置密码
                    showLoginNotice(false);
                    break;
                // Field errors clear the input and its hint so the red error text stands in its
                // place. resetHints restores the hint on the next touch or click.
                case ACCOUNT_ERROR:
                    mAccountEt.setText("");
                    mAccountEt.setHint("");
                    mAccountEt.clearFocus();
                    mAccountErrorTv.setText(message);
                    mAccountErrorTv.setVisibility(View.VISIBLE);
                    break;
                case PASSWORD_ERROR:
                    mPasswordEt.setText("");
                    mPasswordEt.setHint("");
                    mPasswordEt.clearFocus();
                    mPasswordErrorTv.setText(message);
                    mPasswordErrorTv.setVisibility(View.VISIBLE);
                    break;
                // The code error view keeps its own text; the message is not shown for this type.
                case CODE_ERROR:
                    mCodeEt.setText("");
                    mCodeEt.setHint("");
                    mCodeEt.clearFocus();
                    mCodeErrorTv.setVisibility(View.VISIBLE);
                    break;
                // Only OTHER_ERROR shows the message, as a toast. Any type not listed gets only
                // the resets above.
                case OTHER_ERROR:
                    ToastUtils.showMessage(message);
                    break;
            }
        }
    }

    // 重置提示文本
    private void resetHints() {
        // The null check on mPasswordEt covers every bound view here: before binding or after
        // unbinding, nothing is touched.
        if (mPasswordEt != null) {
            mPasswordEt.setHint(R.string.password);
            mPasswordErrorTv.setVisibility(View.GONE);
            mCodeEt.setHint(R.string.verification_code);
            mCodeErrorTv.setVisibility(View.GONE);
            mAccountEt.setHint(mCodeRl.isShown() ? R.string.phone_number : R.string.account);
            mAccountErrorTv.setVisibility(View.GONE);
        }
    }

    /**
     * Public so callers can set the mode. The mCodeRl visibility set below is the flag that the
     * watchers, onClick and resetHints read through isShown().
     */
    public void switchLoginMode(boolean isPhoneLogin) {
        // first restore to default state
        resetHints();
        setLoading(false);
        mPasswordEt.setText("");
        mCodeEt.setText("");
        // Cancels pending requests from the previous mode, so their answers are dropped.
        RequestManager.cancelRequests(presenter);

        if (isPhoneLogin) {
            // 切换到 手机号+验证码 登陆
            mAccountEt.setInputType(InputType.TYPE_CLASS_PHONE);

            hintIv.setVisibility(View.INVISIBLE);

            mAccountEt.setHint(R.string.phone_number);

            mGetCodeBtn.setVisibility(View.VISIBLE);
            mCodeTimeBtn.setVisibility(View.GONE);
            mCodeTimeBtn.setText("59s");

            mQuickLoginTv.setText(R.string.password_login);
            mLoginTv.setText(R.string.quick_login);
            mForgotPasswordTv.setVisibility(View.GONE);
            mPasswordRl.setVisibility(View.GONE);
            mAusTv.setText(BaseApp.getContext().getString(R.string.australia2));
            mCodeRl.setVisibility(View.VISIBLE);
            mCodeLl.setVisibility(View.VISIBLE);

            // An account that is neither a China nor a foreign phone number is cleared; switching
            // with a username typed in leaves the field empty.
            if (!StringUtils.isChinaPhone(mAccountEt.getText().toString()) &&
                    !StringUtils.isForeignPhone(mAccountEt.getText().toString())) {
                mAccountEt.setText(null);
            }
        } else {
            // 切换到 账号+密码 登陆
            if (LanguageUtils.isChinese()) {
                // The hint icon returns only when the language is Chinese, matching onCreateView.
                hintIv.setVisibility(View.VISIBLE);
            }
            mAccountEt.setInputType(InputType.TYPE_CLASS_TEXT);

            mAusTv.setText(BaseApp.getContext().getString(R.string.australia));
            mAccountEt.setHint(R.string.account);
            mQuickLoginTv.setText(R.string.quick_login);
            mLoginTv.setText(R.string.login);
            mCodeLl.setVisibility(View.GONE);
            mForgotPasswordTv.setVisibility(View.VISIBLE);
            mPasswordRl.setVisibility(View.VISIBLE);
            mCodeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Opens LoginNoticeFragment with the host listener. True gives the sign-up variant after a
     * missing account; false gives the variant for a missing password.
     */
    private void showLoginNotice(Boolean isSignToLogin) {
        LoginNoticeFragment loginNoticeFragment = new LoginNoticeFragment();
        boolean signUpMode = isSignToLogin;
        loginNoticeFragment.loginListener = listener;
        loginNoticeFragment.signUpMode = signUpMode;
        activity.addFragment(loginNoticeFragment);
    }

    private void setLoading(final boolean loading) {
        // 在UI线程更新加载状态
        if (activity != null) {
            // Posts the change to the UI thread; runOnUiThread runs it at once when already there.
            // The runnable checks mCodeEt because the views may be unbound by the time it runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCodeEt == null) return;
                    // 顺便禁止点击
                    mCodeEt.setEnabled(!loading);
                    mAccountEt.setEnabled(!loading);
                    mPasswordEt.setEnabled(!loading);
                    mGetCodeBtn.setEnabled(!loading);
                    mGoRegisterBtn.setEnabled(!loading);
                    // The login button is not disabled here; it shows progress through its own
                    // loading state.
                    mLoginBtn.setLoading(loading);
                }
            });
        }
    }
}
