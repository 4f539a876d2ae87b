/*
 * Reports whether a runtime permission, given as a Manifest.permission string, is currently
 * granted, checked against the application context.
 */
package com.zennero.base.util;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.zennero.base.BaseApp;

/**
 * 运行时权限的查询
 */
public class NotificationUtils {

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(BaseApp.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
