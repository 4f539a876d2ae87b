/*
 * Holds one HTTP request's method, URL and callback, plus an optional timeout, a parameter map and
 * a retry counter; GetRequest and PostRequest only fix the method. The retry counter is atomic,
 * while the other fields are plain values that the setters overwrite.
 */
package com.aldabex.mobile.fortersdk.network.request;

import com.aldabex.mobile.fortersdk.interfaces.ResultCallback;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A Parent class for all requests.
 */

public class Request2 {
    private final AtomicInteger retryCount = new AtomicInteger(0);
    private float timeout = 0;
    private Map<String, String> params = null;
    private HttpMethod method = HttpMethod.GET;
    private String url = null;
    private ResultCallback callback = null;

    public Request2(HttpMethod method, String url, ResultCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }


    public int getRetryCount() {
        return retryCount.get();
    }

    public void setTimeout(float timeout) {
        this.timeout = timeout;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Returns the value before incrementing, so the first call yields 0 and leaves getRetryCount
     * at 1; being atomic, concurrent retries never lose a count.
     */
    public int incrementRetryCount() {
        return retryCount.getAndIncrement();
    }

    public float getTimeout() {
        return timeout;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public enum HttpMethod {
        GET,
        POST
    }
}
