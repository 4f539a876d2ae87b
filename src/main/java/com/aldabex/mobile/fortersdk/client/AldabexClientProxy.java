package com.aldabex.mobile.fortersdk.client;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.aldabex.mobile.fortersdk.interfaces.Event;
import com.aldabex.mobile.fortersdk.models.AccountIdType;
import com.aldabex.mobile.fortersdk.models.ActivityEvent;
import com.aldabex.mobile.fortersdk.models.SdkConfig;
import com.aldabex.mobile.fortersdk.models.PropertyListener;
import com.aldabex.mobile.fortersdk.models.PropertyKey;
import com.aldabex.mobile.fortersdk.network.ConfigFetcher;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;
import com.aldabex.mobile.fortersdk.utils.CommonUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A proxy class that runs SDK client calls asynchronously on a single executor.
 */
public class AldabexClientProxy implements PropertyListener {

    private static final AldabexClientProxy instance = new AldabexClientProxy();
    /**
     * All client calls below run on this executor, off the caller's thread.
     */
    private final ExecutorService executor = CommonUtils.createExecutor();
    /**
     * Volatile, and read and written under stateLock.
     */
    private volatile State state = State.STARTING;
    final ReentrantLock stateLock = new ReentrantLock();

    /**
     * Returns the proxy instance. Use this instance to used SDK methods.
     */
    public static AldabexClientProxy getInstance() {
        return instance;
    }

    /**
     * State lock protected state setter
     */
    private void setState(State state) {
        stateLock.lock();
        this.state = state;
        stateLock.unlock();
    }

    /**
     * State lock protected state getter
     */
    private State getState() {
        stateLock.lock();
        State result = this.state;
        stateLock.unlock();
        return result;
    }

    /**
     * @return true if SDK is in a stopped state
     */
    private boolean isStopped() {
        // STARTING is not stopped. Calls made before initialization finishes are queued, and
        // dropped when they run unless the state is ACTIVE by then.
        return getState() == State.DESTROYED || getState() == State.ERROR || getState() == State.INVALID_CONF;
    }

    /**
     * @return true if SDK is in an active state
     */
    private boolean isActive() {
        return getState() == State.ACTIVE;
    }

    private AldabexClient getClient() {
        return AldabexClient.getInstance();
    }

    public void onActivityEvent(ActivityEvent activityEvent, Activity activity) {
        onActivityEvent(activityEvent, activity, null);
    }

    /**
     * Callback for activity events.
     * Should be called when an event from {@link ActivityEvent} occurs.
     *
     * @param activityEvent The event type
     * @param activity      The activity that triggered the event
     */
    public void onActivityEvent(final ActivityEvent activityEvent, final Activity activity, final Bundle bundle) {
        if (isStopped()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // State is checked again when the task runs, because initialization may have
                // failed or finished in the meantime.
                if (isActive()) {
                    AldabexClient.getInstance().onActivityEvent(activityEvent, activity, bundle);
                }
            }
        });
    }

    @Override
    public void onProperty(final PropertyKey key, final Object value) {
        // Not gated on ACTIVE, so properties are passed on while STARTING.
        if (isStopped() || getClient() == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getClient().onProperty(key, value);
                } catch (Throwable t) {
                    SDKLogger.logException("AldabexClientProxy", "Caught exception when delivered a message", t);
                }
            }
        });
    }

    public void sendMessage(final String message) {
        if (isStopped()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    getClient().sendMessage(message);
                }
            }
        });
    }

    public boolean initialize(final Context ctx, final SdkConfig conf) {
        // Every call resets to STARTING, so a DESTROYED or ERROR proxy can be initialized again.
        setState(State.STARTING);

        if (ctx == null || ctx.getApplicationContext() == null) {
            SDKLogger.logWarning("AldabexClientProxy", "Failed to initiate SDK -> context is null");
            setState(State.INVALID_CONF);
            onProperty(PropertyKey.INIT_FAILURE, null);
            return false;
        }

        if (conf == null) {
            SDKLogger.logWarning("AldabexClientProxy", "Failed to initiate SDK -> configuration is null");
            setState(State.INVALID_CONF);
            onProperty(PropertyKey.INIT_FAILURE, null);
            return false;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor, not the caller's thread. With opt-in enabled, any fetch
                // result other than 8 stops the SDK before the client is initialized.
                boolean result = conf.getOptInEnabled() &&
                        (new ConfigFetcher()).fetch(conf.getApiKey(), conf.getMerchantId()) != 8;
                if (result) {
                    // Reported while still STARTING, as onProperty drops it once stopped. Every
                    // later call is refused until initialize is called again.
                    onProperty(PropertyKey.INIT_FAILURE, null);
                    setState(State.DESTROYED);
                    return;
                }

                if (getClient().initialize(ctx, conf)) {
                    setState(State.ACTIVE);
                } else {
                    setState(State.ERROR);
                }
            }
        });
        // True only means the work was handed off. The outcome is the ACTIVE or ERROR state.
        return true;
    }

    /**
     * Queues a new event to the SDK on the executor.
     *
     * @param event The event to log.
     * @return true if the event was handed to the executor, false if the SDK is stopped
     */
    public boolean sendEvent(final Event event) {
        if (isStopped()) {
            return false;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    getClient().queueEvent(event);
                }
            }
        });
        return true;
    }

    /**
     * Queues a new event to the SDK on the executor.
     *
     * @param event The event to log.
     * @return true if the event was handed to the executor, false if the SDK is stopped
     */
    public boolean sendEvent(final Event event, final boolean skipFlushCheck) {
        if (isStopped()) {
            return false;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    getClient().queueEvent(event, skipFlushCheck);
                }
            }
        });
        return true;
    }

    /**
     * Add account id to the SDK.
     *
     * @param accountIdType The account id type
     * @param id            The account id
     * @return true if the request was handed to the executor, false if the SDK is stopped
     */
    public boolean addAccountId(@NonNull final AccountIdType accountIdType, @NonNull final String id) {
        if (isStopped()) {
            return false;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    getClient().addAccountId(accountIdType, id);
                }
            }
        });
        return true;
    }

    /**
     * Sends the analytics calls on the executor.
     *
     * @return true if the request was handed to the executor, false if the SDK is stopped
     */
    public boolean flushEvents() {
        if (isStopped()) {
            return false;
        }

        // This sends analytics, which the client limits to one batch per 1500 ms. It does not
        // flush the event buffer.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isActive()) {
                    getClient().sendAnalytics();
                }
            }
        });
        return true;
    }

    /**
     * Enumeration representing all possible AldabexClientProxy states.
     */
    enum State {
        STARTING,
        ACTIVE,
        INVALID_CONF,
        ERROR,
        DESTROYED,
    }
}
