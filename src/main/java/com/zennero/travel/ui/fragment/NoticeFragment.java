/*
 * Fetches a server notice and, when it is new, shows it once in a dialog with a single OK button.
 * showNotice compares the response's version with the last one stored under share_data and stores
 * the new version first. It shows the notice only if the notice is active, has non-blank text in
 * the current language, and fewer than 200 notices have been shown in total. The fragment is added
 * on a later Handler turn with commitAllowingStateLoss, and OK dismisses it.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseDialogFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.AppConfigApi;
import com.zennero.travel.model.response.NoticeResponse;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;

public class NoticeFragment extends BaseDialogFragment {

    @BindView(R.id.log_tv)
    TextView logTv;
    @BindView(R.id.ok_btn)
    CornerButton okBtn;
    @BindView(R.id.download_iv)
    ImageView downloadIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.layout_notice, container, false);
        ButterKnife.bind(this, view);
        // This assumes arguments exist; showNotice always sets NOTICE before adding the fragment.
        logTv.setText(getArguments().getString("NOTICE"));
        return view;
    }

    @OnClick({R.id.ok_btn})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO analytics agent before the app's own handling.
        VdsAgent.onClick(this, view);
        if (App.isDoubleRequest(view))
            return;
        switch (view.getId()) {
            case R.id.ok_btn:
                // The allowing-state-loss variant avoids an exception if the activity has already
                // saved its state.
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    protected boolean shouldHandleBackKey() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static void showNotice(final FragmentManager fragmentManager){
        AppConfigApi.fetchNotice(new Response.Listener<NoticeResponse>() {
            @Override
            public void onResponse(NoticeResponse response) {
                if (response != null) {
                    // -1 is read when no version has been stored yet, so the first response always
                    // counts as new.
                    int version = (int) PreferenceUtils.getAppPreference("share_data", "NOTICE", -1);
                    if (response.getVersion() != version) {
                        // The version is stored before the active and text checks. For example,
                        // with stored 3 and a response of version 4 that is inactive, 4 is saved
                        // and nothing is shown. Re-activating version 4 later shows nothing
                        // either.
                        PreferenceUtils.putValue("share_data", App.getContext(), "NOTICE", response.getVersion());
                        if (response.isActive()) {
                            String notice = "";
                            if (LanguageUtils.isChinese())
                                notice = response.getNoticeZh();
                            else
                                notice = response.getNoticeEn();

                            // The notice is shown at most 200 times
                            int showTimes = (int) PreferenceUtils.getAppPreference("share_config", "NoticeFragment.SHOW_TIME", 0);
                            // The counter is shared by all versions and nothing in this class
                            // resets it. Once it reaches 200, no further notice is ever shown.
                            if (showTimes < 200 && !StringUtils.isBlank(notice)) {
                                // The pre-increment stores the new count; for example, 0 becomes 1
                                // for the first notice shown.
                                PreferenceUtils.putAppPreference("share_config", "NoticeFragment.SHOW_TIME", ++showTimes);
                                final String finalNotice = notice;
                                // Posting defers the fragment transaction to a later turn of the
                                // looper of the thread that runs this callback.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        NoticeFragment noticeFragment = new NoticeFragment();
                                        Bundle args = new Bundle();
                                        args.putString("NOTICE", finalNotice);
                                        noticeFragment.setArguments(args);
                                        // Added with no container and the tag NoticeFragment, and
                                        // committed in a way that does not throw after state has
                                        // been saved.
                                        fragmentManager.beginTransaction().add(noticeFragment, "NoticeFragment").commitAllowingStateLoss();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
