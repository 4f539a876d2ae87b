/*
 * Static helpers that check the default EventBus before registering or unregistering a subscriber,
 * so repeated calls have no effect.
 */
package com.zennero.travel.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 订阅者在 EventBus 上的注册与注销（不重复注册）
 */
public class EventBusRegistrar {
    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice; this check turns a second call
        // into a no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
