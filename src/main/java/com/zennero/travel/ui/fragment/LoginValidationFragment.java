/*
 * Runs a phone-number login screen: the user picks a region, enters a number, requests a
 * verification code and submits it, with requests made by a LoginPresenter whose view is this
 * fragment. Debounced text-change streams re-check both inputs and enable the code and login
 * buttons only when the region's number rule and the code rule pass. Requesting a code starts a
 * countdown that hides the code button; logging in locks the form behind a progress bar. The
 * presenter answers through onError, which unlocks the form and shows the message, or
 * onCloseRequested, which notifies the membership listener.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.EditTextHelper;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpanBuilder;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.countdown.CountDownTimer2;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.PhoneInfo;
import com.zennero.travel.presenter.LoginPresenter;
import com.zennero.travel.presenter.ErrorType;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class LoginValidationFragment extends BlurFragment implements LoginPresenter
        .LoginView, View.OnTouchListener {

    @BindView(R.id.account_et)
    EditText mAccountEt;
    @BindView(R.id.account_error_tv)
    TextView mAccountErrorTv;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.code_error_tv)
    TextView mCodeErrorTv;
    @BindView(R.id.term_tv)
    TextView mTermTv;
    @BindView(R.id.get_code_btn)
    CornerButton mGetCodeBtn;
    @BindView(R.id.aus_tv)
    TextView mAusTV;

    @BindView(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @BindView(R.id.code_time_btn)
    CornerButton mCodeTimeBtn;

    @BindView(R.id.code_button_ll)
    LinearLayout mCodeButtonLl;
    @BindView(R.id.login_pb)
    ProgressBar mLoginPb;
    @BindView(R.id.load_btn)
    CornerButton mLoadBtn;
    @BindView(R.id.load_rl)
    RelativeLayout mLoadRl;
    @BindView(R.id.setting_rl)
    RelativeLayout mSettingRl;
    @BindView(R.id.phone_code_tv)
    TextView mPhoneCode;
    @BindView(R.id.code_rl)
    RelativeLayout mCodeRl;
    @BindView(R.id.code_ll)
    RelativeLayout mCodeLl;
    @BindView(R.id.account_code_rl)
    RelativeLayout mAccountCodeRl;
    @BindView(R.id.account_rl)
    RelativeLayout mAccountRl;
    @BindView(R.id.go_login)
    CornerButton mGoLogin;

    @BindView(R.id.back_fl)
    FrameLayout backFl;
    @BindView(R.id.back_fl2)
    FrameLayout backFl2;

    /**
     * Region whose area code is sent with requests and whose rule isAccountValid applies;
     * onCreateView resets it to CHINA each time the view is built, and the region selector
     * replaces it.
     */
    protected PhoneInfo selectedPhoneInfo;
    /**
     * The presenter is created with the fragment, but it is only linked to this fragment in
     * onCreateView.
     */
    private LoginPresenter validationPresenter = new LoginPresenter();
    /**
     * Rebuilt on every onCreateView and cancelled in onDestroyView.
     */
    private CountDownTimer2 countdownTimer;

    /**
     * Number passed in under CONTACT_PHONE; it prefills the account field and is handed on as
     * VALIDATE_PHONE when switching to the membership login.
     */
    private String contactPhone;

    /**
     * Set from outside and possibly null: onCloseRequested checks for null, while the go_login
     * branch passes it on as is.
     */
    public MemberShipLoginFragment.LoginListener memberShipListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_validation, container, false);
        // Binding must come before any use of the annotated fields below, because it fills them
        // from the inflated layout.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without this link the presenter has no view on which to call onError or
        // onCloseRequested.
        validationPresenter.view = this;
        if (bundle != null) {
            contactPhone = bundle.getString("CONTACT_PHONE");
        }
        selectedPhoneInfo = PhoneInfo.CHINA;
        // Touching either field clears old error messages through onTouch.
        mAccountEt.setOnTouchListener(this);
        mCodeEt.setOnTouchListener(this);
        // An empty or missing argument leaves the field blank.
        if (!TextUtils.isEmpty(contactPhone)) {
            mAccountEt.setText(contactPhone);
        }
        // Both branches build the same clickable terms link inside white text; only the
        // surrounding sentence differs, and the English one adds a white trailing clause.
        if (LanguageUtils.isChinese()) {
            SpanBuilder.Builder spanBuilder = SpanBuilder.create(
                    "温馨提示：未注册Voyaro账号的手机号，登录时将自动注册Voyaro账号，且代表您已同意Voyaro的"
            );
            spanBuilder.color = ContextCompat.getColor(BaseApp.getContext(), R.color.white);
            // append returns a builder for the new segment, so the color and click handler set
            // next apply only to the terms text.
            SpanBuilder.Builder termSpan = spanBuilder.append(getString(R.string.term_of_service));
            termSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.blue);
            termSpan.clickSpan = new ClickableSpan() {
                        @Override
                        @Instrumented
                        public void onClick(View widget) {
                            VdsAgent.onClick(this, widget);
                            // When App.isDoubleRequest reports the tap as a repeat, no page is
                            // opened.
                            if (!App.isDoubleRequest(widget)) {
                                // Opens the member terms address from ApiUrl in an H5Fragment
                                // titled with the terms string and adds it to the hosting
                                // activity.
                                H5Fragment fragment = H5Fragment.newInstance(
                                        ApiUrl.getInstance().getMemberTermUrl(),
                                        true, false,
                                        getString(R.string.term_of_service));
                                activity.addFragment(fragment);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Keeps the link colored but drops the underline a ClickableSpan draws
                            // by default.
                            ds.setUnderlineText(false);
                        }
                    };
            spanBuilder.append(" ");
            // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod.
            mTermTv.setMovementMethod(LinkMovementMethod.getInstance());
            mTermTv.setText(spanBuilder.build());
        } else {
            SpanBuilder.Builder spanBuilder = SpanBuilder.create("Click Confirm to submit the order, and agree to Voyaro‘s ");
            spanBuilder.color = ContextCompat.getColor(BaseApp.getContext(), R.color.white);
            SpanBuilder.Builder termSpan = spanBuilder.append(getString(R.string.term_of_service));
            termSpan.color = ContextCompat.getColor(BaseApp.getContext(), R.color.blue);
            termSpan.clickSpan = new ClickableSpan() {
                        @Override
                        @Instrumented
                        public void onClick(View widget) {
                            VdsAgent.onClick(this, widget);
                            if (!App.isDoubleRequest(widget)) {
                                H5Fragment fragment = H5Fragment.newInstance(
                                        ApiUrl.getInstance().getMemberTermUrl(),
                                        true, false,
                                        getString(R.string.term_of_service));
                                activity.addFragment(fragment);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    };
            spanBuilder.append(" and register as a member").color = ContextCompat.getColor(BaseApp.getContext(), R.color.white);
            mTermTv.setMovementMethod(LinkMovementMethod.getInstance());
            mTermTv.setText(spanBuilder.build());
        }
        // Both callbacks check getView(), so a late tick or finish never touches views of a
        // destroyed layout.
        countdownTimer = new CountDownTimer2(
                new Handler(),
                new CountDownTimer2.OnFinishListener() {
                    @Override
                    public void onCountdownFinished() {
                        if (getView() != null) {
                            mCodeTimeBtn.setVisibility(View.GONE);
                            // Resets the label so the next countdown shows 59s before its first
                            // tick arrives.
                            mCodeTimeBtn.setText("59s");
                            mGetCodeBtn.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new CountDownTimer2.OnTickListener() {
                    @Override
                    public void onCountdownTick(int remainingMillis) {
                        if (getView() != null) {
                            // Shows whole seconds, truncated: 42500 remaining ms displays as 42s.
                            mCodeTimeBtn.setText(remainingMillis / 1000 + "s");
                        }
                    }
                },
                1000,
                60000
        );
        // Debounce waits until typing pauses for 400 ms and emits on another scheduler, so
        // observeOn moves the result back to the main thread before the handler changes views.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(mAccountEt)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object mobileEditText) {
                        // Typing into the number field hides stale error messages; an empty field
                        // leaves them shown.
                        if (mAccountEt.getText().length() > 0) {
                            resetErrorState();
                        }
                        // Login needs both a valid number for the current region and a valid code;
                        // otherwise the button is grey and disabled.
                        if (isAccountValid() && StringUtils.isValidVerificationCode(mCodeEt.getText().toString())) {
                            mLoadBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
                            mLoadBtn.setEnabled(true);
                        } else {
                            mLoadBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
                            mLoadBtn.setEnabled(false);
                        }
                        // Requesting a code needs only a valid number.
                        if (!isAccountValid()) {
                            mGetCodeBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
                            mGetCodeBtn.setEnabled(false);
                        } else {
                            mGetCodeBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
                            mGetCodeBtn.setEnabled(true);
                        }
                    }
                });
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(mCodeEt)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object codeEditText) {
                        // Code edits affect only the login button; the code button depends on the
                        // number alone and is handled by the stream above.
                        if (isAccountValid() && StringUtils.isValidVerificationCode(mCodeEt.getText().toString())) {
                            mLoadBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
                            mLoadBtn.setEnabled(true);
                        } else {
                            mLoadBtn.setBackgroundColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
                            mLoadBtn.setEnabled(false);
                        }
                    }
                });

        EditTextHelper.setup(mAccountEt);
        EditTextHelper.setup(mCodeEt);
        return view;
    }

    /**
     * Picks the validator by region: a getMessage() that equals CHINA when uppercased selects the
     * China rule, and any other region the foreign rule. selectedPhoneInfo must already be set,
     * which onCreateView does.
     */
    protected final boolean isAccountValid() {
        boolean isChina = selectedPhoneInfo.getMessage().toUpperCase().equals("CHINA");
        if (isChina) {
            return StringUtils.isValidChinaPhone(mAccountEt.getText().toString());
        } else {
            return StringUtils.isValidForeignPhone(mAccountEt.getText().toString());
        }
    }

    @OnClick({R.id.get_code_btn, R.id.load_btn, R.id.go_login, R.id.code_ll})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every branch except go_login hides the keyboard, and only when the service exists and is
        // active.
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Errors are cleared on every tap, even one that App.isDoubleRequest then rejects.
        resetErrorState();
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.get_code_btn:
                // Passing false starts the countdown from 0 and swaps the code button for the
                // timer button before the request goes out; a later onError swaps them back.
                setCodeSending(false);
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Sends the area code of the chosen region together with the typed number.
                validationPresenter.sendCode(
                        PhoneInfo.getAreaCode(selectedPhoneInfo),
                        mAccountEt.getText().toString(),
                        true
                );
                break;
            case R.id.load_btn:
                // The form stays locked until onError calls setLoading(false); on success
                // onCloseRequested runs instead.
                setLoading(true);
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                validationPresenter.login(
                        PhoneInfo.getAreaCode(selectedPhoneInfo),
                        mAccountEt.getText().toString(),
                        mCodeEt.getText().toString(),
                        true
                );
                break;
            case R.id.code_ll:
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // The callback replaces the region and shows its area code after a plus sign (an
                // area code of 44 shows +44). It then clears both fields, whose text streams then
                // grey out the buttons until a number valid for the new region is entered.
                BottomSelectorFragment.show(this, selectedPhoneInfo,
                        selection -> {
                            selectedPhoneInfo = (PhoneInfo) selection;
                            mPhoneCode.setText("+" + PhoneInfo.getAreaCode(selectedPhoneInfo));
                            mCodeEt.setText("");
                            mAccountEt.setText("");
                            resetErrorState();
                        }
                );
                break;
            case R.id.go_login:
                // Switches to the membership login, passing the contact phone and a VALIDATE flag
                // and forwarding this fragment's listener.
                MemberShipLoginFragment fragment = new MemberShipLoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("VALIDATE_PHONE", contactPhone);
                bundle.putBoolean("VALIDATE", true);
                fragment.setArguments(bundle);
                fragment.listener = memberShipListener;
                activity.addFragment(fragment, true);
                break;
            default:
                break;
        }
    }

    /**
     * False starts the countdown and shows the timer button in place of the code button; true
     * cancels the countdown and shows the code button again.
     */
    private void setCodeSending(boolean isSending) {
        if (isSending) {
            countdownTimer.cancel();
        } else {
            countdownTimer.start(0);
        }
        mCodeTimeBtn.setVisibility(isSending ? View.GONE : View.VISIBLE);
        mGetCodeBtn.setVisibility(isSending ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks once the layout is gone; the next onCreateView builds a new timer.
        countdownTimer.cancel();
    }

    /**
     * Hints are restored here because onError blanks the hint of the field it marks.
     */
    final void resetErrorState() {
        mAccountErrorTv.setVisibility(View.GONE);
        mCodeErrorTv.setVisibility(View.GONE);
        mCodeEt.setHint(R.string.verification_code);
        mAccountEt.setHint(R.string.phone_number);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        resetErrorState();
        // Returning false leaves the touch unconsumed, so the field still takes focus and places
        // the cursor.
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        // Pops this screen only when the activity has something to pop, then passes the presenter
        // to RequestManager.cancel; otherwise it returns false and leaves back handling to the
        // caller.
        if (activity != null && activity.canPop()) {
            activity.popFragment();
            RequestManager.cancel(validationPresenter);
            return true;
        }
        return false;
    }

    @Override
    public final void onError(String error, ErrorType errorType) {
        // Any error unlocks the form and ends the countdown, so a new code can be requested.
        setLoading(false);
        setCodeSending(true);
        switch (errorType) {
            // The three account errors show the message under the number field and empty both the
            // field and its hint so that only the message shows; resetErrorState puts the hint
            // back.
            case ACCOUNT_NOT_EXISTS_ERROR:
            case ACCOUNT_EXISTS_ERROR:
            case ACCOUNT_ERROR:
                mAccountErrorTv.setVisibility(View.VISIBLE);
                mAccountErrorTv.setText(error);
                mAccountEt.setText("");
                mAccountEt.setHint("");
                mAccountEt.clearFocus();
                break;
            // A code error gets the same treatment on the code field.
            case CODE_ERROR:
                mCodeErrorTv.setVisibility(View.VISIBLE);
                mCodeErrorTv.setText(error);
                mCodeEt.setText("");
                mCodeEt.setHint("");
                mCodeEt.clearFocus();
                break;
            // Errors of any other type are shown as a toast.
            default:
                ToastUtils.showMessage(error);
                break;
        }
    }

    private void setLoading(boolean isLoading) {
        // Presenter callbacks can arrive after the view is destroyed, and then there is nothing to
        // update.
        if (getView() == null) {
            return;
        }
        mCodeEt.setEnabled(!isLoading);
        mAccountEt.setEnabled(!isLoading);
        mLoadBtn.setEnabled(!isLoading);
        mGetCodeBtn.setEnabled(!isLoading);
        mGoLogin.setEnabled(!isLoading);
        if (isLoading) {
            mLoginPb.setVisibility(View.VISIBLE);
            // Tints the spinner white while it is shown.
            mLoginPb.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        } else {
            mLoginPb.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCloseRequested() {
        // hideLoading comes from the base class; after it, onAuthenticated is called on the
        // listener if one was set.
        hideLoading();
        if (memberShipListener != null) {
            memberShipListener.onAuthenticated();
        }
    }
}
