/*
 * Restyled set-password screen with a background view and a skip button in place of the title and
 * back arrow. The "force_set" argument decides whether skipping is allowed: when forced, the skip
 * button and back arrow are hidden and isDisplayable returns true; otherwise the skip button and
 * isDisplayable both leave through showNoResult.
 */
package com.zennero.travel.mvp.setting.setting_pw;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;

public class SetPwFragment2 extends SetPwFragment {

    /**
     * Stays true only when there are no arguments at all; a bundle lacking the key makes
     * getBoolean return false.
     */
    private boolean forceSet = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            forceSet = args.getBoolean("force_set");
        }

        // Runs after the parent's onCreateView, so these settings override it, e.g. color style 2
        // becomes 1 and the password labels are hidden again.
        mHeaderLayout.setBackgroundResource(R.color.bg_color_000000_0);
        mBottomLine.setVisibility(View.GONE);
        mBgView.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
        mBackIv.setVisibility(View.GONE);
        mRightOptionsBtn.setBackgroundResource(R.color.bg_color_000000_0);
        mRightOptionsBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        mRightOptionsBtn.setText(com.zennero.travel.R.string.skip_set_pw);
        mRightOptionsBtn.setVisibility(View.VISIBLE);

        // 30dp left and right and 100dp top padding, converted to pixels for the current screen
        // density.
        mCodePwView.setPadding(ScreenUtil.dpToPx(30), ScreenUtil.dpToPx(100), ScreenUtil.dpToPx(30), 0);

        mRightOptionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Analytics.trackEvent("setpassword_skip");
                showNoResult();
            }
        });

        mCodePwView.setColorStyle(1);
        mCodePwView.setPasswordLabelsVisible(false);

        if (forceSet) {
            // INVISIBLE rather than GONE keeps the header layout's space while hiding the
            // controls.
            mRightOptionsBtn.setVisibility(View.INVISIBLE);
            mBackIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isDisplayable() {
        if (forceSet) {
            return true;
        }
        showNoResult();
        return false;
    }
}
