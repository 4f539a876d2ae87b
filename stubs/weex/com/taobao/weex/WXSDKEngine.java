// Stand-in for com.taobao.weex.WXSDKEngine (Weex engine): not served by Maven Central. It runs no
// JS, but keeps what the app registers: the modules and components by the names that pages use,
// the custom options and a storage, so that the app's modules and components can be created and
// called through WXSDKInstance.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXSDKEngine {

    static final Map<String, Class<? extends WXModule>> MODULES = new ConcurrentHashMap<>();
    static final Map<String, Class<? extends WXComponent>> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, String> CUSTOM_OPTIONS = new ConcurrentHashMap<>();
    private static InitConfig sConfig;
    private static IActivityNavBarSetter sActivityNavBarSetter;

    /**
     * Items are kept only in this map, so they are lost when the process ends, and each listener
     * is answered at once on the caller's thread, unlike Weex's default storage, which writes to a
     * database on a worker thread.
     */
    private static final IWXStorageAdapter STORAGE = new IWXStorageAdapter() {
        private final Map<String, String> items = new ConcurrentHashMap<>();

        @Override
        public void setItem(String key, String value, OnResultReceivedListener listener) {
            items.put(key, value);
            answer(listener, "undefined");
        }

        @Override
        public void getItem(String key, OnResultReceivedListener listener) {
            String value = items.get(key);
            answer(listener, value == null ? "undefined" : value);
        }

        private void answer(OnResultReceivedListener listener, String data) {
            if (listener != null) {
                Map<String, Object> result = new HashMap<>();
                result.put("result", "success");
                result.put("data", data);
                listener.onReceived(result);
            }
        }
    };

    public static void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        sConfig = config;
    }

    public static void addCustomOptions(String key, String value) {
        CUSTOM_OPTIONS.put(key, value);
    }

    public static Map<String, String> getCustomOptions() {
        return CUSTOM_OPTIONS;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            throw new WXException("module name and class are needed");
        }
        MODULES.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        if (type == null || componentClass == null) {
            throw new WXException("component type and class are needed");
        }
        COMPONENTS.put(type, componentClass);
        return true;
    }

    public static IWXStorageAdapter getIWXStorageAdapter() {
        return STORAGE;
    }

    public static IActivityNavBarSetter getActivityNavBarSetter() {
        return sActivityNavBarSetter;
    }

    /**
     * The body is empty here, unlike Weex, which reloads its JS framework.
     */
    public static void reload() {
    }
}
