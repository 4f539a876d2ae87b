/*
 * Dialog inviting the user to register. show adds it only when App.shouldShowRegisterGuide allows,
 * deferring the add transaction through a Handler. Both buttons close the dialog, and the register
 * button also opens RegisterFragment in MainActivity.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseDialogFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.mvp.register.RegisterFragment;
import com.zennero.travel.ui.MainActivity;

public class RegisterGuideDialogFragment extends BaseDialogFragment {
    protected boolean shouldUseCustomStyle() {
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.dialog_register_guide, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.skip_btn, R.id.go_register_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // When App.isDoubleRequest reports this click, the method returns before doing anything,
        // including dismissal.
        if (App.isDoubleRequest(v)) {
            return;
        }

        // Dismissing before the switch makes both buttons close the dialog.
        dismiss();

        switch (v.getId()) {
            case R.id.skip_btn:
                break;
            case R.id.go_register_btn:
                RegisterFragment fragment = new RegisterFragment();

                ((MainActivity) getActivity()).addFragmentView(fragment);
                break;
            default:
                break;
        }
    }

    public static void show(final FragmentManager manager) {
        if (App.shouldShowRegisterGuide()) {
            // The Handler uses the calling thread's looper, so show must be called on a thread
            // that has one; the add runs on a later message.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    RegisterGuideDialogFragment f = new RegisterGuideDialogFragment();
                    // commitAllowingStateLoss does not throw if the state has already been saved,
                    // but the added dialog may then be lost on restore.
                    manager.beginTransaction().add(f, "RegisterGuideDialogFragment").commitAllowingStateLoss();
                }
            });
        }
    }
}
