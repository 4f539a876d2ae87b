// Stand-in for com.taobao.weex.WXEnvironment (Weex engine): not served by Maven Central.
package com.taobao.weex;

import android.app.Application;

public class WXEnvironment {

    public static boolean sDebugServerConnectable;
    public static boolean sRemoteDebugMode;
    public static String sRemoteDebugProxyUrl = "";
    public static boolean sDynamicMode;
    public static String sDynamicUrl = "";

    static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }
}
