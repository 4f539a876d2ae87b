/*
 * Runs the change-password screen. It inflates and binds the layout, then sets up the CodePwView
 * widget so it shows only the current-password field and the new-password fields. It passes the
 * entered values to ChangePwPresenter. The presenter answers through the ChangePwView callbacks:
 * an error is shown inside the widget, while success shows a toast and closes the screen.
 */
package com.zennero.travel.mvp.change_pwd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldabex.mobile.fortersdk.models.ActionType;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.R;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.view.zennero.CodePwView;

public class ChangePwFragment extends BaseFragment implements ChangePwPresenter.ChangePwView {

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.code_pw_view)
    CodePwView mCodePwView;

    /**
     * Created with the fragment, but it can only report results once onCreateView has given it
     * this fragment as its view.
     */
    ChangePwPresenter presenter = new ChangePwPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setPageName("MembershipChangePasswordFragment");
        View view = inflater.inflate(R.layout.fragment_change_pw, container, false);
        unbinder = ButterKnife.bind(this, view);

        setBackButton(mBackIv);
        setTitle(mTitleTv, getString(R.string.change_password));
        mTitleTv.setTextSize(15);

        // Stores this fragment for the presenter's success callbacks and its base listener, so
        // results of the request reach this screen.
        presenter.setView(this);

        mCodePwView.setOnBtnClickListener(new CodePwView.ButtonClickListener() {
            @Override
            public void onLoadWithPasswordClick(String areaCode, String account, String password1, String password2) {
                // Only the password callback is used here, and its area code and account arguments
                // are ignored. The current password is read from the widget because the callback
                // does not carry it.
                final String currPw = mCodePwView.getCurrPw();
                presenter.changePassword(currPw, password1, password2);
                // The APP_ACTIVE action is recorded on every submit, even when the presenter
                // rejects the passwords before sending anything.
                AldabexSDKConnector.getInstance().trackAction(ActionType.APP_ACTIVE, null);
            }

            @Override
            public void onLoadClick(String areaCode, String account) {

            }

            @Override
            public void onGetCodeClick(String areaCode) {

            }

            @Override
            public void onErrorClick(int errorCode) {
            }
        });
        mCodePwView.setColorStyle(2);
        mCodePwView.setLoadTexts(R.string.submit, R.string.submit);
        mCodePwView.setPasswordLabelsVisible(true);
        // Puts the widget into its password step with the current-password field visible. The
        // code-related callbacks above stay empty on this screen.
        mCodePwView.showPasswordStep();
        mCodePwView.showCurrentPasswordLayout();
        return view;
    }

    @Override
    public boolean isDisplayable() {
        presenter.register();
        return false;
    }

    @Override
    public void onCodeVerified(String areaCode, String account) {

    }

    @Override
    public void onError(String msg, int errCode) {
        // Skips showing the error when the result arrives after the view bindings have been
        // cleared.
        if (mCodePwView != null) {
            mCodePwView.showError(msg, errCode, false);
        }
    }

    @Override
    public void onPasswordChanged() {
        // The same guard skips both the toast and closing the screen when the bindings are already
        // cleared.
        if (mCodePwView != null) {
            ToastUtils.showMessage(R.string.password_changed2);
            tryClose();
        }
    }
}
