/*
 * Screen where a user enters and confirms a new password. onCreateView binds views, registers the
 * fragment as SetPwPresenter's listener, and configures CodePwView to show only its password step.
 * The view's confirm click hands both entries to presenter.setPassword. The presenter answers
 * through onPasswordSet, which navigates back to a membership screen or closes, or through
 * onError, which shows the message inside CodePwView.
 */
package com.zennero.travel.mvp.setting.setting_pw;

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
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.ui.fragment.MemberShipInfoFragment;
import com.zennero.travel.view.zennero.CodePwView;

public class SetPwFragment extends BaseFragment implements SetPwPresenter.SetPwView {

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
     * Created with the fragment; it only reaches this fragment once setListener runs in
     * onCreateView.
     */
    SetPwPresenter presenter = new SetPwPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setPageName("SetPwFragment");
        View view = inflater.inflate(R.layout.fragment_set_pw, container, false);
        unbinder = ButterKnife.bind(this, view);

        Analytics.trackEvent("setpassword_page");

        // TextView.setTextSize(float) interprets 15 as scaled pixels (sp).
        mTitleTv.setTextSize(15);
        setTitle(mTitleTv, getString(R.string.set_password));
        // Must precede any setPassword call so success and error callbacks have a target.
        presenter.setListener(this);
        setBackButton(mBackIv);

        mCodePwView.setPwClick("password1_box");
        mCodePwView.setConfirmPwClick("password2_box");
        mCodePwView.setOnBtnClickListener(new CodePwView.ButtonClickListener() {
            @Override
            public void onLoadWithPasswordClick(String account, String code, String password, String confirmPw) {
                presenter.setPassword(password, confirmPw);
                // These tracking calls run right after setPassword is issued, so they fire whether
                // or not validation or the request later succeeds.
                Analytics.trackEvent("setpassword_confirm");
                AldabexSDKConnector.getInstance().trackAction(ActionType.APP_ACTIVE, null);
            }

            @Override
            public void onErrorClick(int errorCode) {

            }

            @Override
            public void onLoadClick(String phoneNumber, String code) {
            }

            @Override
            public void onGetCodeClick(String phoneNumber) {

            }
        });
        mCodePwView.setColorStyle(2);
        mCodePwView.setLoadTexts(R.string.sign_up, R.string.done2);
        mCodePwView.setPasswordLabelsVisible(true);
        mCodePwView.showPasswordStep();

        return view;
    }

    @Override
    public boolean isDisplayable() {
        // SetPwFragment2 overrides this method without calling super, so neither the loading reset
        // nor register runs in that subclass.
        mCodePwView.setLoading(false);
        presenter.register();
        return false;
    }

    @Override
    public void onPasswordSet() {
        // A null view field means the bindings were cleared, so a response arriving after the view
        // is gone does nothing.
        if (mCodePwView != null) {
            showNoResult();
            ToastUtils.showMessage(R.string.password_set);
        }
    }

    public void showNoResult() {
        // Tries MemberShipInfoFragment first; the && short-circuits, so MemberShipHomeFragment is
        // tried only if that fails, and tryClose runs only when neither back-navigation succeeds.
        if (!activity.back2Fragment(MemberShipInfoFragment.class) && !activity.back2Fragment(MemberShipHomeFragment.class)) {
            tryClose();
        }
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        if (mCodePwView != null) {
            mCodePwView.showError(errorMsg, errorCode, false);
        }
    }
}
