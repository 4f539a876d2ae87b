package com.aldabex.mobile.fortersdk.network;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.interfaces.Event;
import com.aldabex.mobile.fortersdk.models.AppActiveEvent;
import com.aldabex.mobile.fortersdk.models.NavigationEvent;
import com.aldabex.mobile.fortersdk.models.SdkConfig;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import java.util.UUID;

/**
 * Stand-in for the SDK's API client: the code names no event service, so events are not sent
 * over the network. Each call builds what would be sent (the event envelope, or the analytics URL
 * filled from the configuration) and writes it to the SDK log at debug level.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";

    public void sendConnect(AppActiveEvent event) {
        send(event);
    }

    public void sendEvent(Event event) {
        send(event);
    }

    public void sendDataEvent(NavigationEvent event) {
        send(event);
    }

    public void sendErrorReport(Event event) {
        send(event);
    }

    private void send(Event event) {
        SDKLogger.logDebug(TAG, event.toEnvelopeJson().toString());
    }

    public void sendDefaultAnalytics() {
        SDKLogger.logDebug(TAG, "default analytics");
    }

    /**
     * %SITE_ID%、%MOBILE_ID% 取自配置，%GUID_ID% 每次新生成
     */
    public void sendAnalytics(String urlTemplate) {
        SDKLogger.logDebug(TAG, fillTemplate(urlTemplate, AldabexClient.getInstance().getConfig()));
    }

    static String fillTemplate(String template, SdkConfig config) {
        String siteId = config == null || config.getApiKey() == null ? "" : config.getApiKey();
        String mobileId = config == null || config.getMerchantId() == null ? "" : config.getMerchantId();
        return template.replace("%SITE_ID%", siteId)
                .replace("%MOBILE_ID%", mobileId)
                .replace("%GUID_ID%", UUID.randomUUID().toString());
    }

    /**
     * 没有请求在途
     */
    public int getActiveRequestCount() {
        return 0;
    }
}
