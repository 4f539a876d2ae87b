/*
 * Keeps the process-wide singleton that owns the SDK's state: a weak reference to the application
 * context, the configuration, the API client, the event buffer, the network and sensor listeners,
 * and a paused flag that is set while a flush alarm is pending. initialize applies the config and
 * stores the context. On a first run it also builds the helpers, stamps initTimestamp and starts
 * the network listener and sensors. Readiness is recomputed on each call by validateStateWithLogs,
 * which also starts the SDK lazily once every piece is present. Queued events go into the buffer
 * and leave either through an AlarmManager broadcast to AlarmReceiver or through flushEvents,
 * which cancels that alarm and clears the pause.
 */
package com.aldabex.mobile.fortersdk.client;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldabex.mobile.fortersdk.interfaces.Event;
import com.aldabex.mobile.fortersdk.models.SdkConfig;
import com.aldabex.mobile.fortersdk.models.PropertyListener;
import com.aldabex.mobile.fortersdk.model.TriggerType;
import com.aldabex.mobile.fortersdk.models.AccountIds;
import com.aldabex.mobile.fortersdk.models.AccountIdType;
import com.aldabex.mobile.fortersdk.models.ActivityEvent;
import com.aldabex.mobile.fortersdk.models.AppActiveEvent;
import com.aldabex.mobile.fortersdk.models.ErrorEvent;
import com.aldabex.mobile.fortersdk.models.NavigationEvent;
import com.aldabex.mobile.fortersdk.models.SilentEvent;
import com.aldabex.mobile.fortersdk.models.AppStateEvent;
import com.aldabex.mobile.fortersdk.models.PropertyKey;
import com.aldabex.mobile.fortersdk.integrationkit.IntegrationBridge;
import com.aldabex.mobile.fortersdk.integrationkit.NetworkChangesListener;
import com.aldabex.mobile.fortersdk.integrationkit.SensorTracker;
import com.aldabex.mobile.fortersdk.network.ApiClient;
import com.aldabex.mobile.fortersdk.utils.ActivityTracker;
import com.aldabex.mobile.fortersdk.utils.AlarmReceiver;
import com.aldabex.mobile.fortersdk.utils.EventBuffer;
import com.aldabex.mobile.fortersdk.utils.ForegroundTracker;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK client.
 * Use this class for initializing the SDK and logging events.
 */
public class AldabexClient implements PropertyListener {
    // A singleton instance of the SDK client.
    private static final AldabexClient instance = new AldabexClient();

    // These fields manage the SDK lifecycle and state.
    private boolean paused;
    /**
     * Held weakly so the client never keeps the context alive; getContext turns a collected
     * referent into null, which then fails every readiness check.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * Set by scheduleAlarm together with paused = true, and cleared by cancelAlarm in its finally
     * block.
     */
    private WeakReference<PendingIntent> alarmIntentRef = null;
    private SdkConfig config = null;
    private ApiClient apiClient = null;
    private NetworkChangesListener networkListener = null;
    private SensorTracker sensorTracker = null;
    /**
     * -1 means not initialized; validateStateWithLogs treats any negative value as not ready, and
     * initialize sets it only after the helpers exist.
     */
    private long initTimestamp = -1L;
    private EventBuffer eventBuffer = null;
    /**
     * Set at the very start of startSdk; validateStateWithLogs only starts the SDK lazily while
     * this is still false.
     */
    private boolean started = false;
    /**
     * Latches after the first app-active signal, so triggerAppActive sends at most one; nothing in
     * this class resets it.
     */
    private boolean appActiveSent = false;

    /**
     * Message listeners that are notified by {@link #onProperty(PropertyKey, Object)}.
     */
    private List<PropertyListener> messageListeners = new ArrayList<>();
    /**
     * Tri-state cache: null means the manifest receivers still need checking, true or false
     * records whether AlarmReceiver was found. It starts as false, so no check happens until
     * initContext resets it to null.
     */
    private Boolean receiversValid = false;
    /**
     * Wall-clock milliseconds of the last sendAnalytics run that got past its 1.5 second throttle.
     */
    private long lastAnalyticsTime = 0L;

    /**
     * Returns an instance of the SDK client. Use this instance to used SDK methods.
     */
    public static AldabexClient getInstance() {
        return instance;
    }

    /**
     * Validates the current configuration and logs any errors found.
     */
    public boolean checkState() {
        // Checks the configuration only, not the context or helpers; isReady covers full
        // readiness.
        return validateState(true);
    }

