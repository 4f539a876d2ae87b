/*
 * Reads the JVM's http.agent system property and turns an unset property into an empty string.
 */
package com.aldabex.mobile.fortersdk.utils;

/**
 * 系统信息
 */
public final class SystemInfo {

    private SystemInfo() {
    }

    /**
     * 系统 HTTP 客户端的 User-Agent，取不到时为空串
     */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
