/*
 * Holds the SDK's runtime settings: an API key, a merchant id, a user agent and a session id, plus
 * a block of numeric and boolean defaults. The constructor sets the key and merchant id and reads
 * the user agent from SystemInfo. Only the key, merchant id, user agent, session id, sampling
 * level and send flag have setters, so every other value keeps its declared default for the life
 * of the object.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.utils.SystemInfo;

public class SdkConfig {
    private String apiKey = null;
    private int batchSize = 10;
    private boolean debugMode = false;
    /**
     * 60 × 60 × 24 = 86,400 seconds, which is one day.
     */
    private int configRefreshSeconds = 60 * 60 * 24;
    private int sessionTimeoutSeconds = 60 * 60; // 1 hour
    private int flushIntervalMs = 1000; // 1 seconds
    private boolean sendEnabled = true;
    private int maxRetries = 3;
    private int maxConcurrentRequests = 2;
    private int requestTimeoutMs = 5 * 1000; // 5 seconds
    private float samplingRatio = 1.0f;
    private int samplingLevel = 0;
    /**
     * A boxed Boolean, so it has a third state, null, which is the default and is distinct from
     * false.
     */
    private Boolean remoteOverride = null;
    /**
     * This uses decimal kilobytes: 16 × 1000 = 16,000 bytes, not 16,384.
     */
    private long maxPayloadBytes = 16L * 1000L; // 16 KB
    private boolean logEnabled = false;
    private int queueCapacity = 100;
    private int eventTtlSeconds = 5 * 60; // 5 minutes
    private boolean crashReportEnabled = true;
    private boolean analyticsEnabled = true;
    private boolean locationEnabled = true;
    private boolean sensorsEnabled = true;
    private boolean backgroundCollection = false;
    private boolean testMode = false;

    private boolean optInEnabled = true;

    private String merchantId;
    private String userAgent;
    /**
     * This stays null until setSessionId is called, because the constructor does not set it.
     */
    private String sessionId;

    public SdkConfig(String apiKey, String merchantId) {
        setApiKey(apiKey);
        setMerchantId(merchantId);
        // The user agent is read once here; only setUserAgent replaces it afterwards.
        setUserAgent(SystemInfo.getUserAgent());
    }

    /**
     * Fixed at true, because the field has no setter.
     */
    public boolean getOptInEnabled() {return optInEnabled;}

    public String getApiKey() {
        return apiKey;
    }

    /**
     * There is no range check, so any int is stored.
     */
    public void setSamplingLevel(int level) {
        this.samplingLevel = level;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSendEnabled(boolean enabled) {
        this.sendEnabled = enabled;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getUserAgent() {return userAgent;}

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public boolean getDebugMode() {return debugMode;}

    public int getConfigRefreshSeconds() {
        return configRefreshSeconds;
    }

    public int getFlushIntervalMs() {return flushIntervalMs;}

    public boolean getSendEnabled() {
        return sendEnabled;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getRequestTimeoutMs() {return requestTimeoutMs;}

    public float getSamplingRatio() {
        return samplingRatio;
    }

    public int getSamplingLevel() {
        return samplingLevel;
    }

    /**
     * Unboxing the default null value throws NullPointerException, so callers must check for null
     * first.
     */
    public Boolean getRemoteOverride() {
        return remoteOverride;
    }

    public long getMaxPayloadBytes() {
        return maxPayloadBytes;
    }

    public boolean getLogEnabled() {return logEnabled;}

    public int getQueueCapacity() {return queueCapacity;}

    public int getEventTtlSeconds() {return eventTtlSeconds;}

    public boolean getCrashReportEnabled() {return crashReportEnabled;}

    public int getSessionTimeoutSeconds() {return sessionTimeoutSeconds;}

    public boolean getAnalyticsEnabled() {return analyticsEnabled;}

    public boolean getLocationEnabled() {return locationEnabled;}

    public boolean getBackgroundCollection() {return backgroundCollection;}

    public int getMaxConcurrentRequests() {return maxConcurrentRequests;}

    public boolean getSensorsEnabled() {return sensorsEnabled;}

    public boolean getTestMode() { return testMode; }
}
