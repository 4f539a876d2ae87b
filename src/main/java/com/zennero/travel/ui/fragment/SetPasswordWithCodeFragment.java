/*
 * Drives a sign-up screen in two steps: the user enters a phone number or email, with an SMS code
 * in phone mode, and then sets a password or skips. Concrete subclasses implement requestCode,
 * submitAccount and submitPassword. They report back through showAccountStep, onDirectSuccess and
 * showError, and the LoginPresenter reports third-party login results through onBindSuccess and
 * onError. The account field drives the flow: while it is null, the load button submits the
 * account; once showAccountStep stores it, the same button submits the password. A shared
 * countdown swaps the get-code button for a seconds display and restores it on finish, on error
 * and on cancel.
 */
package com.zennero.travel.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.base.view.CornerView.TabView;
import com.zennero.base.view.CornerView.TabView$1;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.util.countdown.CountDownTimer2;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.EditTextHelper;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.PhoneInfo;
import com.zennero.travel.presenter.ErrorType;
import com.zennero.travel.presenter.LoginPresenter;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.ui.MainActivity;
import com.fenvotor.view.sharpview.SharpTextView;

/**
 * Subclasses supply the network calls; every UI state change goes through the protected and final
 * helpers below, so that enabling, loading and countdown state stay consistent.
 */
