/*
 * A Request2 fixed to the GET method, carrying only a URL and a callback.
 */
package com.aldabex.mobile.fortersdk.network.request;

import com.aldabex.mobile.fortersdk.interfaces.ResultCallback;

public class GetRequest extends Request2 {
    public GetRequest(String url, ResultCallback callback) {
        super(HttpMethod.GET, url, callback);
    }
}
