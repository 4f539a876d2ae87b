/*
 * Event variant that also yields a reduced JSON form through getSanitizedData.
 */
package com.aldabex.mobile.fortersdk.interfaces;

import org.json.JSONObject;

public interface SanitizedEvent extends Event {
    JSONObject getSanitizedData();
}
