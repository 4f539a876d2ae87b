/*
 * When the app is created, sets up Bugly crash reporting, the upgrade prompt and the X5 web core;
 * when the main activity is created, asks Bugly for an upgrade check. onAppCreate limits crash
 * uploads to the main process and tags reports with the member guid or the device serial. It then
 * restores a per-day count of shown upgrade prompts from preferences before installing the upgrade
 * listener. Automatic upgrade checks are switched off, so the check is started from
 * onMainActivityCreate.
 */
package com.zennero.travel.thirdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zennero.base.BaseApp;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.DeviceUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.fragment.DownloadDialogFragment;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.util.Date;

public class BuglySDKConnector extends LifecycleListener {

    private static String TAG = "BuglySDKConnector";

    private static BuglySDKConnector ourInstance = null;

    /**
     * Read once in onAppCreate; the listener stores showTimes + 1 in preferences but does not
     * change this field.
     */
    private int showTimes;
    /**
     * Public flag raised whenever Bugly reports a newer version, even when the dialog is not
     * shown.
     */
    public static boolean mNeedShowUpdate = false;

    public static BuglySDKConnector getInstance() {
        if (ourInstance == null) {
            ourInstance = new BuglySDKConnector();
        }
        return ourInstance;
    }

    private BuglySDKConnector() {

    }

    @Override
    public void onAppCreate(Application app) {
        super.onAppCreate(app);
        Context context = App.getContext();

        String packageName = context.getPackageName();
        String processName = BaseApp.getProcessName();
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // A null process name also counts as the main process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppVersion(ApiVersionUtils.getAppVersion());
        strategy.setAppChannel(ApiVersionUtils.getAppChannel());

        // The member guid takes precedence over the device serial; with neither, no user id is
        // set.
        if (!TextUtils.isEmpty(MemberAccount.getGuid())) {
            CrashReport.setUserId(context, MemberAccount.getGuid());
        } else if (!TextUtils.isEmpty(DeviceUtil.getSerialNumber())) {
            CrashReport.setUserId(context, DeviceUtil.getSerialNumber());
        }

        //在pop-time shared preference 里存一个date 和 times
        showTimes = (int) PreferenceUtils.getAppPreference("share_data", "popup_time", 1);
        String sDate = (String) PreferenceUtils.getAppPreference("share_data", "popup_date", "");
        String today = DateUtils.formatDate(new Date(), "yyyyMMdd");
        // When the stored date differs from today, including when none is stored, the count resets
        // to 1 and today's date is saved.
        if (!sDate.equals(today)) {
            showTimes = 1;
            PreferenceUtils.putAppPreference("share_data", "popup_time", 1);
            PreferenceUtils.putAppPreference("share_data", "popup_date", today);
        }


        Beta.autoCheckUpgrade = false;
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // 如果比对于当前版本判断后存在最新版本才做显示操作
                if (strategy != null) {
                    mNeedShowUpdate = true;
                    // 从服务器上读取最大可连续显示次数
                    int maxPopTimes = strategy.popTimes;
                    // Shows the dialog while today's count is within the server's popTimes, e.g.
                    // popTimes 2 allows counts 1 and 2. It stores the next count for the following
                    // start.
                    if (showTimes <= maxPopTimes) {
                        DownloadDialogFragment.showDialog(App.mCurrentActivity.getSupportFragmentManager());
                        PreferenceUtils.putAppPreference("share_data", "popup_time", (showTimes + 1));
                    }

                }
            }
        };

        // Custom-channel builds use the bugly_app_id resource and all other builds the debug one.
        Bugly.init(context, context.getString(EnvironmentUtils.isCustomChannel() ? R.string.bugly_app_id : R.string.debug_bugly_app_id), false, strategy);

        QbSdk.initX5Environment(app, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                //x5内核初始化完成回调接口
            }

            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功
                LogUtil.debug(TAG,"加载内核是否成功: " + b);
            }
        });

    }

    @Override
    public void onAttachBaseContext(Context base) {
    }

    @Override
    public void onMainActivityCreate(Bundle savedInstanceState, Activity activity) {
        super.onMainActivityCreate(savedInstanceState, activity);
        // Starts a non-manual, non-silent check; its result reaches the upgradeListener set in
        // onAppCreate.
        Beta.checkUpgrade(false, false);
    }

}
