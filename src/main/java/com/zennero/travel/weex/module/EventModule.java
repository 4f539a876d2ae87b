/*
 * Forwards analytics events from Weex scripts to the app's Analytics helper, or, for page titles,
 * to Baidu's StatService. Each call runs off the UI thread, as uiThread = false requests.
 */
package com.zennero.travel.weex.module;

import com.baidu.mobstat.StatService;
import com.zennero.travel.App;
import com.zennero.travel.analytics.Analytics;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class EventModule extends WXModule {

    @JSMethod(uiThread = false)
    public void mobEventMapClick(String eventId, String key, String value) {
        // Wraps the single key and value in a one-entry map, so one call tracks one attribute.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        Analytics.trackEventWithMap(eventId, map);
    }

    @JSMethod(uiThread = false)
    public void mobEventMapsClick(String eventId, Map params) {
        Analytics.trackEventWithMap(eventId, (HashMap)params);
    }

    @JSMethod(uiThread = false)
    public void mobEventClick(String eventId) {
        Analytics.trackEvent(eventId);
    }

    @JSMethod(uiThread = false)
    public void mobEventLabelClick(String eventId, String label) {
        Analytics.trackEventWithValue(eventId, label);
    }

    @JSMethod(uiThread = false)
    public void baiduMobViewDidAppearWithTitle(String title) {
        // The title serves as both the event id and its label.
        StatService.onEvent(App.getContext(), title, title);
    }
}
