/*
 * Eager singleton implementing SdkApi. Each call builds an event or config and forwards it to the
 * proxy singleton, which is looked up fresh each time, and the proxy's boolean result is returned.
 * getActivityLifecycleCallbacks gives a new adapter that forwards every lifecycle step with the
 * matching ActivityEvent constant. The nested ActionEvent renders user actions as a
 * type/data/timestamp envelope.
 */
package com.aldabex.mobile.fortersdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldabex.mobile.fortersdk.client.AldabexClientProxy;
import com.aldabex.mobile.fortersdk.integrationkit.IntegrationKit;
import com.aldabex.mobile.fortersdk.interfaces.Event;
import com.aldabex.mobile.fortersdk.interfaces.SdkApi;
import com.aldabex.mobile.fortersdk.models.AccountIdType;
import com.aldabex.mobile.fortersdk.models.ActionType;
import com.aldabex.mobile.fortersdk.models.ActivityEvent;
import com.aldabex.mobile.fortersdk.models.NavigationEvent;
import com.aldabex.mobile.fortersdk.models.PageType;
import com.aldabex.mobile.fortersdk.models.SdkConfig;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 的入口（AldabexSDK）：接入方通过 {@link #a()} 取得实例，调用都转给 {@link AldabexClientProxy}
 */
public final class a_2 implements SdkApi {

    private static final a_2 INSTANCE = new a_2();

    /**
     * An empty anonymous implementation. Every getIntegrationKit call returns this same object.
     */
    private final IntegrationKit integrationKit = new IntegrationKit() {
    };

    private a_2() {
    }

    public static SdkApi a() {
        return INSTANCE;
    }

    private AldabexClientProxy proxy() {
        return AldabexClientProxy.getInstance();
    }

    /**
     * company 为本设备的移动端 id
     */
    @Override
    public void initialize(@NonNull Application application, @NonNull String siteId, @NonNull String company) {
        // siteId and company go into SdkConfig in that order. Nothing is started until the proxy
        // acts on it.
        proxy().initialize(application, new SdkConfig(siteId, company));
    }

    @Override
    public boolean registerAccountId(@NonNull AccountIdType type, @NonNull String value) {
        // Returns whatever the proxy reports for adding the id, without any checks here.
        return proxy().addAccountId(type, value);
    }

    @Override
    public boolean trackPage(@NonNull PageType type, @NonNull String name) {
        // Same as trackPageDetails with no category and no subcategories, so the other field stays
        // unset.
        return trackPageDetails(type, name, null, null, null);
    }

    @Override
    public boolean trackPageDetails(@NonNull PageType type, @NonNull String name, @Nullable String category,
                                    @Nullable String subCategory1, @Nullable String subCategory2) {
        NavigationEvent event = new NavigationEvent();
        event.setPageType(type);
        event.setPageTitle(name);
        // A null category is passed through as is.
        event.setPageCategory(category);
        // The subcategories merge into one "other" value. "shoes" and "running" give
        // "shoes/running", only one gives just that one, and neither leaves it unset.
        if (subCategory1 != null || subCategory2 != null) {
            event.setOther(subCategory2 == null ? subCategory1
                    : subCategory1 == null ? subCategory2 : subCategory1 + "/" + subCategory2);
        }
        return proxy().sendEvent(event);
    }

    @Override
    public boolean trackAction(@NonNull ActionType type) {
        // With a null value, the action's JSON carries no "value" key.
        return proxy().sendEvent(new ActionEvent(type, null));
    }

    @Override
    public boolean trackActionWithValue(@NonNull ActionType type, @NonNull String value) {
        return proxy().sendEvent(new ActionEvent(type, value));
    }

    @Override
    public IntegrationKit getIntegrationKit() {
        return integrationKit;
    }

    /**
     * 把 Activity 的生命周期转给 SDK
     */
    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        // Builds a new adapter on each call, so registering two results forwards each lifecycle
        // step twice.
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only the created and save-state steps forward a Bundle, since only those
                // callbacks receive one.
                proxy().onActivityEvent(ActivityEvent.ON_CREATED, activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                proxy().onActivityEvent(ActivityEvent.ON_STARTED, activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                proxy().onActivityEvent(ActivityEvent.ON_RESUMED, activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                proxy().onActivityEvent(ActivityEvent.ON_PAUSED, activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                proxy().onActivityEvent(ActivityEvent.ON_STOPPED, activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                proxy().onActivityEvent(ActivityEvent.ON_SAVE_INSTANCE_STATE, activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                proxy().onActivityEvent(ActivityEvent.ON_DESTROYED, activity);
            }
        };
    }

    /**
     * 用户操作事件
     */
    static final class ActionEvent implements Event {
        private final ActionType action;
        private final String value;
        /**
         * Taken when the event object is built, not when it is sent, so a queued event keeps its
         * creation time.
         */
        private final long timestamp = System.currentTimeMillis();

        ActionEvent(ActionType action, String value) {
            this.action = action;
            this.value = value;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String getType() {
            // Same type string as AppStateEvent. Only the data payload differs between them.
            return "app/track";
        }

        @Override
        public JSONObject getData() {
            JSONObject data = new JSONObject();
            try {
                // Uses the enum constant's declared name unchanged, not the lowercase form that
                // CommonUtils.formatName would give.
                data.put("action", action.name());
                if (value != null) {
                    data.put("value", value);
                }
            } catch (JSONException e) {
                // A JSON failure is only logged, and the partly filled object is still returned.
                SDKLogger.logError(getClass().toString(), "Error while creating JSON");
            }
            return data;
        }

        @Override
        public JSONObject toEnvelopeJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("type", getType());
                json.put("data", getData());
                // Produces
                // {"type":"app/track","data":{"action":...,"value":...},"timestamp":millis}. A
                // failure is logged and the partial object returned.
                json.put("timestamp", timestamp);
            } catch (JSONException e) {
                SDKLogger.logError(getClass().toString(), "Error while creating JSON");
            }
            return json;
        }
    }
}
