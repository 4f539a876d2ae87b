/*
 * Shows a notice page inside the membership login flow, in one of two modes chosen by
 * isSignUpMode. In sign-up mode its button opens the sign-up fragment and hands it the login
 * callback. Otherwise the button asks the parent login fragment to show its login notice. In both
 * cases the notice removes itself, and repeated taps are filtered out before the mode is checked.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.ui.MainActivity;

public class LoginNoticeFragment extends BaseFragment {
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.notice_btn)
    CornerButton mNoticeBtn;

    /**
     * Not used here except to be handed to the sign-up fragment.
     */
    MemberShipLoginFragment.LoginListener loginCallback;
    /**
     * Read when the view is created, so it must be set before then; changing it later does not
     * update the texts.
     */
    boolean isSignUpMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName(LoginNoticeFragment.class.getSimpleName());
        View view = inflater.inflate(R.layout.fragment_login_notice, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        if (isSignUpMode) {
            mNoticeBtn.setText(R.string.sign_up_now);
            mNoticeTv.setText(R.string.not_register);
        } else {
            mNoticeBtn.setText(R.string.quick_login);
            mNoticeTv.setText(R.string.password_not_set);
        }
        return view;
    }

    @Override
    public final boolean onBackPressed() {
        // Returning false leaves the back press unconsumed.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.notice_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Repeated taps return early before any navigation.
        if(App.isDoubleRequest(view))
            return;
        switch (view.getId()) {
            case R.id.notice_btn:
                if (!isSignUpMode) {
                    // The parent must be a MemberShipLoginFragment; otherwise the exception is
                    // printed, and the notice is still removed.
                    try {
                        ((MemberShipLoginFragment) mParentFragment).showLoginNotice(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    removeSelf();
                } else {
                    MembershipSignUpFragment signUpFragment = new MembershipSignUpFragment();
                    // Forwards the callback so the result of the sign-up reaches the caller that
                    // started the login.
                    signUpFragment.setLoginCallback(loginCallback);
                    // The notice is removed before the sign-up fragment is pushed.
                    removeSelf();
                    ((MainActivity) getActivity()).pushFragment(signUpFragment, true);
                }
                break;
            default:
                break;
        }
    }
}
