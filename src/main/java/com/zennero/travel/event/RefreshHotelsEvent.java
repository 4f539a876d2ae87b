/*
 * Carries no data. Its type alone tells receivers to refresh hotels.
 */
package com.zennero.travel.event;

public class RefreshHotelsEvent {
}
