/*
 * Single-method callback handed a Request2 together with the ApiResponse it is paired with.
 */
package com.aldabex.mobile.fortersdk.interfaces;

import com.aldabex.mobile.fortersdk.network.ApiResponse;
import com.aldabex.mobile.fortersdk.network.request.Request2;

public interface ResultCallback {
    void onResult(Request2 request, ApiResponse response);
}
