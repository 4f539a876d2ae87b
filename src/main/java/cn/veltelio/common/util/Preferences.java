/*
 * Singleton access to the SharedPreferences file "mw_preferences", opened through the holder's
 * Context. Without a Context, reads return null (or 50 for the event limit) and writes do nothing.
 * Named getters wrap getString with fixed keys. The custom properties map lives only in memory.
 */
package cn.veltelio.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.veltelio.ContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 的本地设置（SharedPreferences "mw_preferences"）
 */
public final class Preferences {

    public static final String APP_KEY = "appKey";
    public static final String CHANNEL = "channel";
    public static final String CONFIG_JSON = "configJson";
    public static final String MAX_EVENT_COUNT = "maxEventCount";
    public static final String USER_ID = "userId";

    /**
     * 内存中的事件数达到这个数时上传
     */
    static final int DEFAULT_MAX_EVENT_COUNT = 50;

    private static final Preferences INSTANCE = new Preferences();

    private final Map<String, String> properties = new HashMap<>();

    private Preferences() {
    }

    public static Preferences getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than cached. Values become reachable as soon as the holder
     * receives a Context.
     */
    private SharedPreferences prefs() {
        Context context = ContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences("mw_preferences", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply writes to disk asynchronously, yet a following getString sees the new value at
            // once from the in-memory copy.
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getAppKey() {
        return getString(APP_KEY);
    }

    public String getChannel() {
        return getString(CHANNEL);
    }

    public String getConfigJson() {
        return getString(CONFIG_JSON);
    }

    public String getUserId() {
        return getString(USER_ID);
    }

    public int getMaxEventCount() {
        SharedPreferences prefs = prefs();
        // Returns 50 when nothing was stored under the key or no Context is held.
        return prefs == null ? DEFAULT_MAX_EVENT_COUNT : prefs.getInt(MAX_EVENT_COUNT, DEFAULT_MAX_EVENT_COUNT);
    }

    /**
     * 附加在每个事件上的自定义属性
     */
    public Map<String, String> getProperties() {
        // Returns the live map, not a copy. An edit by one caller is seen by all, and nothing here
        // saves it to disk.
        return properties;
    }
}
