/*
 * Runs an account verification screen where the user proves a phone number by SMS code and a QQ or
 * WeChat login, then binds or merges accounts. The verifyQq argument chooses between QQ and
 * WeChat. show() creates the fragment with that flag. onCreateView binds the views and builds a
 * LoginPresenter with this fragment as its listener. It also builds a countdown whose callbacks
 * refresh the get-code button. Clicks call the presenter, which answers through onStepResult and
 * onBindResult with integer codes; these switch the UI, open notice dialogs or open the merge
 * screen.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Country;
import com.zennero.travel.mvp.account_merge.AccountMergeFragment;
import com.zennero.travel.presenter.LoginPresenter;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.Countdown;
import com.fenvotor.view.sharpview.SharpTextView;

public class UserVerifyFragment extends BaseFragment implements LoginPresenter.LoginStepListener {

    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.code_ll)
    View mCodeLl;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.phone_code_iv)
    ImageView mPhoneCodeIv;
    @BindView(R.id.get_code_stv)
    ProgressButton mGetCodeStv;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.phone_verify_stv)
    SharpTextView mPhoneVerifyStv;
    @BindView(R.id.third_verify_stv)
    SharpTextView mThirdVerifyStv;
    @BindView(R.id.result_notice_tv)
    TextView mResultNoticeTv;
    @BindView(R.id.result_stv)
    SharpTextView mResultStv;
    @BindView(R.id.wechat_verify_tv)
    TextView mWechatTv;
    @BindView(R.id.third_title_tv)
    TextView mThirdTitleTv;
    @BindView(R.id.third_id)
    TextView mThirdId;
    @BindView(R.id.third_ll)
    LinearLayout mThirdLl;
    @BindView(R.id.verify_result_ll)
    LinearLayout mVerifyResultLl;
    @BindView(R.id.third_title_tv1)
    TextView mThirdTitleTv1;
    @BindView(R.id.third_verify_stv1)
    SharpTextView mThirdVerifyStv1;
    @BindView(R.id.third_id1)
    TextView mThirdId1;
    @BindView(R.id.third_ll1)
    LinearLayout mThirdLl1;

    /**
     * Drives the get-code button's countdown label. It is created in onCreateView and stopped when
     * the phone is verified or the view is destroyed.
     */
    private Countdown countdownTimer;

    private LoginPresenter presenter;
    /**
     * True selects QQ texts and QQ login, false selects WeChat; read from the "mVerifyQQ"
     * argument.
     */
    private boolean verifyQq;

    /**
     * Dialing country used for sending and verifying codes. It starts from the account's stored
     * area code, or "86" when none is stored, and changes through the code_ll picker.
     */
    Country country;
    /**
     * The argument key written here must match the one onCreateView reads. The fragment is added
     * to App.mCurrentActivity.
     */
    public static void show(boolean verifyQq) {
        UserVerifyFragment userVerifyFragment = new UserVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("mVerifyQQ", verifyQq);
        userVerifyFragment.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(userVerifyFragment);
    }

    /**
     * If the progress layout is showing, hides it and returns true; otherwise returns false and
     * changes nothing.
     */
    @Override
    public boolean isDisplayable() {
        if (activity.isProgressLayoutShown()) {
            activity.hideProgressLayout();
            return true;
        } else {
            return false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_verify, container, false);
        unbinder = ButterKnife.bind(this, view);

        setBackButton(mLeftArrowIv);
        setTitle(mTitleTv, ResourceUtil.getString(R.string.account_validation));
        // Requires arguments set as show() sets them; without them getArguments() returns null and
        // this line throws.
        verifyQq = getArguments().getBoolean("mVerifyQQ");

        presenter = new LoginPresenter(verifyQq);
        presenter.setListener(this);
        // Both the finish and the tick callback just call showNoResult, so the button is
        // recomputed from the timer state on every event.
        countdownTimer = new Countdown(new Countdown.OnFinishListener() {
            @Override
            public void onFinish() {
                showNoResult();
            }
        }, new Countdown.OnTickListener() {
            @Override
            public void onTick(int remaining) {
                showNoResult();
            }
        }, 1000, 60000);

        // Exactly one of the two third-party rows is visible, chosen by whether the account
        // already has a phone number; the later texts are set on both rows.
        mThirdLl.setVisibility(MemberAccount.hasPhoneNumber() ? View.GONE : View.VISIBLE);
        mThirdLl1.setVisibility(MemberAccount.hasPhoneNumber() ? View.VISIBLE : View.GONE);
        // With a stored phone, its number and area code replace the defaults, and editing the
        // phone and choosing a country are disabled.
        String code = "86";
        if (MemberAccount.hasPhoneNumber()) {
            mPhoneEt.setText(MemberAccount.getPhoneNumber());
            mPhoneEt.setEnabled(false);
            mCodeLl.setEnabled(false);
            mPhoneCodeIv.setVisibility(View.GONE);
            code = MemberAccount.getPhoneNumberCode();
        }

        country = Country.getCountryByAreaCode(code);
        mPhoneTv.setText("+" + country.getCountryCode());
        // The third-party title rows appear only when the app language is Chinese.
        mThirdTitleTv.setVisibility(LanguageUtils.isChinese() ? View.VISIBLE : View.GONE);
        mThirdTitleTv1.setVisibility(LanguageUtils.isChinese() ? View.VISIBLE : View.GONE);
        mThirdTitleTv.setText(verifyQq ? R.string.qq_verify : R.string.wechat_verify);
        mThirdTitleTv1.setText(verifyQq ? R.string.qq_verify : R.string.wechat_verify);
        mThirdVerifyStv.setText(verifyQq ? R.string.verify_qq : R.string.verify_wechat);
        mThirdVerifyStv1.setText(verifyQq ? R.string.verify_qq : R.string.verify_wechat);

        mThirdId.setText(verifyQq ? R.string.qq_id : R.string.wechat_id);
        mThirdId1.setText(verifyQq ? R.string.qq_id : R.string.wechat_id);

        // Each state gets two equal colors, so both the enabled and the disabled background are
        // solid.
        mGetCodeStv.setEnableBg(new int[]{ResourceUtil.getColor(R.color.bg_color_283282), ResourceUtil.getColor(R.color.bg_color_283282)});
        mGetCodeStv.setDisableBg(new int[]{ResourceUtil.getColor(R.color.bg_color_F0F0F0), ResourceUtil.getColor(R.color.bg_color_F0F0F0)});
        mGetCodeStv.setEnabled(true);

        mWechatTv.setVisibility(verifyQq ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Returns early once the views are unbound. The button is enabled only while no countdown runs
     * and the phone number is valid. While the countdown runs, the button is unclickable and shows
     * whole seconds left: remaining 42000 gives 42000 / 1000 = "42s". Otherwise it shows the
     * get-code label.
     */
    public void showNoResult() {
        if (mGetCodeStv == null) {
            return;
        }
        mGetCodeStv.setEnabled(!countdownTimer.isRunning() && isPhoneValid());
        if (countdownTimer.isRunning()) {
            mGetCodeStv.setClickable(false);
            mGetCodeStv.setText(countdownTimer.getRemaining() / 1000 + "s");
        } else {
            mGetCodeStv.setClickable(true);
            mGetCodeStv.setText(R.string.get_code);
        }
    }

    @OnClick({R.id.third_verify_stv, R.id.get_code_stv, R.id.phone_verify_stv, R.id.third_verify_stv1, R.id.result_stv, R.id.code_ll})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent before the repeat-click check, so debounced clicks are
        // still reported.
        VdsAgent.onClick(this, view);
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.third_verify_stv:
            case R.id.third_verify_stv1:
                // Both third-party buttons start the same login; onStepResult hides the progress
                // layout when the presenter answers.
                activity.showProgressLayout();
                if (verifyQq) {
                    presenter.loginWithQQ();
                } else {
                    presenter.loginWithWeChat();
                }
                break;
            case R.id.get_code_stv:
                // Only blankness is checked here, not isPhoneValid. The countdown starts before
                // the request, and showNoResult switches the button into its countdown state at
                // once.
                if (StringUtils.isBlank(mPhoneEt.getText().toString())) {
                    ToastUtils.showMessage(R.string.pl_phone);
                } else {
                    countdownTimer.startImmediately();
                    showNoResult();
                    presenter.sendCode(mPhoneEt.getText().toString(), country.getCountryCode());
                    mCodeEt.requestFocus();
                }
                break;
            case R.id.phone_verify_stv:
                if (StringUtils.isBlank(mPhoneEt.getText().toString())) {
                    ToastUtils.showMessage(R.string.pl_phone);
                } else if (StringUtils.isBlank(mCodeEt.getText().toString())) {
                    ToastUtils.showMessage(R.string.error_code_empty);
                } else {
                    // Both the phone and the code must be non-blank before the code is sent for
                    // checking with the current country code.
                    presenter.verifyCode(mCodeEt.getText().toString(), mPhoneEt.getText().toString(), country.getCountryCode());
                }
                break;
            case R.id.result_stv:
                // The result arrives in onBindResult, which hides the progress layout again.
                activity.showProgressLayout();
                presenter.bindAccount();
                break;
            case R.id.code_ll:
                // The picker opens with the current country preselected. A selection replaces the
                // field and updates the "+code" prefix.
                Country.showCountryList(new Country.OnCountrySelectListener() {
                    @Override
                    public void onCountrySelect(Country country) {
                        UserVerifyFragment.this.country = country;
                        mPhoneTv.setText("+" + UserVerifyFragment.this.country.getCountryCode());
                    }
                }, country);
                break;
        }
    }

    @Override
    public void onStepResult(int step) {
        // The progress layout is hidden for every step code, including codes no case below
        // handles.
        activity.hideProgressLayout();
        switch (step) {
            // Step 3 shows a merge-conflict warning. Its right button opens the merge screen with
            // the presenter's collected data and the QQ/WeChat flag; its left button closes this
            // screen.
            case 3:
                NoticeDialogFragment1.showWarning(this, R.string.go_merge, R.string.cancel_merge, ResourceUtil.getString(verifyQq ? R.string.merge_conflict_qq : R.string.merge_conflict_wechat), new NoticeDialogFragment1.ClickListener() {
                    @Override
                    public void onRightClick() {
                        AccountMergeFragment.newInstance(presenter.getOpenId(), presenter.getNickName(), presenter.getPhone(), presenter.getAreaCode(), presenter.getCode(), verifyQq);
                    }

                    @Override
                    public void onLeftClick() {
                        tryClose();
                    }
                });
                break;
            case 5:
                // Without a stored phone the message is phone_had_qq or phone_had_wechat; with one
                // it is qq_had_bind or wechat_had_bind. Either button closes the screen.
                NoticeDialogFragment1.showNoCancel(this, R.string.back, ResourceUtil.getString(!MemberAccount.hasPhoneNumber() ? verifyQq ? R.string.phone_had_qq : R.string.phone_had_wechat : verifyQq ? R.string.qq_had_bind : R.string.wechat_had_bind), new NoticeDialogFragment1.ClickListener() {
                    @Override
                    public void onRightClick() {
                        tryClose();
                    }

                    @Override
                    public void onLeftClick() {
                        tryClose();
                    }
                });
                break;
            case 6:
                // Results can arrive after the view is gone; the check skips all view updates
                // then.
                if (getView() == null) {
                    break;
                }
                showPhoneVerifyDone();
                showThirdVerifyDone();
                mVerifyResultLl.setVisibility(View.VISIBLE);
                mResultNoticeTv.setText(verifyQq ? R.string.qq_combine_notice : R.string.wechat_combine_notice);
                mResultStv.setText(R.string.go_combine);
                // Clearing the gradient and using a transparent border gives the combine button a
                // text-only look with colored text.
                mResultStv.getRenderProxy().setGradientColors(null);
                mResultStv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                mResultStv.setTextColor(ResourceUtil.getColor(R.color.text_color_28C8DC));
                break;
            case 7:
                if (getView() == null) {
                    break;
                }
                showPhoneVerifyDone();
                showThirdVerifyDone();
                mVerifyResultLl.setVisibility(View.VISIBLE);
                // The bind notice names QQ or WeChat when the account has a phone number, and the
                // phone otherwise.
                if (MemberAccount.hasPhoneNumber()) {
                    mResultNoticeTv.setText(verifyQq ? R.string.bind_qq_notice : R.string.bind_wechat_notice);
                } else {
                    mResultNoticeTv.setText(R.string.bind_phone_notice);
                }
                mResultStv.setText(R.string.bind_now);
                mResultStv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
                mResultStv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                break;
            // Steps 8 and 9 mark only one side verified; each helper makes its own null-view
            // check.
            case 8:
                showPhoneVerifyDone();
                break;
            case 9:
                showThirdVerifyDone();
                break;
            // Step 310 shows a merge-closed notice; either button closes the screen.
            case 310:
                NoticeDialogFragment1.showNoCancel(this, R.string.i_know, ResourceUtil.getString(R.string.merge_close), new NoticeDialogFragment1.ClickListener() {
                    @Override
                    public void onRightClick() {
                        tryClose();
                    }

                    @Override
                    public void onLeftClick() {
                        tryClose();
                    }
                });
                break;
        }
    }

    /**
     * Stopping the countdown matters here: a later tick would call showNoResult and overwrite the
     * sent label and disabled state set just above.
     */
    private void showPhoneVerifyDone() {
        if (getView() == null) {
            return;
        }
        mPhoneVerifyStv.setEnabled(false);
        mPhoneVerifyStv.getRenderProxy().setGradientColors(new int[]{ResourceUtil.getColor(R.color.bg_color_FF8532), ResourceUtil.getColor(R.color.bg_color_FF5200)});
        mPhoneVerifyStv.setText(R.string.verify_done);
        mPhoneVerifyStv.setEnabled(false);
        mGetCodeStv.getRenderProxy().setGradientColors(new int[]{ResourceUtil.getColor(R.color.bg_color_FF8532), ResourceUtil.getColor(R.color.bg_color_FF5200)});
        mGetCodeStv.setText(R.string.send_done);
        mGetCodeStv.setEnabled(false);
        countdownTimer.stop();
    }

    /**
     * Both third-party rows are updated because either one may be the visible row.
     */
    public void showThirdVerifyDone() {
        if (getView() == null) {
            return;
        }
        mThirdVerifyStv.setEnabled(false);
        mThirdVerifyStv1.setEnabled(false);
        mThirdVerifyStv.getRenderProxy().setGradientColors(new int[]{ResourceUtil.getColor(R.color.bg_color_FF8532), ResourceUtil.getColor(R.color.bg_color_FF5200)});
        mThirdVerifyStv1.getRenderProxy().setGradientColors(new int[]{ResourceUtil.getColor(R.color.bg_color_FF8532), ResourceUtil.getColor(R.color.bg_color_FF5200)});
        mThirdVerifyStv.setText(R.string.verify_done);
        mThirdVerifyStv1.setText(R.string.verify_done);
    }

    /**
     * Returns before hiding the progress layout once the views are unbound. Code 1 shows a failure
     * dialog without a listener, code 2 a success dialog that closes the screen, and code 4 opens
     * the merge screen. Other codes only hide the progress layout.
     */
    @Override
    public void onBindResult(int response) {
        if (mResultStv == null) {
            return;
        }
        activity.hideProgressLayout();
        switch (response) {
            case 1:
                NoticeDialogFragment1.showNoCancel(this, R.string.ok2, ResourceUtil.getString(R.string.bind_fail), null);
                break;
            case 2:
                NoticeDialogFragment1.showNoCancel(this, R.string.ok2, ResourceUtil.getString(R.string.bind_success), new NoticeDialogFragment1.ClickListener() {
                    @Override
                    public void onRightClick() {
                        tryClose();
                    }

                    @Override
                    public void onLeftClick() {
                        tryClose();
                    }
                });
                break;
            case 4:
                AccountMergeFragment.newInstance(presenter.getOpenId(), presenter.getNickName(), presenter.getPhone(), presenter.getAreaCode(), presenter.getCode(), verifyQq);
                break;
        }
    }

    /**
     * Used by showNoResult to decide whether the get-code button is enabled.
     */
    public boolean isPhoneValid() {
        return StringUtils.isPhoneNumber(mPhoneEt.getText().toString());
    }

    @Override
    public void onDestroyView() {
        // Stopped before super.onDestroyView so no tick touches views that are being torn down.
        // The null check covers a view destroyed before onCreateView created the timer.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        super.onDestroyView();
    }
}
