/*
 * Reuses the code-then-password flow of its parent to add or change a mobile number or email. show
 * stores the mode and callback on a new instance before MainActivity displays it. initViews picks
 * the texts for that mode and restyles the inherited views in black on white. The overridden steps
 * send and verify a code for the entered account through the inherited presenter, then either
 * reset or set the password. isAccountValid checks the entry as a mobile number or an email,
 * depending on the mode.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.ui.MainActivity;

public class SetEmailMobileFragment extends SetPasswordWithCodeFragment {
    /**
     * Defaults to EMAIL until show sets it; it should hold one of the Mode constants, because any
     * other value gets no per-mode texts and never passes validation.
     */
    private int mode = Mode.EMAIL;

    /**
     * When from is null or its activity is not a MainActivity, the fragment is built but never
     * shown.
     */
    public static void show(BaseFragment from, final int mode, final BaseFragment.Callback callback) {
        BaseFragment target = new SetEmailMobileFragment();
        ((SetEmailMobileFragment) target).mode = mode;
        ((SetEmailMobileFragment) target).callback = callback;
        if (from != null && from.getActivity() instanceof MainActivity) {
            ((MainActivity) from.getActivity()).showFragment(target);
        }
    }

    @Override
    protected void showPasswordStep(boolean isVisibility) {
        super.showPasswordStep(isVisibility);

        // After the parent switches to the password step, the notice is replaced with the
        // set-password prompt.
        mNoticeTv.setText(R.string.pl_set_password);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each mode chooses the header, done text, notice and account hint; hintRes is applied to
        // the account field further down.
        switch (mode) {
            case Mode.MOBILE:
                hintRes = R.string.phone_number;
                noticeRes = R.string.pl_input_mobile;

                mHeaderTv.setText(R.string.set_mobile);
                mOkTv.setText(R.string.mobile_added);
                mNoticeTv.setText(noticeRes);

                break;
            case Mode.EMAIL:
                hintRes = R.string.email;
                noticeRes = R.string.pl_input_email;

                mHeaderTv.setText(R.string.set_email);
                mOkTv.setText(R.string.email_added);
                mNoticeTv.setText(R.string.pl_input_email);
                break;
            case Mode.CHANGE_MOBILE:
                hintRes = R.string.new_mobile;
                noticeRes = R.string.pl_input_new_mobile;

                mHeaderTv.setText(R.string.change_mobile);
                mOkTv.setText(R.string.mobile_changed);
                mNoticeTv.setText(R.string.pl_input_new_mobile);
                break;
            case Mode.CHANGE_EMAIL:
                hintRes = R.string.new_email;
                noticeRes = R.string.pl_input_new_email;

                mHeaderTv.setText(R.string.change_email);
                mOkTv.setText(R.string.email_changed);
                mNoticeTv.setText(R.string.pl_input_new_email);
                break;
        }

        // These restyling steps run after the parent's initViews, so they override its look for
        // every mode.
        mOkIv.setImageResource(R.drawable.img_100x_check);
        mContainer.setBackgroundResource(R.color.white);

        mAccountEt.setTextColor(getResources().getColor(R.color.text_black));
        mPasswordEt.setTextColor(getResources().getColor(R.color.text_black));
        mCodeEt.setTextColor(getResources().getColor(R.color.text_black));
        mConfirmPasswordEt.setTextColor(getResources().getColor(R.color.text_black));
        mNoticeTv.setTextColor(getResources().getColor(R.color.text_black));
        mOkTv.setTextColor(getResources().getColor(R.color.text_black));
        mHeaderTv.setTextColor(getResources().getColor(R.color.text_black));
        mSkipBtn.setTextColor(getResources().getColor(R.color.text_black));

        mAccountEt.setHint(hintRes);
        mLoadBtn.setText(R.string.submit);

        // Login, terms and third-party login entries are hidden because this page only adds or
        // changes an account detail.
        mGoLogin.setVisibility(View.GONE);
        mTermRl.setVisibility(View.GONE);
        thirdLoginRl.setVisibility(View.GONE);

        mBottomLine.setVisibility(View.VISIBLE);
    }

    @Override
    protected void sendCode() {
        // The code is sent to whatever is currently typed in the account field.
        mPresenter.sendCode(mAccountEt.getText().toString());
    }

    @Override
    protected void submitPassword() {
        // An email account goes through resetPassword with the account; anything else uses
        // setPassword with the two password entries only.
        if (StringUtils.isEmail(account)) {
            mPresenter.resetPassword(account,
                    mPasswordEt.getText().toString(),
                    mConfirmPasswordEt.getText().toString(),
                    false);
        } else {
            mPresenter.setPassword(mPasswordEt.getText().toString(), mConfirmPasswordEt.getText().toString());
        }
    }

    @Override
    protected void verifyCode() {
        // Verification pairs the typed account with the typed code.
        mPresenter.verifyCode(mAccountEt.getText().toString(), mCodeEt.getText().toString());
    }

    @Override
    protected boolean isAccountValid() {
        boolean ret = false;

        // Both mobile modes use the mobile check and both email modes use the email check; any
        // other mode leaves ret false.
        switch (mode) {
            case Mode.MOBILE:
                ret = StringUtils.isMobile(mAccountEt.getText().toString());
                break;
            case Mode.EMAIL:
                ret = StringUtils.isEmail(mAccountEt.getText().toString());
                break;
            case Mode.CHANGE_MOBILE:
                ret = StringUtils.isMobile(mAccountEt.getText().toString());
                break;
            case Mode.CHANGE_EMAIL:
                ret = StringUtils.isEmail(mAccountEt.getText().toString());
                break;
        }

        return ret;
    }

    /**
     * Holds only the mode constants that show accepts and that initViews and isAccountValid switch
     * on.
     */
    public static final class Mode {
        public static final int MOBILE = 1;
        public static final int EMAIL = 2;
        public static final int CHANGE_MOBILE = 3;
        public static final int CHANGE_EMAIL = 4;

        protected Mode() {
        }
    }
}
