/*
 * Carries no data. Its type alone tells receivers to clear cached data.
 */
package com.zennero.travel.event;

public class ClearCacheEvent {
}
