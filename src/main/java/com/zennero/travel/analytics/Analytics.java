/*
 * Sends analytics events to the GrowingIO, Umeng (MobclickAgent) and Baidu (StatService) SDKs,
 * always with the context from App.getContext(). The forms that take a payload build one map, wrap
 * it in a JSONObject for GrowingIO and Baidu, and hand the raw map to Umeng.
 */
package com.zennero.travel.analytics;

import com.baidu.mobstat.StatService;
import com.growingio.android.sdk.collection.GrowingIO;
import com.zennero.travel.App;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class Analytics {

    public static void trackEvent(String eventName) {
        // A null name returns before any SDK is called. The name also serves as Baidu's label.
        if (eventName == null) return;
        MobclickAgent.onEvent(App.getContext(), eventName);
        GrowingIO.getInstance().track(eventName);
        StatService.onEvent(App.getContext(), eventName, eventName);
    }

    /**
     * Only Umeng receives this event. Neither GrowingIO nor Baidu is called, and a null name is
     * not checked.
     */
    public static void trackEventWithValue(String eventName, String value) {
        MobclickAgent.onEvent(App.getContext(), eventName, value);
    }

    public static void trackEventWithParam(String eventName, String paramName, Object paramValue) {
        HashMap map = new HashMap<>();
        map.put(paramName, paramValue);
        // One key/value pair becomes, for example, {"city":"SZX"}. Baidu receives that text as its
        // label.
        JSONObject value = new JSONObject(map);
        GrowingIO.getInstance().track(eventName, value);
        MobclickAgent.onEvent(App.getContext(), eventName, map);
        StatService.onEvent(App.getContext(), eventName, value.toString());
    }

    public static void trackEventWithMap(String eventName, HashMap map) {
        JSONObject value = new JSONObject(map);
        GrowingIO.getInstance().track(eventName, value);
        MobclickAgent.onEvent(App.getContext(), eventName, map);
        StatService.onEvent(App.getContext(), eventName, value.toString());
    }

}
