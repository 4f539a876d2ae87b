/*
 * Shows a bottom share sheet for a web page and routes each tapped row to a shared presenter. The
 * three static show methods each build a fragment with argument flags (NEW_UI, HIDE_REFRESH,
 * QRCODE_DATA_INFO), set the static SharePresenter before calling show, and show the sheet.
 * createContentView then reads those flags to pick the layout, hide the refresh row and show or
 * hide the QR code entry, and registers a presenter listener that dismisses this sheet once a
 * share completes. onClick sends each row to a presenter action or an EventBus event and
 * dismisses. onDestroyView swaps that listener for a no-op.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.TextEvent;
import com.zennero.travel.model.ShareInfo;
import com.zennero.travel.presenter.SharePresenter;
import com.zennero.travel.share.ShareListener;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class ShareFragment extends BottomSlideFragment {

    /**
     * Static, so each show call with a non-null title replaces the presenter for every instance. A
     * null title leaves the previous presenter in place, and makes one only while there is none.
     */
    private static SharePresenter sharePresenter;
    /**
     * Listener with an empty onShared, installed in onDestroyView so the presenter stops calling
     * dismiss on this fragment once its view is gone.
     */
    private static final SharePresenter.ShareListener NO_OP_SHARE_LISTENER = new SharePresenter.ShareListener() {
        @Override
        public void onShared() {
        }
    };
    /**
     * Read from the arguments in createContentView, and null when they carry no QR entry. Passed
     * to the presenter when the QR row is tapped.
     */
    private ShareInfo.QrCodeBean qrCodeData;
    /**
     * True only when the arguments hold NEW_UI. Only showShareQrCodeDialog sets that flag, and it
     * selects fragment_share_new.
     */
    private boolean isNewUi = false;

    /**
     * The binding assigns this before checking for null, so it stays null when the inflated layout
     * has no refresh_layout view. Every use checks it.
     */
    @BindView(R.id.refresh_layout) @Nullable View mRefresh;

    /**
     * Classic sheet. The argument bundle stays empty, so createContentView inflates
     * fragment_share, keeps the refresh row and hides the QR entry.
     */
    public static void showShareDialog(BaseFragment baseFragment, final String title, final String webTitle, final String webUrl, final String imageUrl, boolean isOnTop) {
        ShareFragment shareFragment = new ShareFragment();
        Bundle bundle = new Bundle();
        // The caller is blurred behind the sheet only when the sheet is on top.
        if (isOnTop) {
            shareFragment.blurBackground(baseFragment);
        }
        // An empty bundle is still set, because createContentView reads getArguments() without a
        // null check.
        shareFragment.setArguments(bundle);
        if (title != null || sharePresenter == null)
            sharePresenter = new SharePresenter(title, webTitle, webUrl, imageUrl);
        shareFragment.show(baseFragment.getFragmentManager());
    }

    //分享弹窗实现二维码
    public static void showShareQrCodeDialog(BaseFragment baseFragment, final String title, final String webTitle,
                                             final String webUrl, final String imageUrl, ShareInfo.QrCodeBean qrCodeBean,
                                             boolean isOnTop, ShareListener sharedCallback) {
        ShareFragment shareFragment = new ShareFragment();
        Bundle bundle = new Bundle();
        if (isOnTop) {
            shareFragment.blurBackground(baseFragment);
        }
        // Makes createContentView inflate the new layout.
        bundle.putBoolean("NEW_UI", true);
        // QR data is stored only with a non-empty URL. Example: a bean whose url is "" is not
        // stored, so the key is absent and share_new_qrcode is set to GONE.
        if (qrCodeBean != null && !TextUtils.isEmpty(qrCodeBean.getUrl())) {
            bundle.putParcelable("QRCODE_DATA_INFO", qrCodeBean);
        }
        shareFragment.setArguments(bundle);
        if (title != null || sharePresenter == null) {
            sharePresenter = new SharePresenter(title, webTitle, webUrl, imageUrl);
            // The callback attaches only to a presenter built in this call. With a null title and
            // an earlier presenter it is ignored.
            if (sharedCallback != null) {
                sharePresenter.setSdkCallback(sharedCallback);
            }
        }
        shareFragment.show(baseFragment.getFragmentManager());
    }

    /**
     * Has no caller fragment, so there is no blur, and the sheet is shown on the fragment manager
     * of the activity's selected fragment. HIDE_REFRESH is set and NEW_UI is not, so the classic
     * layout loses its refresh row.
     */
    public static void showHiddenRefreshShare(final String title, final String webTitle, final String webUrl, final String imageUrl) {
        ShareFragment shareFragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("HIDE_REFRESH", true);
        shareFragment.setArguments(bundle);
        if (title != null || sharePresenter == null)
            sharePresenter = new SharePresenter(title, webTitle, webUrl, imageUrl);
        shareFragment.show(App.mCurrentActivity.getSelectedFragment().getFragmentManager());
    }

    @Override
    public View createContentView() {
        Bundle args = getArguments();
        // A missing key reads as false.
        isNewUi = args.getBoolean("NEW_UI");
        View view = LayoutInflater.from(getContext()).inflate(isNewUi ? R.layout.fragment_share_new : R.layout.fragment_share, container, false);
        // Must run before the refresh check, since the binding is what sets mRefresh.
        unbinder = ButterKnife.bind(this, view);
        if ((args.getBoolean("HIDE_REFRESH")) && mRefresh != null) mRefresh.setVisibility(View.GONE);

        // Overwrites the presenter's previous listener. Because the presenter is static, the sheet
        // whose view was created last is the one dismissed on share.
        sharePresenter.setShareListener(new SharePresenter.ShareListener() {
            @Override
            public void onShared() {
                dismiss();
            }
        });

//      分享弹窗实现二维码
        View qrCodeView = view.findViewById(R.id.share_new_qrcode);
        // Without the key the else branch resets qrCodeData to null, so a reused instance never
        // keeps stale data.
        if (args.containsKey("QRCODE_DATA_INFO") && args.get("QRCODE_DATA_INFO") != null) {
            qrCodeData = args.getParcelable("QRCODE_DATA_INFO");
            if (qrCodeView != null) {
                qrCodeView.setVisibility(View.VISIBLE);
            }
        } else {
            qrCodeData = null;
            if (qrCodeView != null) {
                qrCodeView.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so later presenter callbacks no longer reach this
        // fragment.
        sharePresenter.setShareListener(NO_OP_SHARE_LISTENER);
    }

    @Optional
    @OnClick({R.id.refresh_layout, R.id.wechat_layout, R.id.wechat_moments_layout, R.id.copy_url_layout, R.id.qq_layout, R.id.qq_zone_layout, R.id.weibo_layout, R.id.share_new_wechat, R.id.share_new_wechat_moment, R.id.share_new_cancel, R.id.share_new_qrcode})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.refresh_layout:
                // Posts a TextEvent carrying "REFRESH" on the default bus for subscribers
                // elsewhere to act on.
                EventBus.getDefault().post(new TextEvent("REFRESH"));
                dismiss();
                break;
            case R.id.wechat_layout:
            // The classic-layout row and the new-layout row for the same target share one case.
            case R.id.share_new_wechat:
                sharePresenter.shareToWeChatFriend();
                dismiss();
                break;
            case R.id.wechat_moments_layout:
            case R.id.share_new_wechat_moment:
                sharePresenter.shareToWeChatMoments();
                dismiss();
                break;
            case R.id.copy_url_layout:
                // Copies the presenter's web URL and passes the copied string resource to the
                // helper.
                InputUtil.copyToClipboard(sharePresenter.getWebUrl(), R.string.copied);
                dismiss();
                break;
            case R.id.qq_layout:
                sharePresenter.shareToQQFriend();
                dismiss();
                break;
            case R.id.qq_zone_layout:
                sharePresenter.shareToQQZone();
                dismiss();
                break;
            case R.id.weibo_layout:
                sharePresenter.shareToWeibo(true);
                dismiss();
                break;
            case R.id.share_new_cancel:
                dismiss();
                break;
            case R.id.share_new_qrcode:
                sharePresenter.showQrCode(qrCodeData);
                dismiss();
                break;
        }
    }

}
