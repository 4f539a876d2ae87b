/*
 * Application entry point that registers the third-party connectors and presenters with the shared
 * LifecycleDispatcher and then sets up SDKs at startup. Registration runs in the static
 * initializer when the class loads, so the listeners are in place before attachBaseContext
 * forwards the base context to them. attachBaseContext applies the language wrapper and MultiDex.
 * onCreate does the SDK setup only in the main process, so other processes of the app receive the
 * attach dispatch but none of that setup. Static helpers keep a first-install flag and a per-key
 * debounce in PreferenceUtils.
 */
package com.zennero.travel;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.avmp.IJAQAVMPSignComponent;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.zennero.base.BaseApp;
import com.zennero.base.lifecycle.LifecycleDispatcher;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.RequestLogger;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.NetworkStatusPresenter;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.presenter.PhotoPickPresenter;
import com.zennero.travel.presenter.PhotoPicker;
import com.zennero.travel.presenter.ScanPresenter;
import com.zennero.travel.thirdsdk.AlipaySDKConnector;
import com.zennero.travel.thirdsdk.BaofooSDKConnector;
import com.zennero.travel.thirdsdk.BindingXConnector;
import com.zennero.travel.thirdsdk.BuglySDKConnector;
import com.zennero.travel.thirdsdk.FeedbackSDKConnector;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.thirdsdk.GrowIOSDKConnector;
import com.zennero.travel.thirdsdk.PayPalSDKConnector;
import com.zennero.travel.thirdsdk.VelteLioSDKConnector;
import com.zennero.travel.thirdsdk.QQSDKConnector;
import com.zennero.travel.thirdsdk.ScreenShotPresenter;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.thirdsdk.UnionPaySDKConnector;
import com.zennero.travel.thirdsdk.WAFSDKConnector;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.thirdsdk.WeexSDKConnector;
import com.zennero.travel.thirdsdk.WeiBoSDKConnector;
import com.zennero.travel.thirdsdk.XYFSDKConnector;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.ThemeUtils;

public class App extends BaseApp {

    public static final String TAG = "App";

    static {
        // Runs once when the class loads, before any App instance exists, so every singleton below
        // is registered before attachBaseContext hands the dispatcher its call. A new connector
        // has to be added here to receive it.
        LifecycleDispatcher.getInstance().addListener(WAFSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(QQSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(WeChatSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(GrowIOSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(AlipaySDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(UnionPaySDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(PayPalSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(XYFSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(WeexSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(VelteLioSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(WeiBoSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(BuglySDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(UmengSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(BindingXConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(BaofooSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(UdeskSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(FeedbackSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(ScreenShotPresenter.getInstance());
        LifecycleDispatcher.getInstance().addListener(TDSDKConnector.getInstance());
        LifecycleDispatcher.getInstance().addListener(ScanPresenter.getInstance());
        LifecycleDispatcher.getInstance().addListener(PatchPresenter.getInstance());
        LifecycleDispatcher.getInstance().addListener(NetworkStatusPresenter.getInstance());
        LifecycleDispatcher.getInstance().addListener(PhotoPickPresenter.getInstance());
        LifecycleDispatcher.getInstance().addListener(PhotoPicker.getInstance());
        LifecycleDispatcher.getInstance().addListener(AldabexSDKConnector.getInstance());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the main process switches language, starts the map SDK and sets the log and theme
        // switches; secondary processes skip this block.
        if (isMainProcess()) {
            LanguageUtils.switchLanguage(getApplicationContext());

            SDKInitializer.initialize(getApplicationContext());

            // 日志开关
            RequestLogger.setEnabled(EnvironmentUtils.isDevOrSit());
            // General logging is off in every environment, while request logging above is on only
            // when EnvironmentUtils reports a dev or SIT build.
            LogUtil.setEnabled(false);

            // theme
            ThemeUtils.setTheme(ThemeUtils.ThemeMode.LIGHT);
        }

        // The second main-process block sets up the statistics service and then the security sign
        // component, after the language and logging switches above.
        if (isMainProcess()) {

            // baidu mtj
            StatService.setDebugOn(false);
            StatService.setAppKey("f64a68d5aa");
            StatService.setAppChannel(getContext(), ApiVersionUtils.getChannel(), true);
            StatService.autoTrace(this, true, false);

            try {
                // Fetches the AVMP sign component from the security guard for the application
                // context and initialises it once at startup.
                IJAQAVMPSignComponent jaqPrintComponent =
                        SecurityGuardManager.getInstance(
                                getApplicationContext()).
                                getInterface(IJAQAVMPSignComponent.class);
                jaqPrintComponent.initialize();
            } catch (SecException e) {
                // Either failure is only printed, so startup carries on without the sign
                // component.
                e.printStackTrace();
            } catch (JAQException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 不在后台时才重新应用语言环境
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // super runs first so the base class applies the new configuration before the language is
        // switched again.
        super.onConfigurationChanged(newConfig);
        if (!isBackground()) {
            LanguageUtils.switchLanguage(getApplicationContext());
        }
    }

    /**
     * Reads IS_FIRST_IN from the share_config preferences with true as the default, so a fresh
     * install reports true until setUnFirstInstall writes false. The stored value must be a
     * Boolean for the cast and unboxing to succeed.
     */
    public static boolean isFirstInstall() {
        return (boolean) PreferenceUtils.getAppPreference(
                "share_config",
                "IS_FIRST_IN",
                true);

    }

    /**
     * Writes false under the same key that isFirstInstall reads, so every later isFirstInstall
     * call returns false.
     */
    public static void setUnFirstInstall() {
        PreferenceUtils.putAppPreference("share_config", "IS_FIRST_IN",
                false);
    }

    /**
     * The sign-up guide is for a user who is not logged in.
     */
    public static boolean shouldShowRegisterGuide() {
        return !MemberAccount.isLogin();
    }

    @Override
    protected void attachBaseContext(final Context base) {
        // The base is wrapped with the chosen language before it is attached, so resources
        // resolved through the application use that locale from the start.
        super.attachBaseContext(LanguageUtils.wrapContext(base));
        // MultiDex is installed after super.attachBaseContext, which it needs, and before the
        // listeners below run.
        MultiDex.install(this);
        // Listeners receive the unwrapped base, not the language-wrapped context given to super.
        LifecycleDispatcher.getInstance().dispatchAttachBaseContext(base);
    }

    /**
     * Debounce per key: true when the previous call with the same key came less than 500 ms ago.
     * Each call stores its own time, so calls at 1000, 1300 and 2000 ms report false (no previous
     * call), true (300 ms), then false (700 ms).
     */
    public static boolean isDoubleRequestPage(final String key) {
        long currentTime = System.currentTimeMillis();
        // The key is stored as lastRequestPageTime plus the caller's key. The 0L default makes the
        // first call's duration equal to the current epoch time, far above 500, so the first call
        // returns false.
        Long lastTime = (Long) PreferenceUtils.getTempValue(
                "lastRequestPageTime" + key, 0L);
        long duration = currentTime - lastTime;
        // The new time is stored before the result is returned, so each call restarts the window:
        // calls 400 ms apart keep returning true for as long as they continue.
        PreferenceUtils.putTempValue("lastRequestPageTime" + key, currentTime);
        return duration < 500L;
    }
}
