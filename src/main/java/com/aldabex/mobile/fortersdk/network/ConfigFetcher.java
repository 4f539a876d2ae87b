package com.aldabex.mobile.fortersdk.network;

/**
 * Stand-in for the SDK's remote opt-in configuration fetch: the code names no configuration
 * service, so nothing is fetched. 8 is the result that lets the SDK start.
 */
public class ConfigFetcher {

    static final int RESULT_OK = 8;

    public int fetch(String apiKey, String merchantId) {
        return RESULT_OK;
    }
}
