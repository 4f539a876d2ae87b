package com.aldabex.mobile.fortersdk.models;

/**
 * 交给 PropertyListener 的状态通知
 */
public enum PropertyKey {
    INIT_SUCCESS,
    INIT_FAILURE,
    EVENT_QUEUED
}
