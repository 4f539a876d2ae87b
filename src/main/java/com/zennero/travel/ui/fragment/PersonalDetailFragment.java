/*
 * Displays the signed-in account as either an email address or a mobile number. It also offers a
 * change-password row that opens SettingChangePasswordFragment through the host activity. Views
 * are bound with ButterKnife in onCreateView and released in onDestroyView.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.account.UserSession;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.StringUtils;

public class PersonalDetailFragment extends BaseFragment {

    @Bind(R.id.mobile_tv)
    TextView mobileTv;
    @Bind(R.id.email_tv)
    TextView emailTv;
    @Bind(R.id.change_password_layout)
    RelativeLayout changePasswordLayout;
    private String account;

    @Override
    public final boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // autoTrackPage is still true here, so this call also starts page tracking before the view
        // is inflated.
        setPageName("PersonalDetailFragment");

        View rootView = inflater.inflate(R.layout.fragment_personal_details, container,
                false);
        ButterKnife.bind(this, rootView);
        setTitle(rootView, getString(R.string.personal_details));

        account = UserSession.getAccount();
        // Email is tested first; an account matching neither check leaves both text views with
        // their layout text.
        if (StringUtils.isEmail(account)) {
            emailTv.setText(account);
        } else if (StringUtils.isMobile(account)) {
            mobileTv.setText(account);
        }

        // Hiding the row is the only gate; the click listener below is attached either way.
        if (!UserSession.canChangePassword()) {
            changePasswordLayout.setVisibility(View.GONE);
        }

        changePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the password screen through the host activity, passing this fragment as
                // the one it is opened from.
                SettingChangePasswordFragment settingChangePasswordFragment = new
                        SettingChangePasswordFragment();
                ((MainActivity) getActivity()).openFragment(PersonalDetailFragment.this, settingChangePasswordFragment);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
