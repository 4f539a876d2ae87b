/*
 * Static reads of device and app facts from Build, the Wi-Fi service and the package manager; the
 * Wi-Fi and app-name lookups turn each null along the way into an empty string.
 */
package com.zenbevio.secure.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * 设备信息；取不到的值为空串
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * 设备型号与构建号
     */
    public static String getDeviceId() {
        // For example, MODEL "X1" and ID "ABC" give "X1_ABC".
        return Build.MODEL + "_" + Build.ID;
    }

    public static String getMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    public static String getOsVersion(Context context) {
        // The context is unused; the value comes straight from Build.
        return Build.VERSION.RELEASE;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }
}
