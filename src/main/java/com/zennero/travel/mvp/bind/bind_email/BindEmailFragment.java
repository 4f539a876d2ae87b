/*
 * Screen for binding an email to the member account: the user requests a code, submits it, and may
 * then set a password, with each step delegated to BindEmailPresenter. The presenter reports back
 * through BindEmailView, switching the CodePwView to its password step or closing the screen, and
 * errors are shown inside that view. The title reads as a new email when the account already has
 * one.
 */
package com.zennero.travel.mvp.bind.bind_email;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.mvp.bind.bind_email.BindEmailPresenter.BindEmailView;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.view.zennero.CodePwView;

public class BindEmailFragment extends BaseFragment implements BindEmailView {

    @BindView(R.id.code_pw_view)
    CodePwView mCodePwView;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    BindEmailPresenter presenter = new BindEmailPresenter();

    @Override
    public boolean isDisplayable() {
        // Besides returning false, this hides the activity's progress layout, stops the code
        // countdown and calls the presenter's register, so each call has side effects.
        activity.hideProgressLayout();
        mCodePwView.stopCountDown();
        presenter.register();
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_email, container, false);
        unbinder = ButterKnife.bind(this, view);

        mBottomLine.setBackgroundResource(R.color.bg_color_E6E6E6);
        setBackButton(mBackIv);
        setTitle(mTitleTv, ResourceUtil.getString(MemberAccount.hasEmail()? R.string.new_email: R.string.email));

        // Attaching also makes this fragment the presenter's base error listener.
        presenter.attachView(this);

        mCodePwView.setLoadTexts(R.string.done2, R.string.done2);
        mCodePwView.setOnBtnClickListener(new CodePwView.ButtonClickListener() {
            @Override
            public void onGetCodeClick(String account) {
                // The area code is a fixed value rather than taken from the view.
                presenter.requestEmailCode("86", account);
            }

            @Override
            public void onLoadClick(String account, String code) {
                presenter.sendCodeForAddAccount(account, code);
            }

            @Override
            public void onLoadWithPasswordClick(String account, String code, String password, String confirmPassword) {
                presenter.openSetPassword(account, password, confirmPassword);
            }

            @Override
            public void onErrorClick(int codeType) {

            }
        });
        mCodePwView.setColorStyle(2);
        mCodePwView.setSelectPhone(false);
        return view;
    }

    @Override
    public void showPasswordStep(String account) {
        // An account that already has a password skips the password step and closes the screen
        // directly.
        if(MemberAccount.hasPassword()) {
            showNoResult();
        } else if(mCodePwView !=null){
            setTitle(mTitleTv, getString(R.string.set_password));
            mCodePwView.showPasswordStep();
            mCodePwView.setLoading(false);
        }
    }

    @Override
    public void showNoResult() {
        // Loading stops before closing; nothing happens once the views are unbound.
        if(mCodePwView !=null){
            mCodePwView.setLoading(false);
            tryClose();
        }
    }

    @Override
    public void onError(String errorMsg, int requestType) {
        // Dropped when the views are unbound or there is no activity.
        if(mCodePwView !=null && activity!=null){
            mCodePwView.showError(errorMsg, requestType, false);
        }
    }
}
