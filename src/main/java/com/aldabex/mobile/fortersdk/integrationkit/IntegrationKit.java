package com.aldabex.mobile.fortersdk.integrationkit;

/**
 * 接入方可调用的辅助功能
 */
public interface IntegrationKit {
}