public abstract class SetPasswordWithCodeFragment
        extends BaseFragment
        implements View.OnTouchListener, LoginPresenter.LoginView {

    @BindView(R.id.title_tv)
    TextView mHeaderTv;
    @BindView(R.id.right_options_btn)
    CornerButton mSkipBtn;
    @BindView(R.id.go_login)
    CornerButton mGoLogin;
    @BindView(R.id.left_arrow_iv)
    ImageView mBack;
    @BindView(R.id.phone_code_tv)
    TextView mPhoneCode;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.account_et)
    EditText mAccountEt;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.term_btn)
    TextView mTermBtn;
    @BindView(R.id.account_error_tv)
    TextView mAccountErrorTv;
    @BindView(R.id.code_error_tv)
    TextView mCodeErrorTv;
    @BindView(R.id.confirm_password_error_tv)
    TextView mConfirmPasswordErrorTv;
    @BindView(R.id.password_error_tv)
    TextView mPasswordErrorTv;
    @BindView(R.id.confirm_password_et)
    EditText mConfirmPasswordEt;
    @BindView(R.id.account_code_rl)
    RelativeLayout mAccountCodeRl;
    @BindView(R.id.password_rl)
    RelativeLayout mPasswordRl;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.term_rl)
    RelativeLayout mTermRl;
    @BindView(R.id.third_login_rl)
    RelativeLayout thirdLoginRl;
    @BindView(R.id.setting_rl)
    RelativeLayout mSettingRl;
    @BindView(R.id.ok_rl)
    RelativeLayout mOkRl;
    @BindView(R.id.load_btn)
    ProgressButton mLoadBtn;
    @BindView(R.id.get_code_btn)
    SharpTextView mGetCodeBtn;
    @BindView(R.id.code_time_btn)
    SharpTextView mCodeTimeBtn;
    @BindView(R.id.password_iv)
    ImageView mPasswordIv;
    @BindView(R.id.ok_tv)
    TextView mOkTv;
    @BindView(R.id.ok_iv)
    ImageView mOkIv;
    @BindView(R.id.select_ll)
    TabView mSelectTab;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.coupon_tv)
    TextView mCouponTv;
    @BindView(R.id.code_ll)
    RelativeLayout mCodeRl;
    @BindView(R.id.aus_tv)
    TextView mAusTV;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.code_line)
    View mCodeLine;
    @BindView(R.id.account_line)
    View mAccountLine;

    /**
     * Created in initViews, so any path that cancels or starts it needs initViews to have run
     * first.
     */
    private CountDownTimer2 countDownTimer;
    /**
     * Its loginView is set to this fragment in initViews, which routes its results to
     * onBindSuccess and onError.
     */
    private LoginPresenter presenter = new LoginPresenter();
    /**
     * Zero means "use the default hint" (phone number or email by mode); any other value replaces
     * the hint in both modes.
     */
    protected int hintRes = 0;

    protected PhoneInfo phoneInfo;
    /**
     * Decides which validator isAccountValid uses and whether the code row is shown.
     */
    protected boolean isPhoneMode = true;
    /**
     * Stays null until showAccountStep runs; the load button checks it to choose between
     * submitting the account and submitting the password.
     */
    protected String account;
    protected String password;

    protected int hideIconRes = R.drawable.img_pw_invisible;
    protected int showIconRes = R.drawable.img_pw_visible;

    /**
     * Notified when the user confirms success or when a third-party login finds the phone already
     * bound.
     */
    protected MemberShipLoginFragment.LoginListener memberListener;
    int countdownSeconds;
    protected MainActivity activity;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        trackPage("SetPasswordWithCodeFragment");
        // The layout must contain every bound id above, because ButterKnife.bind fails on a
        // missing required view.
        rootView = inflater.inflate(R.layout.fragment_set_password, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    /**
     * Sets up the mode tabs, the countdown, the input watchers and the header styling; it also
     * seeds phoneInfo, so isAccountValid must not run before it.
     */
    protected void initViews() {
        mSelectTab.addTab(BaseApp.getContext().getString(R.string.phone));
        mSelectTab.addTab(BaseApp.getContext().getString(R.string.email2));
        mSelectTab.setBorderColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
        // On each tab click the mode flips, and both fields and all errors are cleared, so text
        // typed for one mode is never checked by the other mode's validator.
        TabView.OnTabClickListener listener = position -> {
            mSelectTab.setSelectPosition(position);
            isPhoneMode = !isPhoneMode;
            if (isPhoneMode) {
                mAccountEt.setHint(hintRes == 0 ? R.string.phone_number : hintRes);
                mAccountEt.setInputType(InputType.TYPE_CLASS_PHONE);
                mCodeRl.setVisibility(View.VISIBLE);
                mAusTV.setVisibility(View.VISIBLE);
                mAccountEt.setText("");
                mCodeEt.setText("");
                resetErrors();
            } else {
                mAccountEt.setHint(hintRes == 0 ? R.string.email : hintRes);
                mAccountEt.setText("");
                mCodeEt.setText("");
                mAccountEt.setInputType(InputType.TYPE_CLASS_TEXT);
                mCodeRl.setVisibility(View.GONE);
                mAusTV.setVisibility(View.INVISIBLE);
                resetErrors();
            }
        };
        // One weighted tab per title, separated by dividers; outer tabs get rounded corners
        LinearLayout tabLayout = new LinearLayout(mSelectTab.getContext());
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        // With titles "phone" and "email", the result is tab 0, a divider, then tab 1, each tab
        // taking half the width.
        for (int i = 0; i < mSelectTab.titles.size(); i++) {
            // A divider goes before every tab except the first, so n tabs get n-1 dividers.
            if (i != 0) {
                View divider = new View(mSelectTab.getContext());
                divider.setBackgroundColor(mSelectTab.dividerColor);
                tabLayout.addView(divider, new ViewGroup.LayoutParams((int) mSelectTab.dividerWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Colors are picked once, from the selection index at build time.
            CornerTextView tab = new CornerTextView(mSelectTab.getContext());
            tab.setTextColor(mSelectTab.selectPosition == i
                    ? mSelectTab.selectedTextColor : mSelectTab.normalTextColor);
            tab.setBackgroundColor(mSelectTab.selectPosition == i
                    ? mSelectTab.selectedBackgroundColor : mSelectTab.normalBackgroundColor);
            tab.setText(mSelectTab.titles.get(i));
            mSelectTab.tabViews.add(tab);
            // With a single title both conditions hold, so that tab gets all four corners rounded.
            if (i == 0) {
                tab.setBottom_left_radius(mSelectTab.radius);
                tab.setTop_left_radius(mSelectTab.radius);
            }
            if (i == mSelectTab.titles.size() - 1) {
                tab.setBottom_right_radius(mSelectTab.radius);
                tab.setTop_right_radius(mSelectTab.radius);
            }
            // Each tab's click handler carries its own index i together with the mode listener
            // above.
            tab.setOnClickListener(new TabView$1(mSelectTab, i, listener));
            // A width of zero plus weight 1 makes LinearLayout split the row evenly among the
            // tabs.
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            tabParams.weight = 1.0F;
            tabLayout.addView(tab, tabParams);
        }
        mSelectTab.addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Default country; the country picker under code_ll replaces it.
        phoneInfo = PhoneInfo.CHINA;
        presenter.loginView = this;
        // The host activity must be a MainActivity, or this cast throws.
        activity = (MainActivity) getActivity();
        // The finish callback puts the get-code button back; the tick callback updates the seconds
        // label.
        countDownTimer = new CountDownTimer2(new Handler(), () -> {
            // Timer callbacks can arrive after the view is destroyed, and this check stops them
            // from touching views that are gone.
            if (SetPasswordWithCodeFragment.this.getView() != null) {
                mCodeTimeBtn.setVisibility(View.GONE);
                mCodeTimeBtn.setText("");
                mGetCodeBtn.setVisibility(View.VISIBLE);
            }
        }, time -> {
            if (SetPasswordWithCodeFragment.this.getView() != null) {
                // Integer division shows whole seconds, so 59999 ms displays "59" and 999 ms
                // displays "0".
                mCodeTimeBtn.setText((time / 1000) + "");
            }
        }, 1000, 1000 * 60);
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing any character clears leftover error messages, so an error only shows
                // until the user edits again.
                if (mAccountEt.getText().length() > 0) {
                    resetErrors();
                }
                // Submit becomes enabled only when both the account and the code pass validation;
                // in email mode the code row is hidden, yet the code must still pass.
                mLoadBtn.setEnabled(isAccountValid()
                        && StringUtils.isVerificationCode(mCodeEt.getText().toString()));
                // The get-code button follows account validity on every keystroke.
                updateGetCodeButton(isAccountValid());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as in the account watcher, run again because either field can change
                // the result.
                mLoadBtn.setEnabled(isAccountValid()
                        && StringUtils.isVerificationCode(mCodeEt.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EditTextHelper.setup(mAccountEt);
        EditTextHelper.setup(mPasswordEt);
        EditTextHelper.setup(mConfirmPasswordEt);
        EditTextHelper.setup(mCodeEt);

        // The skip button becomes a 60x30 dp outlined pill.
        ViewGroup.LayoutParams params = mSkipBtn.getLayoutParams();
        params.height = ScreenUtil.dpToPx(30.0F);
        params.width = ScreenUtil.dpToPx(60.0F);
        mSkipBtn.setLayoutParams(params);
        mSkipBtn.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
        mSkipBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.transparent));
        mSkipBtn.setBorder(ScreenUtil.dpToPx(1.0F));
        mSkipBtn.setBorderColor(ContextCompat.getColor(BaseApp.getContext(), R.color.line_gray));
        // A 15 dp radius is half of the 30 dp height, which gives the button fully round ends.
        mSkipBtn.setRadius(ScreenUtil.dpToPx(15.0F));
        mSkipBtn.setText(R.string.skip);

        // Touching any input clears errors through onTouch.
        mAccountEt.setOnTouchListener(this);
        mPasswordEt.setOnTouchListener(this);
        mConfirmPasswordEt.setOnTouchListener(this);
        mCodeEt.setOnTouchListener(this);
        mBottomLine.setVisibility(View.GONE);
        mHeaderTv.setVisibility(View.VISIBLE);
        mHeaderTv.setText(R.string.sign_up);
        mHeaderTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
        mHeaderLayout.setBackgroundResource(R.color.transparent);
        // The background goes on the activity window's decor view, not on this fragment's root
        // view.
        getActivity().getWindow().getDecorView().setBackgroundResource(R.drawable.img_member_bg);
    }

    /**
     * Phone numbers get a China-specific check only when the selected country's message is
     * "CHINA", in any letter case; every other country uses the generic phone check.
     */
    protected boolean isAccountValid() {
        if (isPhoneMode) {
            return phoneInfo.getMessage().toUpperCase().equals("CHINA") ?
                    StringUtils.isChinaPhone(mAccountEt.getText().toString()) :
                    StringUtils.isValidPhoneNumber(mAccountEt.getText().toString());
        } else {
            return StringUtils.isEmail(mAccountEt.getText().toString());
        }
    }

    /**
     * Hides all four error labels and restores the hints that showError blanked.
     */
    private void resetErrors() {
        // Views are cleared after unbinding, so late callbacks skip the whole block.
        if (mAccountErrorTv != null) {
            mAccountErrorTv.setVisibility(View.GONE);
            mCodeErrorTv.setVisibility(View.GONE);
            mPasswordErrorTv.setVisibility(View.GONE);
            mConfirmPasswordErrorTv.setVisibility(View.GONE);
            if (isPhoneMode) {
                mAccountEt.setHint(hintRes == 0 ? R.string.phone_number : hintRes);
            } else {
                mAccountEt.setHint(hintRes == 0 ? R.string.email : hintRes);
            }
            mCodeEt.setHint(R.string.verification_code);
            mPasswordEt.setHint(R.string.set_password);
            mConfirmPasswordEt.setHint(R.string.confirm_password);
        }
    }

    /**
     * The parameter is inverted: true disables every input and puts the load button into loading;
     * false re-enables them and stops loading.
     */
    private void setInputEnabled(boolean loading) {
        if (mCodeEt != null) {
            mCodeEt.setEnabled(!loading);
            mAccountEt.setEnabled(!loading);
            mPasswordEt.setEnabled(!loading);
            mConfirmPasswordEt.setEnabled(!loading);
            mLoadBtn.setLoading(loading);
            mGetCodeBtn.setEnabled(!loading);
            mGoLogin.setEnabled(!loading);
        }
    }

    /**
     * INVISIBLE keeps the tab and region label's space, so the layout below does not jump when the
     * account block is replaced.
     */
    protected void showPasswordStep(boolean skip) {
        if (mSelectTab.isShown()) {
            mSelectTab.setVisibility(View.INVISIBLE);
        }
        if (mAusTV.isShown()) {
            mAusTV.setVisibility(View.INVISIBLE);
        }
        mAccountCodeRl.setVisibility(View.GONE);
        mPasswordRl.setVisibility(View.VISIBLE);
        mSkipBtn.setVisibility(skip ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps the form for the success panel; the null check covers calls that arrive after the
     * views are unbound.
     */
    protected void showOkState() {
        if (mSettingRl != null) {
            mSettingRl.setVisibility(View.GONE);
            mOkRl.setVisibility(View.VISIBLE);
            mSkipBtn.setVisibility(View.GONE);
        }
    }

    /**
     * true cancels the countdown and shows the get-code button; false starts the countdown and
     * hides that button, which blocks repeat requests while it runs.
     */
    private void setCodeTimerState(boolean stop) {
        if (mCodeTimeBtn != null) {
            if (stop) {
                countDownTimer.cancel();
            } else {
                countDownTimer.start(0);
            }
            mCodeTimeBtn.setVisibility(stop ? View.GONE : View.VISIBLE);
            mGetCodeBtn.setVisibility(stop ? View.VISIBLE : View.GONE);
            mNoticeTv.setText(stop ? countdownSeconds : R.string.send_a_code_short);
        }
    }

    protected abstract void requestCode();

    /**
     * Subclasses call this once the account is accepted; storing the account switches the load
     * button to password submission.
     */
    protected final void showAccountStep(String account, String password) {
        this.account = account;
        this.password = password;
        // Users who already have a password go straight to success; the rest get the password
        // form.
        if (UserSession.hasPassword()) {
            showOkState();
        } else {
            // Skipping is offered only when the account looks like a phone number by either check,
            // so an email account must set a password.
            boolean skip = StringUtils.isChinaPhone(account) || StringUtils.isValidPhoneNumber(account);
            showPasswordStep(skip);
        }
        // Ends the loading state that the load button started.
        setInputEnabled(false);
        resetErrors();
    }

    /**
     * Used by the skip button and by subclasses: it stops the countdown, re-enables inputs and
     * shows success.
     */
    protected final void onDirectSuccess() {
        countDownTimer.cancel();
        setInputEnabled(false);
        showOkState();
    }

    protected abstract void submitPassword();

    protected abstract void submitAccount();

    /**
     * Every error stops loading and the countdown, then shows the message under the matching
     * field.
     */
    protected final void showError(String error, ErrorType errorType) {
        if (mAccountErrorTv != null) {
            // Inputs are re-enabled so the user can correct the failing field.
            setInputEnabled(false);
            setCodeTimerState(true);
            activity.hideLoading();
            switch (errorType) {
                case OTHER_ERROR:
                    ToastUtils.showMessage(error);
                    // the message is also shown under the account field
                case ACCOUNT_ERROR:
                case ACCOUNT_NOT_EXISTS_ERROR:
                case ACCOUNT_EXISTS_ERROR:
                    mAccountErrorTv.setVisibility(View.VISIBLE);
                    mAccountErrorTv.setText(error);
                    // The field's text and hint are cleared, so the label under it is the only
                    // prompt; resetErrors restores the hint later.
                    mAccountEt.setText("");
                    mAccountEt.setHint("");
                    mAccountEt.clearFocus();
                    break;
                case PASSWORD_ERROR:
                    mPasswordErrorTv.setVisibility(View.VISIBLE);
                    mPasswordErrorTv.setText(error);
                    mPasswordEt.setText("");
                    mPasswordEt.setHint("");
                    mPasswordEt.clearFocus();
                    break;
                case CONFIRM_PASSWORD_ERROR:
                    mConfirmPasswordErrorTv.setVisibility(View.VISIBLE);
                    mConfirmPasswordErrorTv.setText(error);
                    mConfirmPasswordEt.setText("");
                    mConfirmPasswordEt.setHint("");
                    mConfirmPasswordEt.clearFocus();
                    break;
                case CODE_ERROR:
                    mCodeErrorTv.setVisibility(View.VISIBLE);
                    mCodeErrorTv.setText(error);
                    mCodeEt.setText("");
                    mCodeEt.setHint("");
                    mCodeEt.clearFocus();
                    break;
                // Error types with no matching field only get a toast.
                default:
                    ToastUtils.showMessage(error);
                    break;
            }
        }
    }

    /**
     * Cancels the presenter's pending requests and the countdown, so no callback lands after
     * leaving.
     */
    @Override
    public boolean onBackPressed() {
        host.hideLoading();
        countDownTimer.cancel();
        RequestManager.cancel(presenter);
        // Returns true only when the skip button or the success panel is visible, that is, once
        // the account step is done.
        return mSkipBtn.getVisibility() == View.VISIBLE || mOkRl.getVisibility() == View.VISIBLE;
    }

    @OnClick({R.id.get_code_btn, R.id.ok_btn, R.id.password_iv, R.id.load_btn,
            R.id.wechat_ib, R.id.qq_ib, R.id.code_ll, R.id.term_btn, R.id.go_login,
            R.id.right_options_btn})
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        resetErrors();
        // resetErrors has already run by now, so a rejected repeat tap still clears error labels.
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.code_ll:
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // The picker's result replaces phoneInfo and clears both fields, since the
                // phone-number rules change per country.
                BottomSelectorFragment.show(this, phoneInfo, object -> {
                    phoneInfo = (PhoneInfo) object;
                    // For example, a country with area code 86 shows "+86".
                    mPhoneCode.setText("+" + PhoneInfo.getAreaCode(phoneInfo));
                    mCodeEt.setText("");
                    mAccountEt.setText("");
                    resetErrors();
                });
                break;
            // Closes this fragment first, then tells the listener that authentication is complete.
            case R.id.ok_btn:
                finishFragment();
                if (memberListener != null) {
                    memberListener.onAuthenticated();
                }
                break;
            case R.id.password_iv:
                // Only an exact match with the visible-password flags counts as visible; any other
                // input type takes the else branch and becomes visible.
                if (mPasswordEt.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mConfirmPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), hideIconRes));
                } else {
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mConfirmPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPasswordIv.setImageDrawable(ContextCompat.getDrawable(BaseApp.getContext(), showIconRes));
                }
                // Moves the cursor to the end of each field after the input type change.
                mPasswordEt.setSelection(mPasswordEt.getText().length());
                mConfirmPasswordEt.setSelection(mConfirmPasswordEt.getText().length());
                break;
            case R.id.wechat_ib:
                host.showLoading();
                presenter.loginWithWechat();
                break;
            case R.id.qq_ib:
                host.showLoading();
                presenter.loginWithQQ();
                break;
            // The countdown starts before the request, so the button is hidden immediately;
            // showError cancels it again if the request fails.
            case R.id.get_code_btn:
                if (host.checkNetwork()) {
                    setCodeTimerState(false);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    requestCode();
                }
                break;
            // Loading disables every input until showAccountStep, onDirectSuccess or showError
            // ends it.
            case R.id.load_btn:
                if (host.checkNetwork()) {
                    setInputEnabled(true);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    if (account == null) {
                        Analytics.trackEvent("");
                        submitAccount();
                    } else {
                        submitPassword();
                    }
                }
                break;
            case R.id.term_btn:
                H5Fragment fragment = com.zennero.travel.ui.fragment.H5Fragment.newInstance(ApiUrl.getInstance().getServiceTermUrl(), true, false, getString(R.string.term_of_service));
                host.addFragment(fragment);
                break;
            case R.id.go_login:
                onLoginClick();
                break;
            // Skip hides the keyboard and treats the flow as finished without setting a password.
            case R.id.right_options_btn:
                InputUtil.hideKeyboard(getView());
                onDirectSuccess();
                break;
        }
    }

    /**
     * Does nothing here; subclasses override it to react to the go-login button.
     */
    protected void onLoginClick() {

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        resetErrors();
        // Returning false lets the EditText handle the touch as usual (focus, cursor); only the
        // error reset is added.
        return false;
    }

    /**
     * Presenter callback after a WeChat or QQ login; it ends loading and the countdown before
     * choosing the next screen.
     */
    @Override
    public final void onBindSuccess() {
        setInputEnabled(false);
        host.hideLoading();
        countDownTimer.cancel();
        // Already bound: close and notify. Not bound: push the phone-binding screen and pass
        // memberListener on to it.
        if (UserSession.isPhoneBound()) {
            finishFragment();
            if (memberListener != null) {
                memberListener.onAuthenticated();
            }
        } else {
            BindPhoneFragment2 fragment = new BindPhoneFragment2();
            fragment.listener = memberListener;
            host.addFragment(fragment, false);
        }
    }

    @Override
    public final void onError(String error, ErrorType errorType) {
        showError(error, errorType);
    }

    /**
     * Gray border and disabled when invalid, blue border and enabled when valid.
     */
    protected void updateGetCodeButton(boolean isValid) {
        if (!isValid){
            mGetCodeBtn.getRenderProxy().setBorderColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
            mGetCodeBtn.setEnabled(false);
        } else {
            mGetCodeBtn.getRenderProxy().setBorderColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
            mGetCodeBtn.setEnabled(true);
        }
        // Forces a redraw so the new border color set through the render proxy shows.
        mGetCodeBtn.invalidate();
    }
}
