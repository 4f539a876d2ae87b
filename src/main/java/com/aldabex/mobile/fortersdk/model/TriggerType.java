/*
 * Reasons carried in AppStateEvent's trigger field, written by their constant names.
 */
package com.aldabex.mobile.fortersdk.model;

/**
 * 触发应用状态事件的原因
 */
public enum TriggerType {
    APP_ACTIVE,
    ACCOUNT_ID_ADDED
}
