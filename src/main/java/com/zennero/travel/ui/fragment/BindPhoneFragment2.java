/*
 * Drives a screen where the user enters a mobile number and a verification code to bind that
 * number to the current account. ButterKnife fills the view fields, and onCreateView wires a
 * countdown timer, text watchers and touch listeners, then registers this fragment as the
 * presenter's view. Each text change calls validateInput, which turns the get-code and bind
 * buttons on or off. Button clicks check the number again and queue requests through
 * RequestManager with presenter listeners. Presenter errors come back through showError, which
 * resets the countdown and loading state and marks the failing field. The timer is cancelled on
 * back and when the view is destroyed.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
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
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.R;
import com.zennero.travel.api.RequestFactory;
import com.zennero.travel.api.RequestManager;
import com.zennero.travel.util.EditTextHelper;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.utils.popup.PopupBuilder;
import com.zennero.travel.util.countdown.CountDownTimer2;
import com.zennero.travel.model.PhoneInfo;
import com.zennero.travel.presenter.BindPhonePresenter;
import com.zennero.travel.presenter.BindPhonePresenter.BindErrorListener;
import com.zennero.travel.presenter.BindPhonePresenter.BindPhoneView;
import com.zennero.travel.presenter.BindPhonePresenter.BindSuccessListener;
import com.zennero.travel.presenter.BindPhonePresenter.SendCodeErrorListener;
import com.zennero.travel.presenter.BindPhonePresenter.SendCodeSuccessListener;
import com.zennero.travel.presenter.ErrorType;
import com.zennero.travel.presenter.UserSession;
import com.fenvotor.view.sharpview.SharpTextView;

public class BindPhoneFragment2 extends BaseFragment implements View.OnTouchListener, BindPhoneView {
    @BindView(R.id.account_error_tv)
    TextView mAccountErrorTv;
    @BindView(R.id.account_et)
    EditText mAccountEt;
    @BindView(R.id.account_line)
    View mAccountLine;
    @BindView(R.id.arrow_iv)
    ImageView mArrowIv;
    @BindView(R.id.aus_tv)
    TextView mAusTV;
    @BindView(R.id.left_arrow_iv)
    ImageView mBack;
    @BindView(R.id.bind_btn)
    ProgressButton mBindBtn;
    @BindView(R.id.bind_rl)
    View mBindRl;
    @BindView(R.id.code_error_tv)
    TextView mCodeErrorTv;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.code_line)
    View mCodeLine;
    @BindView(R.id.code_ll)
    RelativeLayout mCodeRl;
    @BindView(R.id.code_time_btn)
    SharpTextView mCodeTimeBtn;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.get_code_btn)
    SharpTextView mGetCodeBtn;
    @BindView(R.id.give_up_bind_tv)
    TextView mGiveUpBindTv;
    @BindView(R.id.header_line)
    View mHeaderLine;
    @BindView(R.id.header_rl)
    View mHeaderRl;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.phone_code_tv)
    TextView mPhoneCode;
    @BindView(R.id.phone_register_ll)
    View mPhoneRegisterLl;
    @BindView(R.id.title_tv)
    TextView mTitle;
    /**
     * Countdown shown on mCodeTimeBtn after a code is requested; its callbacks drop out once
     * getView() is null.
     */
    private CountDownTimer2 timer;
    /**
     * Its view is set to this fragment in onCreateView, and it is passed as the tag or owner of
     * every request queued here.
     */
    private BindPhonePresenter presenter = new BindPhonePresenter();
    /**
     * Notified with onAuthenticated when the user leaves without binding; it is handed on to the
     * login fragment.
     */
    MemberShipLoginFragment.LoginListener listener;
    /**
     * Selected country entry; it sets the area code sent with requests and the rule validateInput
     * uses. It must be set before validateInput runs.
     */
    protected PhoneInfo phoneInfo;

    /**
     * Stops the countdown and returns true, so any later callbacks cannot touch views that are
     * being torn down.
     */
    @Override
    public boolean onBackPressed() {
        timer.cancel();
        return true;
    }

    /**
     * Same exit as the give-up buttons: go back first, then tell the listener, which may be null.
     */
    @Override
    public final void onCancel() {
        navigator.goBack();
        if (listener != null) {
            listener.onAuthenticated();
        }
    }

    @Override
    public final void showError(String message, ErrorType errorType) {
        // The ViewBinding's unbind sets the view fields to null, so an error that arrives after
        // the view is gone is ignored.
        if (mBindBtn == null) {
            return;
        }
        // These resets run for every error type, so a failed request always gives back a usable
        // bind button and the get-code button, with the label set back to "59s".
        mBindBtn.setLoading(false);
        mCodeTimeBtn.setVisibility(View.GONE);
        mCodeTimeBtn.setText("59s");
        mGetCodeBtn.setVisibility(View.VISIBLE);
        switch (errorType) {
            case ACCOUNT_ERROR:
                mAccountErrorTv.setVisibility(View.VISIBLE);
                mAccountErrorTv.setText(message);
                // The field is emptied and its hint blanked so only the error text shows;
                // updateHints puts the hint back on the next touch.
                mAccountEt.setText("");
                mAccountEt.setHint("");
                mAccountEt.clearFocus();
                break;
            case CODE_ERROR:
                mCodeErrorTv.setVisibility(View.VISIBLE);
                mCodeErrorTv.setText(message);
                mCodeEt.setText("");
                mCodeEt.setHint("");
                mCodeEt.clearFocus();
                break;
            // Shows the phone_register_ll panel as a popup over this fragment's root view, on a
            // black_70 background; its login_btn and give_up_bind_btn are handled in onClick.
            case ACCOUNT_EXISTS_ERROR:
                mPhoneRegisterLl.setVisibility(View.VISIBLE);
                PopupBuilder builder = new PopupBuilder().attachTo(getView(), null);
                builder.backgroundColor = ContextCompat.getColor(BaseApp.getContext(), R.color.black_70);
                builder.show(mPhoneRegisterLl);
                break;
            default:
                ToastUtils.showMessage(message);
                break;
        }
    }

    /**
     * Hides both error labels and puts back the hints that showError blanked; the account hint
     * depends on whether the session already has a bound mobile.
     */
    private void updateHints() {
        mAccountErrorTv.setVisibility(View.GONE);
        mCodeErrorTv.setVisibility(View.GONE);
        mCodeEt.setHint(R.string.verification_code);
        if (!UserSession.hasBoundMobile()) {
            mAccountEt.setHint(R.string.phone_number);
        } else {
            mAccountEt.setHint(R.string.new_mobile);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bind_phone, container, false);
        unbinder = ButterKnife.bind(this, root);
        // onTick shows whole seconds using integer division: 42000 gives "42s", and 42999 also
        // gives "42s".
        timer = new CountDownTimer2(new Handler(), new CountDownTimer2.OnFinishListener() {
            @Override
            public final void onFinish() {
                if (getView() == null) {
                    return;
                }
                mCodeTimeBtn.setVisibility(View.GONE);
                mCodeTimeBtn.setText("59s");
                mGetCodeBtn.setVisibility(View.VISIBLE);
            }
        }, new CountDownTimer2.OnTickListener() {
            @Override
            public final void onTick(int time) {
                if (getView() == null) {
                    return;
                }
                mCodeTimeBtn.setText(time / 1000 + "s");
            }
        }, 1000, 60 * 1000);
        // Starts the timer as soon as the view is built; onFinish is what swaps the get-code
        // button back in.
        timer.start(0);
        EditTextHelper.setup(mAccountEt);
        EditTextHelper.setup(mCodeEt);
        // Touching either field calls updateHints, which clears any error shown for it.
        mAccountEt.setOnTouchListener(this);
        mCodeEt.setOnTouchListener(this);
        watchText(mAccountEt);
        watchText(mCodeEt);
        // The default region is China, so validateInput checks numbers with isChinaMobile until
        // another country is selected.
        phoneInfo = PhoneInfo.CHINA;
        validateInput();
        // Lets the presenter call back into showError and onCancel.
        presenter.view = this;
        // The give-up link only shows when no mobile is bound yet.
        mGiveUpBindTv.setVisibility(UserSession.hasBoundMobile() ? View.GONE : View.VISIBLE);
        if (!UserSession.hasBoundMobile()) {
            mAccountEt.setHint(R.string.mobile_phone);
        } else {
            mAccountEt.setHint(R.string.new_mobile);
        }
        return root;
    }

    /**
     * Only onTextChanged is used, so every edit to either field checks the buttons again.
     */
    private void watchText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                validateInput();
            }

            @Override
            public final void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Works out both button states from the current text. Get-code is enabled when the number is
     * valid for the selected region. Bind also needs isValidCode to pass on the code field, so a
     * valid number with an empty code enables get-code but not bind.
     */
    private void validateInput() {
        boolean getEnable;
        // Picks the region by phoneInfo.getMessage() compared to "CHINA", ignoring case, while
        // onClick picks it by area code "86".
        if (phoneInfo.getMessage().toUpperCase().equals("CHINA")) {
            getEnable = StringUtils.isChinaMobile(mAccountEt.getText().toString());
        } else {
            getEnable = StringUtils.isForeignMobile(mAccountEt.getText().toString());
        }
        setGetCodeEnabled(getEnable);
        boolean bindEnable;
        if (getEnable && StringUtils.isValidCode(mCodeEt.getText().toString())) {
            bindEnable = true;
        } else {
            bindEnable = false;
        }
        if (bindEnable) {
            mBindBtn.setEnabled(true);
        } else {
            mBindBtn.setEnabled(false);
        }
    }

    /**
     * Switches the border colour between gray and blue along with the enabled state, so the button
     * looks disabled.
     */
    protected void setGetCodeEnabled(boolean enabled) {
        if (!enabled) {
            mGetCodeBtn.getRenderProxy().setBorderColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
            mGetCodeBtn.setEnabled(false);
        } else {
            mGetCodeBtn.getRenderProxy().setBorderColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
            mGetCodeBtn.setEnabled(true);
        }
    }

    /**
     * One handler serves six views. Each case that fails validation uses break to leave the switch
     * before any request is queued.
     */
    @OnClick({R.id.give_up_bind_tv, R.id.get_code_btn, R.id.bind_btn, R.id.code_ll, R.id.login_btn, R.id.give_up_bind_btn})
    @Instrumented
    public void onClick(final View v) {
        VdsAgent.onClick(this, v);
        // Returns early for a click that BaseApp treats as a repeat of the previous one on the
        // same view.
        if (BaseApp.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.give_up_bind_tv:
            case R.id.give_up_bind_btn:
                navigator.goBack();
                if (listener != null) {
                    listener.onAuthenticated();
                }
                break;
            case R.id.code_ll: {
                // Hides the soft keyboard before the bottom selector opens.
                InputMethodManager inputMethodManager1 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager1 != null && inputMethodManager1.isActive()) {
                    inputMethodManager1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                BottomSelectorFragment.show(this, phoneInfo, new BottomSelectorFragment.OnSelectListener() {
                    @Override
                    public final void onSelect(Object object) {
                        phoneInfo = (PhoneInfo) object;
                        // Shows the area code with a plus sign, for example "86" becomes "+86".
                        mPhoneCode.setText("+" + PhoneInfo.getAreaCode(phoneInfo));
                        // Clearing both fields fires the text watchers, so validateInput runs
                        // again under the new region's rule.
                        mCodeEt.setText("");
                        mAccountEt.setText("");
                        updateHints();
                    }
                });
            }
            break;
            case R.id.get_code_btn: {
                InputUtil.hideKeyboard(v);
                // The countdown starts and replaces the get-code button before the number is
                // checked; showError is what brings the get-code button back.
                if (mCodeTimeBtn != null) {
                    timer.start(0);
                    mGetCodeBtn.setVisibility(View.GONE);
                    mCodeTimeBtn.setVisibility(View.VISIBLE);
                }
                String areaCode = PhoneInfo.getAreaCode(phoneInfo);
                String mobile = mAccountEt.getText().toString();
                // 86 is the area code of mainland China
                if (areaCode.equals("86")) {
                    if (!StringUtils.isChinaMobile(mobile)) {
                        presenter.postError(R.string.phone_error, ErrorType.ACCOUNT_ERROR);
                        break;
                    }
                } else if (!StringUtils.isForeignMobile(mobile)) {
                    presenter.postError(R.string.phone_error, ErrorType.ACCOUNT_ERROR);
                    break;
                }
                // Builds a form-style query by plain concatenation, for example
                // "guid=<guid>&mobile=<number>&areaCode=86", and queues it with the presenter's
                // send-code listeners.
                RequestManager.addRequest(RequestFactory.sendVerificationCode("guid=" + UserSession.getGuid()
                        + "&mobile=" + mobile + "&areaCode=" + areaCode, new SendCodeSuccessListener(presenter),
                        new SendCodeErrorListener(presenter)), presenter);
            }
            break;
            case R.id.bind_btn: {
                InputUtil.hideKeyboard(v);
                // The spinner starts before validation; showError turns it off again.
                mBindBtn.setLoading(true);
                String areaCode = PhoneInfo.getAreaCode(phoneInfo);
                String mobile = mAccountEt.getText().toString();
                String code = mCodeEt.getText().toString();
                if (areaCode.equals("86")) {
                    if (!StringUtils.isChinaMobile(mobile)) {
                        presenter.postError(R.string.phone_error, ErrorType.ACCOUNT_ERROR);
                        break;
                    }
                } else if (!StringUtils.isForeignMobile(mobile)) {
                    presenter.postError(R.string.phone_error, ErrorType.ACCOUNT_ERROR);
                    break;
                }
                // The number check comes first, so an invalid number reports ACCOUNT_ERROR even
                // when the code is empty too.
                if (StringUtils.isEmpty(code)) {
                    presenter.postError(R.string.error_code_empty, ErrorType.CODE_ERROR);
                    break;
                }
                // The success listener also gets the mobile, area code and code that were sent.
                RequestManager.addRequest(RequestFactory.bindMobile("accountName=" + mobile + "&code=" + code
                        + "&areaCode=" + areaCode, new BindSuccessListener(presenter, mobile, areaCode, code),
                        new BindErrorListener(presenter)), presenter);
            }
            break;
            case R.id.login_btn: {
                // Logs out of the current session, then opens login with the typed number and the
                // area code string as arguments. The same listener is passed on so the caller is
                // still notified.
                UserSession.logout();
                MemberShipLoginFragment fragment = new MemberShipLoginFragment();
                Bundle args = new Bundle();
                args.putString("PHONE_NO", mAccountEt.getText().toString());
                args.putString("PHONE_INFO", PhoneInfo.getAreaCode(phoneInfo));
                fragment.listener = listener;
                fragment.setArguments(args);
                navigator.startFragment(fragment, true);
            }
            break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        updateHints();
        return false;
    }

    /**
     * Cancels the timer before the view goes away; the getView() checks in its callbacks cover any
     * tick already posted.
     */
    @Override
    public void onDestroyView() {
        timer.cancel();
        super.onDestroyView();
    }
}
