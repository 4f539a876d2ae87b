/*
 * Routes an Activity's incoming deep-link URI to a callback chosen by the link's "mlink" query
 * parameter, falling back to a default callback. a() resets the registry, the a overloads register
 * callbacks, and b() reads the Intent data. The chosen callback then gets the parameters, the URI
 * and the Activity.
 */
package cn.veltelio;

import android.app.Activity;
import android.net.Uri;

import cn.veltelio.mlink.a_2;

import java.util.HashMap;
import java.util.Map;

/**
 * 深度链接处理：按链接中的 "mlink" 参数找到登记的回调，找不到时交给默认回调。
 * 用法：a() 开始登记，a(callback) / a(key, callback) 登记回调，b() 处理 Activity 打开时带的链接。
 */
public class b {

    static final String KEY_PARAM = "mlink";

    private final Activity activity;
    /**
     * Keyed by the "mlink" value. Registering a key again replaces its earlier callback.
     */
    private final Map<String, a_2> callbacks = new HashMap<>();
    private a_2 defaultCallback;

    b(Activity activity) {
        this.activity = activity;
    }

    /**
     * 开始登记：清掉之前登记的回调
     */
    public void a() {
        callbacks.clear();
        defaultCallback = null;
    }

    /**
     * 登记默认回调
     */
    public void a(a_2 callback) {
        defaultCallback = callback;
    }

    /**
     * 登记 key 对应的回调
     */
    public void a(String key, a_2 callback) {
        callbacks.put(key, callback);
    }

    /**
     * 处理 Activity 的 Intent 中的链接；没有链接时什么也不做
     */
    public void b() {
        Uri uri = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (uri == null) {
            return;
        }
        route(uri);
    }

    /**
     * Returns true only when a callback ran. For example, ?mlink=promo&id=7 picks the callback
     * under "promo" and passes both pairs. An opaque URI such as mailto:x yields no parameters, so
     * only the default can match.
     */
    boolean route(Uri uri) {
        Map<String, String> params = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                // getQueryParameter returns the first value, so a repeated name keeps only its
                // first occurrence.
                params.put(name, uri.getQueryParameter(name));
            }
        }
        // A link without "mlink" looks up the null key, which HashMap allows, so a callback
        // registered under null would match it.
        a_2 callback = callbacks.get(params.get(KEY_PARAM));
        if (callback == null) {
            callback = defaultCallback;
        }
        if (callback == null) {
            return false;
        }
        callback.a(params, uri, activity);
        return true;
    }
}
