/*
 * Seven constants, one per activity lifecycle stage from creation to destruction.
 */
package com.aldabex.mobile.fortersdk.models;

public enum ActivityEvent {
    ON_CREATED,
    ON_STARTED,
    ON_RESUMED,
    ON_PAUSED,
    ON_STOPPED,
    ON_SAVE_INSTANCE_STATE,
    ON_DESTROYED
}
