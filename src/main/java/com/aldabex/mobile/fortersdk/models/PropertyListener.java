/*
 * Callback invoked with a PropertyKey and an untyped value for it.
 */
package com.aldabex.mobile.fortersdk.models;

public interface PropertyListener {
    void onProperty(PropertyKey key, Object value);
}
