/*
 * Produces random session ids and the current time as decimal text.
 */
package cn.veltelio.common.util;

import java.util.UUID;

/**
 * 会话 id 与时间戳
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /**
     * 去掉连字符的随机 UUID
     */
    public static String createSessionId() {
        // The 36-character UUID form minus its four hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 当前毫秒时间戳的字符串
     */
    public static String getTimestamp() {
        // Epoch milliseconds, for example thirteen digits for current dates.
        return String.valueOf(System.currentTimeMillis());
    }
}