    /**
     * Validates the config contains no invalid params.
     * Invalid parameters will cause the whole configuration to be invalid.
     *
     * @return true if valid
     */
    public static boolean isConfigValid(SdkConfig config, boolean isPrintError) {
        // Every check runs even after one fails, so a single call logs all problems; only a null
        // config returns early.
        boolean result = true;

        // A valid configuration is not null.
        if (config == null) {
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: Missing Configuration.");
                SDKLogger.logWarning("AldabexClient", "Possible fix: Have you called AldabexSDK.getInstance." +
                        "init(...) from your Application class?");
            }
            return false;
        }

        // A valid configuration has a non-empty site id and mobile UID.
        if (config.getApiKey() == null || "".equals(config.getApiKey())) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: Site id cannot be null or empty.");
            }
        }
        if (config.getMerchantId() == null || "".equals(config.getMerchantId())) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: mobileUID cannot be null or empty.");
            }
        }
        // A null user agent is only logged; result is left unchanged, so this alone does not make
        // the config invalid.
        if (config.getUserAgent() == null) {
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: User Agent should not be null.");
            }
        }

        // A valid configuration must not contain negative values, as that does not make sense.
        if (config.getBatchSize() < 0) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: Network submit interval cannot be negative");
            }
        }
        if (config.getConfigRefreshSeconds() < 0) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: Event max age cannot be negative");
            }
        }
        if (config.getFlushIntervalMs() < 0) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: Buffer max events cannot be negative");
            }
        }
        if (config.getMaxPayloadBytes() < 0) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: Event max size cannot be negative");
            }
        }
        if (config.getRequestTimeoutMs() < 0) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: " +
                        "Network initial socket timeout cannot be negative");
            }
        }
        if (config.getMaxRetries() < 0) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: Network max retires cannot be negative");
            }
        }
        if (config.getMaxPayloadBytes() < 0) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: Event max size cannot be negative");
            }
        }
        if (config.getSamplingRatio() < 0) {
            result = false;
            if (isPrintError) {
                // Output the fix to the log.
                SDKLogger.logWarning("AldabexClient", "Acme Configuration Error: " +
                        "Network timeout backoff multiplier cannot be negative");
            }
        }
        return result;
    }

    /**
     * Returns true if we can flush the buffer right away.
     *
     * @param config The current SDK configuration
     * @return Returns true if allowed to flush.
     */
    private boolean canFlush(SdkConfig config) {
        // A buffer flush may be scheduled only when a config exists, debug mode is off, no alarm
        // is already pending (paused) and ForegroundTracker has not suspended flushing.
        return config != null && !config.getDebugMode() &&
                !this.isPaused() &&
                !ForegroundTracker.getInstance().isFlushSuspended();
    }

    /**
     * Stores the id as the config's session id, but only when isReady passes; on false,
     * addAccountId queues no event.
     */
    private boolean updateMerchantAccount(String sessioinId) {
        if (isReady()) {
            config.setSessionId(sessioinId);
            return true;
        }
        return false;
    }

    /**
     * Initializes the SDK client with the given context.
     * <p>
     * Note: Do not hold a long-lived references to the context, as it could create a memory leak.
     * Instead, the SDK maintains a {@link WeakReference} of your context.
     *
     * @param context The current context.
     */
    private synchronized void initContext(@NonNull Context context) {
        // Called from initialize and from the first resumed activity when no context is held. Each
        // call also replaces the ApiClient, so the next validation works against a fresh client
        // and a re-read receiver check.
        this.contextRef = new WeakReference<>(context);

        //init apiClient
        apiClient = new ApiClient();
        receiversValid = null; //reset receivers validation
    }


    /**
     * SilentEvent never triggers the app-active signal, and any event that is not an AppStateEvent
     * always does. An AppStateEvent triggers it unless its type is APP_ACTIVE or ACCOUNT_ID_ADDED.
     * For example, a NavigationEvent returns true, while the ACCOUNT_ID_ADDED event that
     * addAccountId queues returns false.
     */
    private boolean shouldTriggerAppActive(Event event) {
        if (event instanceof SilentEvent) {
            return false;
        }

        if (!(event instanceof AppStateEvent)) {
            return true;
        }

        AppStateEvent appStateEvent = (AppStateEvent) event;
        TriggerType triggerType = appStateEvent.getTriggerType();
        // A null trigger type throws a NullPointerException from this switch; queueEvent catches
        // it and reports it through sendError.
        switch (triggerType) {
            case APP_ACTIVE:
            case ACCOUNT_ID_ADDED:
                return false;
        }

        return true;
    }

    private boolean validateState(boolean logErrors) {
        return isConfigValid(getConfig(), logErrors);
    }

    private AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Sends one event straight through the API client, bypassing the buffer. Routing matches the
     * exact type string, so an unlisted type such as "nav/home" is ignored and the method still
     * returns true. A class that does not match its type string, such as "app/active" on a
     * non-AppActiveEvent, throws ClassCastException, which is caught and turned into false.
     */
    public boolean dispatchEvent(Event event) {
        if (!isReady()) {
            return false;
        }
        // The return value is ignored; this call only logs configuration problems.
        checkState();
        try {
            if (apiClient == null) {
                SDKLogger.logError("AldabexClient", "Tried to sendEvent when AldabexAPIClient is not initialized");
                return false;
            }
            // A null type string makes the switch throw; the catch below logs it and returns
            // false.
            String eventType = event.getType();
            switch (eventType) {
                case "app/active":
                    apiClient.sendConnect((AppActiveEvent) event);
                    break;
                case "app/track":
                case "app/network":
                case "app/network_conf":
                case "app/location":
                case "app/contacts":
                case "app/sensors":
                case "app/versions":
                    apiClient.sendEvent(event);
                    break;
                case "nav/":
                    apiClient.sendDataEvent((NavigationEvent) event);
                    break;
                case "error":
                    apiClient.sendErrorReport(event);
                    break;
            }

            return true;
        } catch (Exception e) {
            SDKLogger.logError("AldabexClient", "Caught exception trying to sendEvent: " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns true only when a pending intent is still referenced and an AlarmManager is
     * available. The finally block always drops the reference and unpauses, so after any call
     * canFlush can allow a new alarm again.
     */
    private boolean cancelAlarm(Context context) {
        PendingIntent pitAlarm = null;
        try {
            if (alarmIntentRef != null && alarmIntentRef.get() != null)
                pitAlarm = alarmIntentRef.get();
            if (context == null || pitAlarm == null) {
                return false;
            }
            AlarmManager alarmManager = getAlarmManager(context);
            if (alarmManager == null) {
                return false;
            }
            alarmManager.cancel(pitAlarm);
            return true;
        } catch (Exception e) {
            SDKLogger.logError("AldabexClient", "Caught exception trying to cancel alarm: " + e.getMessage());
            return false;
        } finally {
            alarmIntentRef = null;
            this.setPaused(false);
        }
    }

    private void startSdk() {
        // Set before anything else so that the isReady calls made inside registerNetworkListener
        // and startSensors cannot re-enter startSdk through validateStateWithLogs. It also means a
        // context failure here is not retried by the lazy start.
        started = true;
        Context context = getContext();
        if (context == null) {
            onProperty(PropertyKey.INIT_FAILURE, null);
            return;
        }

        registerNetworkListener(context);
        startSensors(context);
        onProperty(PropertyKey.INIT_SUCCESS, null);
        SDKLogger.logAlways("AldabexClient", "[AldabexSDK] started successfully");
    }

    /**
     * Builds a new ApiClient (replacing the one from initContext) and the event buffer. If
     * EventBuffer throws, eventBuffer keeps its earlier value, which is null on a first run. The
     * report is then dropped, because initTimestamp is still negative and sendError requires a
     * valid state.
     */
    private void initHelpers2() {
        apiClient = new ApiClient();
        try {
            eventBuffer = new EventBuffer();
        } catch (Exception e) {
            sendMessage(String.format("AldabexClient::initHelpers() -> " +
                    "got exception while creating new events_buffer!! : %s", e.getMessage()));
        }
    }

    private void triggerAppActive() {
        Context context = getContext();
        if (context == null || appActiveSent) {
            return;
        }
        // The flag is set before sending, so a send that throws is not retried.
        appActiveSent = true;
        IntegrationBridge.sendAppActive(context);
    }

    @Nullable
    private Context getContext() {
        Context context = (contextRef != null && contextRef.get() != null) ? contextRef.get() : null;
        return context;
    }

    /**
     * The -1 is ignored because isForceFlush is false; the delay comes from the config's batch
     * size.
     */
    private void scheduleFlush() {
        scheduleAlarm(false, -1);
    }

    public void startSensors(Context context) {
        // Starts only once (sensorTracker still null), only when ready and only with the config's
        // log flag on; the event TTL and queue capacity are passed from the config.
        if (sensorTracker == null && isReady() && config != null && config.getLogEnabled()) {
            sensorTracker = new SensorTracker();
            sensorTracker.start(context, config.getEventTtlSeconds(), config.getQueueCapacity());
        }
    }

    /**
     * Callback for activity events.
     * Should be called when an event from {@link com.aldabex.mobile.fortersdk.models.ActivityEvent} occurs.
     *
     * @param activityEvent The event type
     * @param activity      The activity that triggered the event
     */
    void onActivityEvent(ActivityEvent activityEvent, Activity activity, Bundle bundle) {
        try {
            if (activity != null) {
                // The application context is passed rather than the activity, so any context that
                // initContext saves from here outlives single activities.
                handleActivityEvent(activityEvent, activity.getApplicationContext());
            } else {
                SDKLogger.logInfo("AldabexClient", "activityEvent was called with null activity");
            }
            // This runs even when activity is null, so ActivityTracker can receive null; a null
            // activityEvent throws here and the catch below reports it.
            if (activityEvent.equals(ActivityEvent.ON_RESUMED)) {
                ActivityTracker.onActivityResumed(activity);
            }
        } catch (Exception e) {
            sendMessage(String.format("AldabexClient::activityEvent(withActivity) -> got exception: %s", e.getMessage()));
        }
    }

    /**
     * Manage the lifecycle
     *
     * @param activityEvent The event type in {@link com.aldabex.mobile.fortersdk.models.ActivityEvent}.
     * @param context       The context that generated the event
     */

    void handleActivityEvent(ActivityEvent activityEvent, Context context) {
        // ON_RESUMED saves the context only when none is held, for example after the old one was
        // collected, and then marks the app as in the foreground. ON_PAUSED marks it as in the
        // background. Other event types change nothing.
        try {
            switch (activityEvent) {
                case ON_RESUMED:
                    if (getContext() == null) {
                        initContext(context);//save context
                    }
                    ActivityTracker.onContextResumed(context);
                    ForegroundTracker.getInstance().setInForeground(true);
                    break;
                case ON_PAUSED:
                    ForegroundTracker.getInstance().setInForeground(false);
                    break;
            }
        } catch (Exception e) {
            sendMessage(String.format("AldabexClient::activityEvent(withContext) -> got exception: %s", e.getMessage()));
        }
    }

    @Override
    public void onProperty(PropertyKey key, Object value) {
        // Listeners are called in list order; because the try wraps the whole loop, one throwing
        // listener stops delivery to the ones after it.
        if (messageListeners != null && messageListeners.size() != 0) {
            try {
                for (PropertyListener listener : messageListeners) {
                    listener.onProperty(key, value);
                }
            } catch (Exception e) {
                SDKLogger.logError("AldabexClient", "Could not call onMessage in message receiver. Ex: " + e.getMessage());
            }
        }
    }

    public void sendMessage(String message) {
        sendError(message, null);
    }

    public void sendError(String msg, String stackTrace) {
        // Dropped silently when the state is not valid. Otherwise the error is buffered and
        // flushed at once; that flush also cancels any alarm queueEvent may just have scheduled.
        if (!validateStateWithLogs(false, false)) {
            return;
        }

        queueEvent(new ErrorEvent(msg, stackTrace));

        flushEvents();
    }

    public void setTracking(boolean shouldTrack) {
        if (!validateStateWithLogs(false, false)) {
            return;
        }

        // When tracking goes from off to on, pending events are flushed before the flag flips.
        // Turning tracking off, or leaving it on, only stores the flag.
        if (!config.getSendEnabled() && shouldTrack) {
            flushEvents();
        }
        config.setSendEnabled(shouldTrack);
    }

    /**
     * Returns true once the context and config are non-null, even if startSdk later reports
     * INIT_FAILURE. A repeat call replaces the config and context and flushes the buffer instead
     * of rebuilding the helpers.
     */
    public boolean initialize(Context ctx, SdkConfig conf) {
        // The call fails if the context or configuration objects are null.
        if (ctx == null || ctx.getApplicationContext() == null) {
            SDKLogger.logAlways("AldabexClient", "Failed to initiate SDK -> context was null");

            this.onProperty(PropertyKey.INIT_FAILURE, null);
            return false;
        }
        if (conf == null) {
            SDKLogger.logAlways("AldabexClient", "Failed to initiate SDK -> configuration was null");
            this.onProperty(PropertyKey.INIT_FAILURE, null);
            return false;
        }

        // Apply the passed config.
        this.applyConfig(conf);

        // This must come before the readiness check: validation needs a context, and initContext
        // resets receiversValid so the manifest receivers are checked on this call.
        this.initContext(ctx.getApplicationContext());

        // Check if we are already initiated
        if (validateStateWithLogs(true, false)) {
            this.eventBuffer.flush();

            SDKLogger.logWarning("AldabexClient", "SDK already initiated. Updating context.");
        } else {
            // Save the given context to the weak reference.
            this.contextRef = new WeakReference<>(ctx.getApplicationContext());

            // Replaces the ApiClient that initContext just created and builds the event buffer;
            // initTimestamp is set only after this, so readiness cannot pass before the buffer
            // exists.
            this.initHelpers2();

            // It's important that this happen after the config and context are set.
            initTimestamp = System.currentTimeMillis();

            SDKLogger.logInfo("AldabexClient", "Initiating SDK with context and configuration");
            startSdk();
        }

        return true;
    }

    /**
     * Forwards the location through IntegrationBridge without buffering it here; returns false
     * when not ready or when the context has been collected.
     */
    public boolean updateLocation(Location location) {
        Context context = getContext();
        if (isReady() && context != null) {
            IntegrationBridge.sendLocation(context, location);
        } else {
            return false;
        }

        return true;
    }


    public boolean queueEvent(Event event) {
        return queueEvent(event, false);
    }

    /**
     * Once ready, this always returns true, even when the buffer add throws, because that failure
     * is only logged. The steps run in order: buffer the event, notify EVENT_QUEUED, possibly fire
     * the one-time app-active signal, then possibly schedule a flush.
     */
    public boolean queueEvent(Event event, boolean skipFlushCheck) {
        if (!isReady()) {
            return false;
        }
        try {
            eventBuffer.add(event);
            this.onProperty(PropertyKey.EVENT_QUEUED, event);
            if (!appActiveSent) {
                // This has its own try so that an app-active failure is reported without skipping
                // the flush scheduling below; sendError in turn queues and flushes an ErrorEvent.
                try {
                    boolean shouldTrigger = shouldTriggerAppActive(event);
                    if (shouldTrigger) {
                        triggerAppActive();
                    }
                } catch (Exception e) {
                    sendError("Failed to check for shouldTriggerAppActiveEventsForEventType ", e.getMessage());
                }
            }
        } catch (Exception e) {
            SDKLogger.logError("AldabexClient", String.format("Failed to queue event, got ex: %s", e.getMessage()));
        }
        // Checks if we allowed to flush right away
        if (skipFlushCheck || !canFlush(config)) {
            return true;
        }

        // Schedule a flush alarm.
        scheduleFlush();
        return true;
    }

    /**
     * Add account id to the device
     * */
    public boolean addAccountId(@NonNull AccountIdType type, @NonNull String id) {
        // Merchant account ids go into the config's session id, and all other types go to
        // AccountIds. On success an ACCOUNT_ID_ADDED event is queued, and the result is true only
        // if both the store and the queueing succeed.
        boolean result = false;
        if (type ==AccountIdType.MERCHANT_ACCOUNT_ID){
            result = updateMerchantAccount(id);
        } else {
            result = AccountIds.addAccountId(type,id);
        }
        if (result){
            AppStateEvent event = new AppStateEvent(TriggerType.ACCOUNT_ID_ADDED);
            boolean queued = queueEvent(event);
            result = result && queued;
        }

        return result;
    }

    /**
     * Checks the config, context, initTimestamp, event buffer and API client. isPrintInitError
     * only gates logging for the last three, and the receiver check never changes the result. As a
     * side effect, when everything passes and the SDK has not started, it calls startSdk.
     */
    public synchronized boolean validateStateWithLogs(boolean isPrintError, boolean isPrintInitError) {
        boolean result = true;

        if (this.config == null) {
            result = false;
            if (isPrintError) {
                SDKLogger.logAlways("AldabexClient", "Acme state validation: Configuration cannot be null");
            }
        }

        if (this.getContext() == null) {
            result = false;
            if (isPrintError) {
                SDKLogger.logAlways("AldabexClient", "Acme state validation: Context cannot be null");
            }
        } else {

            try {
                // Runs only while receiversValid is null, that is after initContext, and caches
                // whether AlarmReceiver is declared. A missing NetworkChangesListener is only
                // logged.
                if (receiversValid == null) {
                    PackageManager packageManager = this.getContext().getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(this.getContext().getPackageName(), PackageManager.GET_RECEIVERS);
                    ActivityInfo[] receivers = packageInfo.receivers;

                    boolean hasNetworkListener = false;
                    boolean hasAlarmReceiver = false;
                    // packageInfo.receivers is null when the manifest declares no receivers. The
                    // loop then throws, the generic catch logs it, and receiversValid stays null,
                    // so the check repeats on the next call.
                    for (ActivityInfo info : receivers) {
                        String className = info.name;
                        if (NetworkChangesListener.class.getCanonicalName().equals(className)) {
                            hasNetworkListener = true;
                        } else if (AlarmReceiver.class.getCanonicalName().equals(className)) {
                            hasAlarmReceiver = true;
                        }
                    }

                    if (!hasNetworkListener && isPrintError) {
                        SDKLogger.logInfo("AldabexClient", "Acme state validation: NetworkChangesListener is not registered.");
                    }
                    if (!hasAlarmReceiver && isPrintError) {
                        SDKLogger.logAlways("AldabexClient", "IMPORTANT: Acme state validation: AlarmReceiver is not registered. See integration guide for more details.");
                    }
                    receiversValid = hasAlarmReceiver;
                }
            } catch (PackageManager.NameNotFoundException e) {
                //Do nothing
            } catch (Exception e) {
                SDKLogger.logAlways("AldabexClient", "An error has occured when initiating the AldabexSDK, please contact Acme: " + e.getMessage());
            } catch (Error e) {
                SDKLogger.logAlways("AldabexClient", "An error has occured when initiating the AldabexSDK, please contact Acme: " + e.getMessage());
            }
        }

        if (this.initTimestamp < 0) {
            result = false;
            if (isPrintError && isPrintInitError) {
                SDKLogger.logAlways("AldabexClient", "Acme state validation: Initiation TS cannot be negative");
            }
        }

        if (this.eventBuffer == null) {
            result = false;
            if (isPrintError && isPrintInitError) {
                SDKLogger.logAlways("AldabexClient", "Acme state validation: Event buffer cannot be null");
            }
        }

        if (this.apiClient == null) {
            result = false;
            if (isPrintError && isPrintInitError) {
                SDKLogger.logAlways("AldabexClient", "Acme state validation: Acme API client cannot be null");
            }
        }

        // This lazy start lets an SDK whose context was restored later (for example by a resumed
        // activity) start on its next readiness check.
        if (result && !started) {
            startSdk();
        }
        return result;
    }

    /**
     * Retrieves the SDK configuration.
     * To apply changes, use {@link #initialize(Context, SdkConfig)}.
     *
     * @return The {@link SdkConfig} instance or null if there is no configuration.
     */
    public synchronized SdkConfig getConfig() {
        return this.config;
    }

    /**
     * Registers only once. networkListener is assigned before register runs, so if register throws
     * the listener stays set and registration is not retried.
     */
    public void registerNetworkListener(Context context) {
        if (networkListener == null && this.isReady()) {
            try {
                networkListener = new NetworkChangesListener();
                networkListener.register(context);
            } catch (Exception e) {
                SDKLogger.logException("AldabexClient", "Failed to register for network updates", e);
            }
        }
    }

    /**
     * Set the paused state of the SDK or not
     *
     * @param paused Indicates whether the SDK is in a paused state (true) or unpaused state(false)
     */
    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Checks if the SDK is ready.
     * This returns true only if the state validation was successful
     *
     * @return Returns true if the SDK has been initialized
     */
    public boolean isReady() {
        // A full validation with logging off. It can start the SDK as a side effect and, after
        // initContext, re-reads the manifest receivers once.
        boolean result = this.validateStateWithLogs(false, false);

        return result;
    }


    /**
     * Does not check readiness. It returns the buffer's flush result, or false when there is no
     * buffer yet.
     */
    public boolean flushEvents() {
        SDKLogger.logInfo("AldabexClient", "Pushing events to server");

        // Remove the alarm as we are flushing now.
        cancelAlarm(this.getContext());

        // Flush the buffered events.
        if (eventBuffer != null) {
            return eventBuffer.flush();
        }

        return false;
    }

    public void sendAnalytics() {
        if (!isReady()) {
            return;
        }
        // Wall-clock throttle of 1500 ms. For example, with lastAnalyticsTime at 10000, a call at
        // 11200 is dropped (11500 > 11200), while a call at 11600 proceeds.
        if (lastAnalyticsTime + 1500L > System.currentTimeMillis()) {
            // Drop analytics calls repeated within a short time window.
            SDKLogger.logDebug("AldabexClient", "NOT SENDING ANALYTICS CALLS -> duplicated calls were dropped");
            return;
        }
        SDKLogger.logDebug("AldabexClient", "SENDING ANALYTICS CALLS");
        lastAnalyticsTime = System.currentTimeMillis();
        // Sends the default analytics and then passes three URL templates, placeholders unchanged,
        // to apiClient.sendAnalytics.
        apiClient.sendDefaultAnalytics();
        apiClient.sendAnalytics("https://%MOBILE_ID%-%SITE_ID%.cdn.analytics.example/prop.json?load=%GUID_ID%");
        apiClient.sendAnalytics("https://cdn46.analytics.example/%SITE_ID%/%MOBILE_ID%/prop.json?cb=%GUID_ID%");
        apiClient.sendAnalytics("https://%MOBILE_ID%-%SITE_ID%.cdn.analytics.example/prop.json?load=%GUID_ID%");
    }

    /**
     * Returns whether the SDK is currently paused.
     *
     * @return Returns true if paused, else false
     */
    public synchronized boolean isPaused() {
        return this.paused;
    }


    /**
     * Schedules only when the batch size is above 0, the buffer has pending events and the context
     * is alive; a null AlarmManager ends up in the catch below.
     */
    private void scheduleAlarm(boolean isForceFlush, int customTime) {
        if (!isReady()) {
            return;
        }
        try {
            Context context = getContext();
            SdkConfig config = getConfig();
            if (config.getBatchSize() > 0 && eventBuffer.hasPendingEvents() && context != null) {
                AlarmManager alarmManager = getAlarmManager(context);
                Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                // The fixed request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent
                // each time, so a new set replaces any earlier alarm instead of adding one.
                PendingIntent pendingAlarmIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmIntentRef = new WeakReference<>(pendingAlarmIntent);
                // Pausing makes canFlush refuse while this alarm is pending, so queueEvent does
                // not reschedule on every event.
                this.setPaused(true);

                // The delay is in seconds. For example, a batch size of 30 fires at
                // elapsedRealtime + 30000 ms; ELAPSED_REALTIME does not wake a sleeping device.
                int timeToSet = isForceFlush ? customTime : config.getBatchSize();

                alarmManager.set(
                        AlarmManager.ELAPSED_REALTIME,
                        SystemClock.elapsedRealtime() + 1000 * timeToSet, // trigger in seconds passed
                        pendingAlarmIntent);
                SDKLogger.logInfo("AldabexClient", "Scheduled a 'flushBuffer' Alarm to fire within: " + timeToSet);
            }
        } catch (Exception e) {
            SDKLogger.logError("AldabexClient", "Caught exception trying to setAlarm: " + e.getMessage());
            // On failure, the error is queued with the flush check skipped so it cannot recurse
            // into this method. The pause is then cleared and the buffer is sent right away.
            queueEvent(new ErrorEvent("Failed to setAlarm (queue sending buffer). Triggered buffer transmitting", e.getMessage()), true);
            this.setPaused(false);
            flushEvents();
        }
    }

    /**
     * The config is stored before checkState because checkState reads it through getConfig. An
     * invalid config is still applied; checkState only logs its problems.
     */
    private synchronized void applyConfig(SdkConfig config) {
        // Apply the SDK configuration parameters.
        this.config = config;

        // Validate the new configuration and log any errors.
        this.checkState();

        // Apply the configured log level.
        SDKLogger.setLogLevel(this.config.getSamplingLevel());

        SDKLogger.logInfo("AldabexClient", "Updated SDK Configuration.  Current siteId: " + this.getConfig().getApiKey() +
                " Current mobileUid: " + this.getConfig().getMerchantId());
    }

    /**
     * Reports the API client's active request count, not the number of buffered events; 0 before
     * any client exists.
     */
    public int getBufferSize() {
        if (apiClient != null) {
            return apiClient.getActiveRequestCount();
        } else {
            return 0;
        }
    }


}
