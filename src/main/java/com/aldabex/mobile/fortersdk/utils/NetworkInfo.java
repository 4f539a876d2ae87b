/*
 * Static helpers that read device state bearing on how far a location can be trusted: how many
 * installed non-system apps request the mock-location permission, which location permission and
 * provider state apply, and whether the mock-location setting is on. Each method reads the state
 * fresh on every call and keeps nothing.
 */
package com.aldabex.mobile.fortersdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.List;

/**
 * 与位置可信度有关的设备信息
 */
public final class NetworkInfo {

    private NetworkInfo() {
    }

    /**
     * 声明了模拟位置权限的第三方（非系统）应用数
     */
    public static int getMockLocationAppsCount(Context context) {
        int count = 0;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        // With no package list the count is 0 rather than an error.
        if (packages == null) {
            return 0;
        }
        for (PackageInfo info : packages) {
            // Skips packages that request no permissions, this app itself, and system apps; a
            // package whose applicationInfo is null is still treated as third-party.
            if (info.requestedPermissions == null || info.packageName.equals(context.getPackageName())
                    || (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                continue;
            }
            for (String permission : info.requestedPermissions) {
                if ("android.permission.ACCESS_MOCK_LOCATION".equals(permission)) {
                    count++;
                    // Breaking here means a package that lists the permission twice still counts
                    // once.
                    break;
                }
            }
        }
        return count;
    }

    /**
     * "fine"（有 GPS 定位权限且 GPS 打开）、"coarse" 或 "none"
     */
    public static String getLocationAccuracy(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean fine = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Fine permission with GPS off falls through to the line below; for example, fine granted
        // with GPS disabled gives "coarse".
        if (fine && lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return "fine";
        }
        return fine || coarse ? "coarse" : "none";
    }

    /**
     * 开发者选项中是否允许模拟位置："true" 或 "false"
     */
    public static String getMockLocationAllowed(Context context) {
        String value = Settings.Secure.getString(context.getContentResolver(), "mock_location");
        // An unset setting reads as null and gives "false", "0" gives "false", and any other value
        // such as "1" gives "true".
        return String.valueOf(value != null && !"0".equals(value));
    }
}
