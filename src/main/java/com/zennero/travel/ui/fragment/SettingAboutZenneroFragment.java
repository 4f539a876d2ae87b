/*
 * Shows an about page with the app and patch version, an optional upgrade entry, and links to
 * terms, store rating, a follow-us page and two intro videos. onCreateView binds the views and
 * fills the static text. Every tap arrives at onClick, which drops filtered taps and branches on
 * the view id to open a fragment, the store listing or a video. The video rows check the network
 * first and ask before playing unless the network type is Wi-Fi. Both the direct path and the
 * dialog's confirm end in playVideo.
 */
package com.zennero.travel.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.AppVersionUtil;
import com.zennero.travel.util.ConfirmDialogUtil;
import com.zennero.travel.util.CountryUtil;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.BuglySDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.VideoPlayActivity;
import com.tencent.bugly.beta.Beta;

public class SettingAboutZenneroFragment extends BaseFragment {
    @BindView(R.id.version_name_tv)
    TextView mVersionNameTv;
    @BindView(R.id.update_name_tv)
    TextView mUpdateNameTv;
    @BindView(R.id.update_layout)
    RelativeLayout mUpdateLayout;
    @BindView(R.id.v_space1)
    View vSpace2;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.layout_header)
    RelativeLayout headerRl;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.flight_rl)
    RelativeLayout mFlRl;
    @BindView(R.id.hotel_rl)
    RelativeLayout mHlRl;
    @BindView(R.id.flight_tv2)
    TextView fl2;
    @BindView(R.id.hotel_tv2)
    TextView hl2;
    /**
     * Part of the tap filter in onClick: while it is true, every tap is ignored.
     */
    private boolean isBusy = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceData) {
        setPageName("about");
        View rootView = inflater.inflate(R.layout.fragment_about_zennero, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(mTitleTv, getString(R.string.about_zennero));
        setBackButton(mBackIv);
        setStatusBarColor(ResourceUtil.getColor(R.color.blue));
        // Shows the two values joined by a hyphen, in the form versionName-patchVersion.
        mVersionNameTv.setText(AppVersionUtil.getVersionName() + "-" + PatchPresenter.getInstance().getPatchVersion());
        // The row's visibility and its text follow the same flag. The upgrade info is read only
        // when the flag is set.
        mUpdateLayout.setVisibility(BuglySDKConnector.mNeedShowUpdate ? View.VISIBLE : View.GONE);
        if (BuglySDKConnector.mNeedShowUpdate) {
            mUpdateNameTv.setText(Beta.getUpgradeInfo().versionName);
        }
        // Outside the China region the second text line under both video rows is hidden.
        if (!CountryUtil.isChinaRegion()) {
            fl2.setVisibility(View.GONE);
            hl2.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Starts the video activity with the given URL in the "video" extra.
     */
    private void playVideo(String url) {
        Intent intent = new Intent(mActivity, VideoPlayActivity.class);
        intent.putExtra("video", url);
        startActivity(intent);
    }

    @OnClick({R.id.terms_conditions_btn, R.id.ratings_reviews_btn, R.id.follow_us_btn, R.id.update_btn, R.id.flight_rl, R.id.hotel_rl})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A tap is handled only when App.isDoubleRequest returns false for the view and isBusy is
        // false. This check runs on top of the debounced listener set by the binding.
        if (!App.isDoubleRequest(view) && !isBusy) {
            switch (view.getId()) {
                case R.id.terms_conditions_btn:
                    H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getMemberTermUrl(), true, false, getString(R.string.terms_conditions));
                    mActivity.addFragmentView(fragment);
                    break;
                // Rating and update share one action, and both open the store listing.
                case R.id.ratings_reviews_btn:
                case R.id.update_btn:
                    openAppStore();
                    break;
                case R.id.follow_us_btn:
                    FollowUsFragment followUsFragment = new FollowUsFragment();
                    ((MainActivity) getActivity()).addFragmentView(followUsFragment);
                    break;
                case R.id.flight_rl:
                    // Without a network connection the case ends here, before any video or dialog.
                    if (!mActivity.checkNetworkIsEnable()) {
                        break;
                    }
                    // 1 means Wi-Fi: play directly, otherwise ask first
                    if (NetworkUtils.getNetworkType(App.getContext()) == 1) {
                        playVideo("http://203.0.113.10/d/mv/flightintro.mp4");
                    } else {
                        // On other network types a confirm dialog is shown. Only onConfirm plays
                        // the video; cancel and dismiss leave the page unchanged.
                        ConfirmDialogUtil.showNoticeDialog(R.drawable.img_icon_info, ResourceUtil.getString(R.string.video_notice), R.string.yes1, R.string.no1, this,
                                new NoticeDialogFragment.NoticeDialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        playVideo("http://203.0.113.10/d/mv/flightintro.mp4");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                    }
                    break;
                case R.id.hotel_rl:
                    if (!mActivity.checkNetworkIsEnable()) {
                        break;
                    }
                    // Same flow as the flight row, with the hotel video URL.
                    if (NetworkUtils.getNetworkType(App.getContext()) == 1) {
                        playVideo("http://203.0.113.10/d/mv/hotelintro.mp4");
                    } else {
                        ConfirmDialogUtil.showNoticeDialog(R.drawable.img_icon_info, ResourceUtil.getString(R.string.video_notice), R.string.yes1, R.string.no1, this,
                                new NoticeDialogFragment.NoticeDialogCallback() {
                                    @Override
                                    public void onConfirm() {
                                        playVideo("http://203.0.113.10/d/mv/hotelintro.mp4");
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onDismiss() {

                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void openAppStore() {
        // The market scheme is handled by an installed store app. If none can handle it,
        // startActivity throws and the exception is only logged, so the tap has no visible effect.
        Uri uri = Uri.parse("market://details?id=com.zennero.travel");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Opens the store listing in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
