/*
 * Returns the hardware serial string that the platform reports in Build.SERIAL.
 */
package com.zennero.base.util;

import android.os.Build;

public class DeviceUtil {

    public static String getSerialNumber() {
        return Build.SERIAL;
    }
}
