/*
 * Collects the values sent with API requests: channel, version name and code, API version, device
 * id and package name. Most are read from the PackageManager through App.getContext(). A failed
 * package lookup falls back to a fixed default ("prod", "" or 0) instead of throwing.
 */
package com.zennero.travel.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zennero.base.util.DeviceUtil;
import com.zennero.travel.App;

/**
 * 版本号、渠道等请求头用到的应用信息
 */
public class ApiVersionUtils {
    /**
     * 接口版本，与配置请求里的 "-v7" 对应
     */
    private static final String API_VERSION = "v7";

    /**
     * 清单里 UMENG_CHANNEL 的原值（可以是自定义渠道），没有时为 "prod"
     */
    public static String getChannel() {
        // App 的静态块在 Context 之前就构造各 connector
        if (App.getContext() == null) {
            return "prod";
        }
        try {
            ApplicationInfo appInfo = App.getContext().getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, and the key itself
            // may be absent; either case falls through to "prod".
            if (appInfo.metaData != null && appInfo.metaData.getString("UMENG_CHANNEL") != null) {
                return appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "prod";
    }

    public static String getAppChannel() {
        return getChannel();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // Gives an empty string when the package info or its versionName is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 stands for a version code that could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionNumber() {
        // The same code as text, so an unreadable code becomes "0".
        return String.valueOf(getVersionCode());
    }

    public static String getApiVersion() {
        return API_VERSION;
    }

    public static String getDeviceId() {
        return DeviceUtil.getSerialNumber();
    }

    public static String getPackageName() {
        // Needs App.getContext() to be set; getChannel checks this itself before calling here.
        return App.getContext().getPackageName();
    }

    private static PackageInfo getPackageInfo() {
        try {
            return App.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
