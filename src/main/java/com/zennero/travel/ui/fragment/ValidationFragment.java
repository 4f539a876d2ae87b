/*
 * Phone verification screen that signs a user in, or registers them, with a phone number and a
 * verification code. onCreateView binds the views, prefills the number from the CONTACT_PHONE
 * argument, creates a UserSession that reports back through this fragment's listener methods, and
 * watches both text fields through debounced Rx streams that enable the get-code and login buttons
 * only for valid input. Clicks request a code and start a countdown, send the login, or open
 * MemberShipLoginFragment. Failures arrive in showError, which unlocks the form and shows the
 * message under the matching field; success leaves the screen and posts a LoginSuccessEvent.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.base.util.ToastUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.account.UserSession;
import com.zennero.travel.event.EventBusRegistrar;
import com.zennero.travel.event.LoginSuccessEvent;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpannableBuilder;
import com.zennero.travel.util.ViewUtil;
import com.zennero.travel.util.refresh.ViewRefreshHelper;
import com.zennero.travel.util.timer.CodeCountdown;
import com.zennero.travel.view.CornerView.CornerButton;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

public class ValidationFragment extends BaseFragment implements View.OnTouchListener, UserSession.LoginListener, UserSession.RegisterListener, UserSession.VerifyListener, MemberShipLoginFragment.LoginCallback {
    @Bind(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @Bind(R.id.account_et)
    EditText mAccountEt;
    @Bind(R.id.account_error_tv)
    TextView mAccountErrorTv;
    @Bind(R.id.account_rl)
    RelativeLayout mAccountRl;
    @Bind(R.id.get_code_btn)
    CornerButton mGetCodeBtn;
    @Bind(R.id.code_time_btn)
    CornerButton mCodeTimeBtn;
    @Bind(R.id.code_button_ll)
    LinearLayout mCodeButtonLl;
    @Bind(R.id.code_et)
    EditText mCodeEt;
    @Bind(R.id.code_error_tv)
    TextView mCodeErrorTv;
    @Bind(R.id.code_rl)
    RelativeLayout mCodeRl;
    @Bind(R.id.account_code_rl)
    RelativeLayout mAccountCodeRl;
    @Bind(R.id.load_btn)
    CornerButton mLoadBtn;
    @Bind(R.id.load_rl)
    RelativeLayout mLoadRl;
    @Bind(R.id.login_pb)
    ProgressBar mLoginPb;
    @Bind(R.id.term_tv)
    TextView mTermTv;
    @Bind(R.id.go_login)
    CornerButton mGoLogin;
    @Bind(R.id.setting_rl)
    RelativeLayout mSettingRl;
    @Bind(R.id.back_fl)
    FrameLayout backFl;
    @Bind(R.id.back_fl2)
    FrameLayout backFl2;

    /**
     * Number from the CONTACT_PHONE argument, used to prefill the account field and forwarded to
     * the login screen as VALIDATE_PHONE; null when there are no arguments or no such key.
     */
    private String contactPhone;
    /**
     * Created in onCreateView with this fragment set as its login, register and verify listener,
     * so its results come back through the callback methods below.
     */
    private UserSession presenter;

    /**
     * Drives the countdown button shown after a code is requested; created in onCreateView and
     * stopped in onDestroyView.
     */
    private CodeCountdown countdownTimer;

    /**
     * Kept so onDestroyView can end the debounced text watchers; otherwise an event still pending
     * after unbind would reach nulled fields.
     */
    private rx.Subscription accountTextSubscription;
    private rx.Subscription codeTextSubscription;

    /**
     * true stops the countdown and shows the get-code button again; false starts the countdown
     * from zero and swaps the get-code button for the countdown button. onClick passes false when
     * a code is requested, and showError passes true to undo that.
     */
    private void showCountdown(boolean show) {
        if (show) {
            countdownTimer.stop();
        } else {
            countdownTimer.start(0);
        }
        mCodeTimeBtn.setVisibility(show ? View.GONE : View.VISIBLE);
        mGetCodeBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns early when the view is gone, since the bound fields are null after unbind. While
     * loading, every field and button that can start a request is disabled so a second request
     * cannot be sent, and the progress bar is shown tinted white.
     */
    private void setLoading(boolean loading) {
        if (getView() == null)
            return;

        mCodeEt.setEnabled(!loading);
        mAccountEt.setEnabled(!loading);
        mLoadBtn.setEnabled(!loading);
        mGetCodeBtn.setEnabled(!loading);
        mGoLogin.setEnabled(!loading);

        if (loading) {
            mLoginPb.setVisibility(View.VISIBLE);
            mLoginPb.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            mLoginPb.setVisibility(View.GONE);
        }
    }

    /**
     * Package-visible so the refresh callback class can reach it; onResume uses it only when it
     * has been set.
     */
    ViewRefreshHelper viewRefresher;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.validation, container, false);

        // Must run before any bound field is used below, since it fills those fields.
        ButterKnife.bind(this, view);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            contactPhone = arguments.getString("CONTACT_PHONE");
        }

        // The listeners are plain field assignments on the presenter; its results come back
        // through showError and the success and failure methods below.
        presenter = new UserSession();
        presenter.loginListener = this;
        presenter.registerListener = this;
        presenter.verifyListener = this;

        // Touching either field hides any error messages; see onTouch.
        mAccountEt.setOnTouchListener(this);
        mCodeEt.setOnTouchListener(this);

        if (!TextUtils.isEmpty(contactPhone)) {
            mAccountEt.setText(contactPhone);
        }

        // Builds the terms notice in one of two texts. In both, only the term-of-service item is
        // blue, bold and clickable, and tapping it opens MembershipTermFragment unless
        // App.isDoubleRequest reports the tap as a repeat.
        if (LanguageUtils.isChinese()) {
            SpannableBuilder.SpannableTextItem builder = SpannableBuilder.of("温馨提示：未注册Travora账号的手机号，登录时将自动注册Travora账号，且代表您已同意Travora的");
            builder.color = getResources().getColor(R.color.white);

            SpannableBuilder.SpannableTextItem seperator = builder.append(getString(R.string.term_of_service));
            seperator.color = getResources().getColor(R.color.blue);
            seperator.bold = true;
            seperator.span = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    if (!App.isDoubleRequest(widget)) {
                        final MembershipTermFragment fragment = new MembershipTermFragment();
                        hostActivity.showFragment(ValidationFragment.this, fragment);
                    }
                }
            };
            builder.append(" ");

            // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the link
            // would render but not respond.
            mTermTv.setMovementMethod(LinkMovementMethod.getInstance());
            mTermTv.setText(builder.build());
        } else {
            SpannableBuilder.SpannableTextItem builder = SpannableBuilder.of("Click Confirm to submit the order, and agree to Travora‘s ");
            builder.color = getResources().getColor(R.color.white);

            SpannableBuilder.SpannableTextItem seperator = builder.append(getString(R.string.term_of_service));
            seperator.color = getResources().getColor(R.color.blue);
            seperator.bold = true;
            seperator.span = new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View widget) {
                    VdsAgent.onClick(this, widget);
                    if (!App.isDoubleRequest(widget)) {
                        final MembershipTermFragment fragment = new MembershipTermFragment();
                        hostActivity.showFragment(ValidationFragment.this, fragment);
                    }
                }
            };

            // The English text adds a white trailing clause after the link, where the Chinese text
            // adds a single space.
            SpannableBuilder.SpannableTextItem memberBuilder = builder.append(" and register as a member");
            memberBuilder.color = getResources().getColor(R.color.white);

            mTermTv.setMovementMethod(LinkMovementMethod.getInstance());
            mTermTv.setText(builder.build());
        }

        // onFinish restores the get-code button and resets the countdown label; both callbacks
        // check getView because the timer can fire after the view is destroyed and the fields are
        // nulled.
        countdownTimer = new CodeCountdown(new Handler(), new CodeCountdown.OnCountdownFinished() {
            @Override
            public void onFinish() {
                if (getView() != null) {
                    mCodeTimeBtn.setVisibility(View.GONE);
                    mCodeTimeBtn.setText("59");
                    mGetCodeBtn.setVisibility(View.VISIBLE);
                }
            }
        }, new CodeCountdown.OnCountdownTick() {
            // The tick value is divided by 1000 with integer division to show whole seconds, so
            // 42999 shows "42".
            @Override
            public void onTick(int millisUntilFinished) {
                if (getView() != null) {
                    // change button text
                    mCodeTimeBtn.setText("" + millisUntilFinished / 1000);
                }
            }
        }, 1000, 60000);

        // Text changes are debounced by 400 ms so the checks run once typing pauses; RxJava's
        // debounce emits on a background scheduler, hence observeOn the main thread before any
        // view is touched. An error ends the stream with no handling.
        accountTextSubscription = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(mAccountEt)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Each time typing pauses, the keyboard is hidden.
                        ViewUtil.hideKeyboard(mAccountEt);

                        // Errors are cleared only once the field has text, so a message that
                        // showError placed after blanking this field stays visible.
                        if (mAccountEt.getText().length() > 0) {
                            clearErrors();
                        }

                        // The login button is enabled only when both the phone and the code pass
                        // their checks; the get-code button below depends on the phone alone.
                        if ((isPhoneValid()) && (com.zennero.travel.util.StringUtils.isValidCode(mCodeEt.getText().toString()))) {
                            mLoadBtn.setBackgroundColor(getResources().getColor(R.color.blue));
                            mLoadBtn.setEnabled(true);
                        } else {
                            mLoadBtn.setBackgroundColor(getResources().getColor(R.color.gray));
                            mLoadBtn.setEnabled(false);
                        }

                        if (!isPhoneValid()) {
                            mGetCodeBtn.setBackgroundColor(getResources().getColor(R.color.gray));
                            mGetCodeBtn.setEnabled(false);
                        } else {
                            mGetCodeBtn.setBackgroundColor(getResources().getColor(R.color.blue));
                            mGetCodeBtn.setEnabled(true);
                        }
                    }
                });

        // Same debounced watch on the code field, but it updates only the login button, since the
        // get-code button does not depend on the code.
        codeTextSubscription = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(mCodeEt)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        ViewUtil.hideKeyboard(mCodeEt);
                        if ((isPhoneValid()) && (com.zennero.travel.util.StringUtils.isValidCode(mCodeEt.getText().toString()))) {
                            mLoadBtn.setBackgroundColor(getResources().getColor(R.color.blue));
                            mLoadBtn.setEnabled(true);
                        } else {
                            mLoadBtn.setBackgroundColor(getResources().getColor(R.color.gray));
                            mLoadBtn.setEnabled(false);
                        }

                    }
                });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The timer is stopped so no tick or finish is handled against a torn-down view. The
        // subscriptions are ended before unbind so pending debounced events cannot reach nulled
        // fields.
        countdownTimer.stop();

        if (accountTextSubscription != null)
            accountTextSubscription.unsubscribe();
        if (codeTextSubscription != null)
            codeTextSubscription.unsubscribe();

        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the view when the fragment returns, but only if a helper has been set and the
        // view exists.
        if (viewRefresher != null && getView() != null)
            viewRefresher.refresh(getView());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        clearErrors();
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor.
        return false;
    }

    @Override
    public final void showError(String msg, UserSession.ErrorCode errorCode) {
        // Unlocks the form and cancels the countdown first so the user can retry. The host's
        // progress layout is hidden even when this fragment no longer has a view.
        setLoading(false);
        if (getView() != null)
            showCountdown(true);

        hostActivity.progressLayout.setVisibility(View.GONE);
        if (getView() == null)
            return;
        // Account and code errors blank the matching field and its hint so the message stands
        // alone under it, and clearErrors restores the hints later. A server error only shows a
        // toast, and any code not listed leaves the fields as they are.
        switch (errorCode) {
            case ACCOUNT_ERROR:
            case ACCOUNT_EXISTED_ERROR:
            case ACCOUNT_NOT_EXIST_ERROR: {
                mAccountErrorTv.setVisibility(View.VISIBLE);
                mAccountErrorTv.setText(msg);
                mAccountEt.setText("");
                mAccountEt.setHint("");
                mAccountEt.clearFocus();
                break;
            }
            case CODE_ERROR: {
                mCodeErrorTv.setVisibility(View.VISIBLE);
                mCodeErrorTv.setText(msg);
                mCodeEt.setText("");
                mCodeEt.setHint("");
                mCodeEt.clearFocus();
                break;
            }
            case SERVER_ERROR:
                ToastUtils.showMessage(msg);
                break;
        }
    }

    @Override
    public final void onVerifyFailed(String errorMsg, String errorCode) {
        // Only unlocks the form and hides the field errors; no message is shown here.
        setLoading(false);
        if (getView() != null)
            clearErrors();
    }

    @OnClick({R.id.get_code_btn, R.id.load_btn, R.id.go_login})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Errors are hidden on every click, even a rejected repeat; the action itself runs only
        // when App.isDoubleRequest returns false.
        InputMethodManager inputManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        clearErrors();
        if (!App.isDoubleRequest(view)) {
            switch (view.getId()) {
                case R.id.get_code_btn: {
                    // The countdown starts before the request is sent; if the request fails,
                    // showError cancels it and brings back the get-code button.
                    showCountdown(false);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    presenter.sendVerifyCode(mAccountEt.getText().toString(), true);
                    break;
                }
                case R.id.load_btn: {
                    // Inputs stay locked until a failure callback unlocks them; on success the
                    // screen is left instead.
                    setLoading(true);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    presenter.login(mAccountEt.getText().toString(), mCodeEt.getText().toString(), true);
                }
                break;
                case R.id.go_login: {
                    // The login screen receives the prefill number and a VALIDATE flag, and
                    // reports back through loginCallback, which is set to this fragment.
                    final Bundle bundle = new Bundle();
                    bundle.putString("VALIDATE_PHONE", contactPhone);
                    final MemberShipLoginFragment fragment = new MemberShipLoginFragment();
                    bundle.putBoolean("VALIDATE", true);
                    fragment.setArguments(bundle);
                    fragment.loginCallback = this;
                    hostActivity.showFragment(this, fragment);
                    break;
                }
            }
        }
    }

    @Override
    public final void onLoginSuccess() {
        // Leaves this screen, then posts LoginSuccessEvent so other subscribers can react; a
        // successful registration ends the same way.
        goBack();
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    @Override
    public final void onRegisterSuccess() {
        goBack();
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    /**
     * While the host's progress layout is showing, the back press is consumed and the presenter is
     * taken off the event bus; otherwise this returns false and back is not intercepted.
     */
    @Override
    public final boolean shouldInterceptBack() {
        boolean intercept = false;
        if (hostActivity.progressLayout.getVisibility() == View.VISIBLE) {
            intercept = true;
            EventBusRegistrar.unregister(presenter);
        }
        return intercept;
    }

    /**
     * Hides both error labels and restores the hints that showError blanks.
     */
    final void clearErrors() {
        mAccountErrorTv.setVisibility(View.GONE);
        mCodeErrorTv.setVisibility(View.GONE);
        mCodeEt.setHint(R.string.verification_code);
        mAccountEt.setHint(R.string.phone_number);
    }

    /**
     * Runs StringUtils.isValidPhone on the current account text; the text watchers use it to gate
     * both buttons.
     */
    protected final boolean isPhoneValid() {
        return com.zennero.travel.util.StringUtils.isValidPhone(mAccountEt.getText().toString());
    }
}
