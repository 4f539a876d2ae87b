/*
 * String emptiness checks and toast display.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String text) {
        // Whitespace-only text such as "  " counts as empty here, although the check in showToast
        // would still show it.
        return text == null || text.trim().length() == 0;
    }

    /**
     * 空消息不提示
     */
    public static void showToast(Context context, String message, int duration) {
        // A null context also suppresses the toast instead of failing.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
