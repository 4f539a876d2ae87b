/*
 * Image request that sends caller-supplied headers and remembers the last network response, so its
 * headers can be read after decoding. parseNetworkResponse stores the response before handing it
 * to ImageRequest's decoding. getResponseHeaders returns null until that has happened.
 */
package com.zennero.base.network.request;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

public class HeaderImageRequest extends ImageRequest {

    /**
     * Written on the parse path and read later by getResponseHeaders.
     */
    private NetworkResponse networkResponse;

    private Map<String, String> headers = null;

    public HeaderImageRequest(String url,
                              Response.Listener<Bitmap> listener,
                              int maxWidth,
                              int maxHeight,
                              Map<String, String> headers,
                              Bitmap.Config decodeConfig,
                              Response.ErrorListener errorListener) {

        super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
        this.headers = headers;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        networkResponse = response;
        return super.parseNetworkResponse(response);
    }

    public Map<String, String> getResponseHeaders() {
        if (networkResponse != null)
            return networkResponse.headers;

        return null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null header map falls back to Volley's default headers.
        return headers != null ? headers : super.getHeaders();
    }
}
