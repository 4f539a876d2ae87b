/*
 * Restyles the set-password page: the header becomes transparent, the title and back arrow are
 * hidden, and a white skip button appears. Skipping and pressing back both leave through
 * backToPreviousPage without submitting anything.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.analytics.AnalyticsTracker;

public class SetPwFragment2 extends SetPwFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after the parent's onCreateView, so these calls override the parent's header and
        // form setup, including the color style and password-only mode.
        super.onViewCreated(view, savedInstanceState);
        mHeaderLayout.setBackgroundResource(R.color.transparent);
        mBottomLine.setVisibility(View.GONE);
        mBgView.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
        mBackIv.setVisibility(View.GONE);
        mRightOptionsBtn.setBackgroundResource(R.color.transparent);
        mRightOptionsBtn.setTextColor(ResourceUtil.getColor(R.color.white));
        mRightOptionsBtn.setText(R.string.skip_set_pw);
        mRightOptionsBtn.setVisibility(View.VISIBLE);
        mCodePwView.setPadding(ScreenUtil.dpToPx(30.0F), ScreenUtil.dpToPx(100.0F), ScreenUtil.dpToPx(30.0F), 0);
        // Skip records its own analytics event and then navigates exactly as a successful set
        // does, only without the toast.
        mRightOptionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AnalyticsTracker.track("setpassword_skip");
                backToPreviousPage();
            }
        });
        mCodePwView.setColorStyle(1);
        mCodePwView.setPasswordOnly(false);
    }

    @Override
    public boolean onBackPressed() {
        // Replaces the parent's back handling. Back does not reset loading or call the presenter;
        // it navigates the same way as skip.
        backToPreviousPage();
        return false;
    }
}
