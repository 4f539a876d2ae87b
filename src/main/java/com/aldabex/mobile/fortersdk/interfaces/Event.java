/*
 * Contract for a timestamped, typed event that serializes to JSON data and an envelope.
 */
package com.aldabex.mobile.fortersdk.interfaces;

import org.json.JSONObject;

public interface Event {
    long getTimestamp();
    String getType();
    JSONObject getData();
    JSONObject toEnvelopeJson();
}
