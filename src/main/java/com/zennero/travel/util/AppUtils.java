/*
 * Reads app and device details for reporting. getChannel reduces the UMENG_CHANNEL manifest
 * metadata to one of dev, sit, uat or prod. getDeviceInfo builds a JSON string holding the Wi-Fi
 * MAC and a device identifier chosen from several fallbacks.
 */
package com.zennero.travel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zennero.travel.App;

import org.json.JSONObject;

public class AppUtils {
    public static String getChannel() {
        String channel = "prod";
        // If the package lookup fails, the initial prod value is returned.
        try {
            String pkName = App.getContext().getPackageName();
            ApplicationInfo appInfo = App.getContext().getPackageManager()
                    .getApplicationInfo(pkName,
                            PackageManager.GET_META_DATA);
            channel = appInfo.metaData == null ? null : appInfo.metaData.getString("UMENG_CHANNEL");
            // Any other value, including null from missing metadata, becomes prod; for example
            // "beta" returns prod.
            if (!"dev".equals(channel) && !"sit".equals(channel) && !"uat".equals(channel)) {
                channel = "prod";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static String getDeviceInfo(Context context) {
        String result = null;
        try {
            JSONObject object = new JSONObject();

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();

            object.put("mac", mac);

            // The identifier falls back in order: telephony device id, then MAC, then ANDROID_ID,
            // and the first non-empty one wins.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            object.put("device_id", device_id);
            result = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
