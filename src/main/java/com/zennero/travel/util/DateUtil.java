/*
 * Formats countdown seconds, for example 125 gives "02:05"; minutes are not capped, so 3600 gives
 * "60:00".
 */
package com.zennero.travel.util;

import java.util.Locale;

public class DateUtil {
    /**
     * 秒数格式化为 "mm:ss"（倒计时）
     */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
