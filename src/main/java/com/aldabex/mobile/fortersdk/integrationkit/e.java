/*
 * Derives a mobile id from the Android ID as a name-based UUID. The same Android ID always yields
 * the same id, and the result is null when the ID is missing or empty.
 */
package com.aldabex.mobile.fortersdk.integrationkit;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备的移动端 id：由 Android ID 生成的稳定 UUID；取不到 Android ID 时为 null
 */
public final class e {

    private e() {
    }

    public static String a(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            return null;
        }
        // nameUUIDFromBytes makes a version 3, MD5-based UUID over the UTF-8 bytes, in the
        // 36-character hyphenated form.
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
