/*
 * Static helpers that read device, system and network facts. Most of them return an empty string
 * where a value can't be obtained. Helpers with a Context parameter use the one passed, while
 * getResolution and getPackageName read the holder's Context. getUniqueId keeps its value in the
 * SDK preferences.
 */
package cn.veltelio.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.veltelio.ContextHolder;

import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息；取不到的值为空串
 */
public final class DeviceInfoUtils {

    private static final String UNIQUE_ID = "uniqueId";

    private DeviceInfoUtils() {
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            // A null result from the service, or a missing service, both become the empty string.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // 没有 READ_PHONE_STATE 权限或系统不再提供
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        // Settings.Secure.getString returns null when the setting is absent, so it is mapped to
        // empty to keep the empty-string convention.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * IMEI，取不到时用 Android ID
     */
    public static String getDeviceId(Context context) {
        // A null Context skips the phone lookup, and getAndroidId then returns empty as well.
        String imei = context == null ? "" : getImei(context);
        return imei.isEmpty() ? getAndroidId(context) : imei;
    }

    /**
     * 首次调用时生成并保存的随机 id，之后不变
     */
    public static String getUniqueId(Context context) {
        // With no Context in the holder, getString yields null and putString does nothing. Each
        // call then makes a fresh UUID that is never kept.
        String id = Preferences.getInstance().getString(UNIQUE_ID);
        if (EmptyUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            Preferences.getInstance().putString(UNIQUE_ID, id);
        }
        return id;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    /**
     * 宽x高（像素）
     */
    public static String getResolution() {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return "";
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes first, so a display of 1080 by 2340 pixels gives "1080x2340".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getLocale() {
        // Locale.toString joins language and country with an underscore, e.g. zh_CN.
        return Locale.getDefault().toString();
    }

    /**
     * "WIFI"、"MOBILE" 或无网络时的空串
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but isn't connected is treated the same as no network.
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any connected type other than Wi-Fi, such as Ethernet or Bluetooth, is reported as
        // MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static String getCarrier(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service or a null operator name both end as the empty string.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static String getPackageName() {
        Context context = ContextHolder.getContext();
        // With no Context in the holder this is empty, not the app's package.
        return context == null ? "" : context.getPackageName();
    }
}
