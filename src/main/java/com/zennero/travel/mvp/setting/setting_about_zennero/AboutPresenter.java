package com.zennero.travel.mvp.setting.setting_about_zennero;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class AboutPresenter {
    private SettingAboutContract.AboutModel model;
    private SettingAboutContract.AboutView view;

    public AboutPresenter(SettingAboutContract.AboutView view) {
        this.view = view;
        model = new AboutModelImpl();
    }

    /** Opens the app's page in the market app so the user can rate it. */
    public void openAppStore(Fragment fragment) {
        Uri uri = Uri.parse("market://details?id=com.zennero.travel");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK starts the market app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
