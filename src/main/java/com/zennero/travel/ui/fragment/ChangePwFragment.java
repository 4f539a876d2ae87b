/*
 * Shows a change-password screen built on CodePwView in change-password mode, with the account and
 * code inputs hidden. A password submit passes the view's current-password entry plus the new and
 * confirmation passwords to ChangePwPresenter. The presenter answers through showError, which
 * shows the error inline, or onPasswordChanged, which shows a toast and closes the screen. The
 * presenter is attached in onCreateView and detached on back press.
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
import com.zennero.travel.R;
import com.zennero.travel.presenter.ChangePwPresenter;
import com.zennero.travel.view.zennero.CodePwView;

public class ChangePwFragment extends BaseFragment implements ChangePwPresenter.ChangePwView {


    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.code_pw_view)
    CodePwView mCodePwView;

    /**
     * Attached in onCreateView before the submit listener is set, and detached in onBackPressed.
     */
    ChangePwPresenter presenter = new ChangePwPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setPageName("MembershipChangePasswordFragment");
        View view = inflater.inflate(R.layout.fragment_change_pw, container, false);
        unbinder = ButterKnife.bind(this, view);
        initBackView(mBackIv);
        setTitle(mTitleTv, getString(R.string.change_password));
        // Overrides whatever text size setTitle leaves, shrinking the title to 15.
        mTitleTv.setTextSize(15);
        presenter.attachView(this);
        mCodePwView.setOnBtnClickListener(new CodePwView.CodePwViewListener() {
            @Override
            public void onSubmit(String account, String code) {

            }

            @Override
            public void onPasswordSubmit(String account, String code, String password, String confirmPassword) {
                // Only onPasswordSubmit acts; the account and code arguments are ignored, and the
                // current password is read from the view.
                presenter.changePassword(mCodePwView.getCurrPw(), password, confirmPassword);
            }

            @Override
            public void onSendCode(String account) {

            }

            @Override
            public void onModeChanged(int mode) {

            }
        });
        mCodePwView.setColorStyle(2);
        mCodePwView.setButtonText(R.string.submit, R.string.submit);
        mCodePwView.setChangePasswordMode(true);
        mCodePwView.hideAccountInput();
        mCodePwView.hideCodeInput();
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Pressing back detaches the presenter before the fragment leaves.
        presenter.detachView();
        return false;
    }

    @Override
    public void onValidationResult(String newPw, String confirmPw) {

    }

    @Override
    public void showError(String content, int errorType) {
        // Results can arrive after unbind has nulled the views, so errors are shown only while
        // they are bound.
        if (mCodePwView != null) {
            mCodePwView.showError(content, errorType, false);
        }
    }

    @Override
    public void onPasswordChanged() {
        // The success toast and closing happen only while the views are still bound.
        if (mCodePwView != null) {
            ToastUtils.showMessage(R.string.password_changed2);
            closeFragment();
        }
    }

}
