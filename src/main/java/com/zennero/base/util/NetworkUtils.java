/*
 * Reads the active network from ConnectivityManager and sorts it into none, Wi-Fi or other. The
 * availability checks build on that type using the application context. getIpAddress uses the same
 * type to choose between the Wi-Fi address and a scan of the network interfaces.
 */
package com.zennero.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zennero.base.BaseApp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * 0 无网络，1 Wi-Fi，2 其他（移动网络等）
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null context, a missing service, no active network, or a network that is present but
        // not connected all give 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isNetworkAvailable() {
        return getNetworkType(BaseApp.getContext()) != 0;
    }

    public static boolean isNetworkUnavailable() {
        return !isNetworkAvailable();
    }

    /**
     * Wi-Fi 下取 Wi-Fi 地址，否则取第一个非回环的 IPv4 地址；都取不到时为空串
     */
    public static String getIpAddress(Context context) {
        if (getNetworkType(context) == 1) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
                int ip = wifiInfo.getIpAddress();
                // The int holds the first octet in its lowest byte, so 0x0101A8C0 prints as
                // 192.168.1.1.
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        try {
            // Reached when not on Wi-Fi or when Wi-Fi reports 0. The first non-loopback IPv4
            // address in enumeration order wins. Any exception during the scan is logged and leads
            // to the empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return "";
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
