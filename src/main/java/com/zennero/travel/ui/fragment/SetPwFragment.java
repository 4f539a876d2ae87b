/*
 * Shows a password-only form where the user sets a password. The form view collects the two
 * entries, and the presenter submits them and reports back through onPasswordSet or showError.
 * onCreateView binds the views, attaches this fragment to the presenter and configures the form,
 * and the callbacks depend on that setup. On success the page returns to a membership fragment
 * already on the stack, or else goes back one step.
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

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.analytics.AnalyticsTracker;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.presenter.SetPasswordPresenter;
import com.zennero.travel.view.zennero.CodePwView;

public class SetPwFragment extends BaseFragment implements SetPasswordPresenter.SetPasswordView {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.right_options_btn)
    CornerButton mRightOptionsBtn;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.bg_view)
    View mBgView;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.code_pw_view)
    CodePwView mCodePwView;

    /**
     * Created together with the fragment. It is attached to this view in onCreateView, and its
     * request is cancelled on back press.
     */
    SetPasswordPresenter presenter = new SetPasswordPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setPageName("SetPwFragment");
        View view = inflater.inflate(R.layout.fragment_set_pw, container, false);
        // Binding must come before every use of the view fields below, since those fields are null
        // until this call assigns them.
        unbinder = ButterKnife.bind(SetPwFragment.this, view);
        AnalyticsTracker.track("setpassword_page");
        mTitleTv.setTextSize(15.0F);
        setTitle(mTitleTv, getString(R.string.set_password));
        presenter.attachView(this);
        setBackButton(mBackIv);
        mCodePwView.setPwClick("password1_box");
        mCodePwView.setConfirmPwClick("password2_box");
        // Only onSubmit does any work, and it passes just the two password entries to the
        // presenter. The countdown, verify and get-code callbacks are left empty here.
        mCodePwView.setOnBtnClickListener(new CodePwView.CodePwViewListener() {
            @Override
            public void onSubmit(String account, String verCode, String password, String repeatPw) {
                presenter.setPassword(password, repeatPw);
                AnalyticsTracker.track("setpassword_confirm");
            }

            @Override
            public void onCountdown(int second) {

            }

            @Override
            public void onVerifyCode(String verCode) {

            }

            @Override
            public void onGetCode(String account, String codeType) {

            }
        });
        // Color style and password-only mode are set before showSetPassword, so the form first
        // appears in that state. SetPwFragment2 changes both later in onViewCreated.
        mCodePwView.setColorStyle(2);
        mCodePwView.setButtonTexts(R.string.sign_up, R.string.done2);
        mCodePwView.setPasswordOnly(true);
        mCodePwView.showSetPassword();
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Clears the form's loading state and cancels the presenter's request before the page is
        // left.
        mCodePwView.setLoading(false);
        presenter.cancelRequest();
        return false;
    }

    @Override
    public void onPasswordSet() {
        // unbind sets mCodePwView to null, so this check skips navigation and the toast once the
        // views are gone.
        if (mCodePwView != null) {
            backToPreviousPage();
            ToastUtils.showMessage(R.string.password_set);
        }
    }

    public void backToPreviousPage() {
        // First tries to return to the membership info page, then to the membership home page.
        // Only if both back2Fragment calls return false does it fall back to goBack.
        if (!mActivity.back2Fragment(MemberShipInfoFragment.class)) {
            if (!mActivity.back2Fragment(MemberShipHomeFragment.class)) {
                goBack();
            }
        }
    }

    @Override
    public void showError(String error, int code) {
        // Same unbind guard as onPasswordSet. The error text and code are shown inside the form,
        // with false as the third argument.
        if (mCodePwView != null) {
            mCodePwView.showError(error, code, false);
        }
    }

}
