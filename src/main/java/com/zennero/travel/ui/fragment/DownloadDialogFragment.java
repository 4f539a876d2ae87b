/*
 * Upgrade dialog driven by Bugly's Beta upgrade info; it shows the release notes in the user's
 * language, the new version name, and a download button whose label tracks progress. For a forced
 * upgrade (upgradeType 2), the cancel icon is hidden, the title changes, and tapping download
 * leaves the dialog open; otherwise the dialog closes once the download starts. A download
 * listener is registered in onCreateView and unregistered in onDestroyView. showDialog adds the
 * dialog without a back-stack entry.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseDialogFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.LanguageUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.fenvotor.view.sharpview.SharpTextView;

public class DownloadDialogFragment extends BaseDialogFragment {

    @BindView(R.id.download_btn)
    SharpTextView downloadBtn;
    @BindView(R.id.cancel_iv)
    ImageView mCancelIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.update_info_tv)
    TextView mUpdateInfoTv;
    @BindView(R.id.version_tv)
    TextView mCornerTextView;

    @Override
    protected boolean shouldHandleBackKey() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.layout_download, container, false);
        ButterKnife.bind(this, root);
        if (Beta.getUpgradeInfo() != null && Beta.getUpgradeInfo().upgradeType == 2) {
            mCancelIv.setVisibility(View.INVISIBLE);
            mTitleTv.setText(R.string.significant_update);
        }
        // The notes may hold a Chinese part after a "ZH" marker and an English part after an "EN"
        // marker. For example, with "ZHabcENdef" jpIndex is 0 and enIndex is 5, so Chinese users
        // see substring(2, 5) = "abc" and everyone else sees substring(7) = "def". With only "ZH"
        // present, everyone sees the text after it. With only "EN", Chinese users see the text
        // before it and others see the text after it. With neither marker, the whole text is
        // shown.
        String temp = Beta.getUpgradeInfo().newFeature;
        if (!TextUtils.isEmpty(temp)) {
            int jpIndex = temp.indexOf("ZH");
            int enIndex = temp.indexOf("EN");
            if (jpIndex >= 0) {
                if (enIndex >= 0) {
                    if (LanguageUtils.isChinese()) {
                        temp = temp.substring(jpIndex + 2, enIndex);
                    } else {
                        temp = temp.substring(enIndex + 2, temp.length());
                    }
                } else {
                    temp = temp.substring(jpIndex + 2, temp.length());
                }
            } else {
                if (enIndex >= 0) {
                    if (LanguageUtils.isChinese()) {
                        temp = temp.substring(0, enIndex);
                    } else {
                        temp = temp.substring(enIndex + 2, temp.length());
                    }
                }
            }
            mUpdateInfoTv.setText(temp.trim());
        }
        String versionName = Beta.getUpgradeInfo().versionName;
        if (!TextUtils.isEmpty(versionName)) {
            mCornerTextView.setText("APP " + versionName);
        }
        Beta.registerDownloadListener(new DownloadListener() {

            @Override
            public void onReceive(DownloadTask downloadTask) {
                // The percentage is saved bytes divided by the upgrade's fileSize, times 100,
                // truncated by the int cast. For example, 512 of 2048 bytes shows 25%.
                downloadBtn.setText(getString(R.string.download_notice) + " " + (int) ((double) downloadTask.getSavedLength() / (double) Beta.getUpgradeInfo().fileSize * 100.0) + "%");
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                downloadBtn.setText(getString(R.string.download_install));
                // Enables the button and switches its label to the install text once the file is
                // complete.
                downloadBtn.setEnabled(true);
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
            }

        });
        // Points Beta at this same layout for its upgrade dialog.
        Beta.upgradeDialogLayoutId = R.layout.layout_download;
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so that no progress callback writes to views that are being
        // torn down.
        Beta.unregisterDownloadListener();
        super.onDestroyView();
    }


    @Instrumented
    @OnClick({R.id.download_btn, R.id.cancel_iv})
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Taps that App.isDoubleRequest flags are dropped before any download or cancel action
        // runs.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.download_btn:
                Beta.startDownload();
                // A forced upgrade keeps the dialog open so progress keeps showing on the button;
                // other upgrade types dismiss right after the download starts.
                if (Beta.getUpgradeInfo() != null && Beta.getUpgradeInfo().upgradeType != 2) {
                    this.dismiss();
                }
                break;
            case R.id.cancel_iv:
                Beta.cancelDownload();
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public static void showDialog(FragmentManager fragmentManager) {
        DownloadDialogFragment downloadDialogFragment = new DownloadDialogFragment();
        // commitAllowingStateLoss lets the dialog be added even after the host's state has been
        // saved, at the cost of the dialog being lost if that state is later restored.
        fragmentManager.beginTransaction().add(downloadDialogFragment, "DownloadDialogFragment").commitAllowingStateLoss();
    }
}
