/*
 * A Request2 fixed to POST that serializes the JSON body to a string once, at construction, so
 * hasBody is true for any instance the constructor returns.
 */
package com.aldabex.mobile.fortersdk.network.request;

import com.aldabex.mobile.fortersdk.interfaces.ResultCallback;

import org.json.JSONObject;

/**
 * A POST request carrying a JSON body.
 */
public class PostRequest extends Request2 {
    private String body = null;


    public PostRequest(String url, JSONObject body, ResultCallback callback) {
        super(HttpMethod.POST, url, callback);
        this.body = body.toString();
    }

    public boolean hasBody() {
        return body != null;
    }

    public String getBody() {
        return body;
    }
}
