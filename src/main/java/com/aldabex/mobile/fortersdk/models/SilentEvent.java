package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.interfaces.Event;

/**
 * 不触发 app-active 的事件
 */
public abstract class SilentEvent implements Event {
}
