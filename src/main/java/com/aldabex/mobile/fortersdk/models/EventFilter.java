/*
 * Single-method hook that maps a Request2 to the Request2 to use.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.network.request.Request2;

public interface EventFilter {
    Request2 filter(Request2 request);
}
